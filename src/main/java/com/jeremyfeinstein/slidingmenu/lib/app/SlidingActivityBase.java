package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * This is implemented by SlidingActivity, SlidingFragmentActivity, SlidingListActivity and
 * SlidingPreferenceActivity, which all forward each call to a field.
 */
public interface SlidingActivityBase {

    SlidingMenu getSlidingMenu();

    void setBehindContentView(int id);

    void setBehindContentView(View view, ViewGroup.LayoutParams params);

    void setSlidingActionBarEnabled(boolean enabled);

    void toggle();

    void showContent();

    void showMenu();

    void showSecondaryMenu();

    void setBehindContentView(View view);
}
