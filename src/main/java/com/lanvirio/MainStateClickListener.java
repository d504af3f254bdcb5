package com.lanvirio;

import android.view.View;

class MainStateClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainStateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mirrors MainToggleClickListener, which tests isMenuShowing() and falls back to showMenu() instead.
        if (activity.slidingMenu.isSecondaryMenuShowing()) {
            activity.slidingMenu.showContent();
        } else {
            activity.slidingMenu.showSecondaryMenu();
        }
    }

}
