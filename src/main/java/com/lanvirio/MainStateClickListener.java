package com.lanvirio;

import android.view.View;

class MainStateClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainStateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mirrors MainToggleClickListener, which tests f() and falls back to b() instead.
        if (activity.slidingMenu.g()) {
            activity.slidingMenu.d();
        } else {
            activity.slidingMenu.c();
        }
    }

}
