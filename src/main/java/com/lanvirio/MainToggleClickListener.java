package com.lanvirio;

import android.view.View;

class MainToggleClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Mirrors MainStateClickListener, which tests isSecondaryMenuShowing() and falls back to showSecondaryMenu() instead.
        if (activity.slidingMenu.isMenuShowing()) {
            activity.slidingMenu.showContent();
        } else {
            activity.slidingMenu.showMenu();
        }
    }

}
