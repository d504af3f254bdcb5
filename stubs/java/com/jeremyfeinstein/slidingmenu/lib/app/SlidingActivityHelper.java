// Replacement for the SlidingMenu library's activity helper (not served): builds the activity's SlidingMenu and wraps its content view in it.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {
	private static final String KEY_MENU_SHOWING = "SlidingMenu.menuShowing";
	private static final String KEY_SECONDARY_SHOWING = "SlidingMenu.secondaryMenuShowing";

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private boolean slidingActionBarEnabled;
	private boolean attached;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	// the menu is built here, or earlier if a content view arrives first
	public void onCreate(Bundle savedInstanceState) {
		getSlidingMenu();
	}

	// wraps the content view set in onCreate and restores an open menu
	public void onPostCreate(Bundle savedInstanceState) {
		getSlidingMenu().attachToActivity(activity, slidingActionBarEnabled ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
		attached = true;
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(KEY_SECONDARY_SHOWING)) {
				slidingMenu.showSecondaryMenu();
			} else if (savedInstanceState.getBoolean(KEY_MENU_SHOWING)) {
				slidingMenu.showMenu();
			}
		}
	}

	// views of the menus
	public View findViewById(int id) {
		return slidingMenu == null ? null : slidingMenu.findViewById(id);
	}

	public void onSaveInstanceState(Bundle outState) {
		if (slidingMenu != null) {
			outState.putBoolean(KEY_MENU_SHOWING, slidingMenu.isMenuShowing());
			outState.putBoolean(KEY_SECONDARY_SHOWING, slidingMenu.isSecondaryMenuShowing());
		}
	}

	// the activity has just set view as its content; a content view set after the menu was
	// attached (content style) is wrapped again
	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		if (attached && !slidingActionBarEnabled) {
			getSlidingMenu().attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		}
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		getSlidingMenu().setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(activity);
		}
		return slidingMenu;
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	public void showContent() {
		getSlidingMenu().showContent();
	}

	public void showMenu() {
		getSlidingMenu().showMenu();
	}

	public void showSecondaryMenu() {
		getSlidingMenu().showSecondaryMenu();
	}

	// true slides the whole window, title bar included
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
		this.slidingActionBarEnabled = slidingActionBarEnabled;
	}

	// Back closes an open menu
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu != null && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
