package com.lanvirio;

import android.view.View;

class MainToggleClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mirrors MainStateClickListener, which tests g() and falls back to c() instead.
        if (activity.slidingMenu.f()) {
            activity.slidingMenu.d();
        } else {
            activity.slidingMenu.b();
        }
    }

}
