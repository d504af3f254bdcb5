// Replacement for the SlidingMenu library's activity helper (not served): builds the activity's SlidingMenu and wraps its content view in it.
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class c {
	private static final String KEY_MENU_SHOWING = "SlidingMenu.menuShowing";
	private static final String KEY_SECONDARY_SHOWING = "SlidingMenu.secondaryMenuShowing";

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private boolean slidingActionBarEnabled;
	private boolean attached;

	public c(Activity activity) {
		this.activity = activity;
	}

	// onCreate: the menu is built here, or earlier if a content view arrives first
	public void a(Bundle savedInstanceState) {
		a();
	}

	// onPostCreate: wraps the content view set in onCreate and restores an open menu
	public void b(Bundle savedInstanceState) {
		a().attachToActivity(activity, slidingActionBarEnabled ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
		attached = true;
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(KEY_SECONDARY_SHOWING)) {
				slidingMenu.showSecondaryMenu();
			} else if (savedInstanceState.getBoolean(KEY_MENU_SHOWING)) {
				slidingMenu.showMenu();
			}
		}
	}

	// findViewById for views of the menus
	public View a(int id) {
		return slidingMenu == null ? null : slidingMenu.findViewById(id);
	}

	// onSaveInstanceState
	public void c(Bundle outState) {
		if (slidingMenu != null) {
			outState.putBoolean(KEY_MENU_SHOWING, slidingMenu.isMenuShowing());
			outState.putBoolean(KEY_SECONDARY_SHOWING, slidingMenu.isSecondaryMenuShowing());
		}
	}

	// registerAboveContentView: the activity has just set view as its content; a content view set
	// after the menu was attached (content style) is wrapped again
	public void a(View view, ViewGroup.LayoutParams params) {
		if (attached && !slidingActionBarEnabled) {
			a().attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		}
	}

	// setBehindContentView
	public void b(View view, ViewGroup.LayoutParams params) {
		a().setMenu(view);
	}

	// getSlidingMenu
	public SlidingMenu a() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(activity);
		}
		return slidingMenu;
	}

	// toggle
	public void b() {
		a().toggle();
	}

	// showContent
	public void c() {
		a().showContent();
	}

	// showMenu
	public void d() {
		a().showMenu();
	}

	// showSecondaryMenu
	public void e() {
		a().showSecondaryMenu();
	}

	// setSlidingActionBarEnabled: true slides the whole window, title bar included
	public void a(boolean slidingActionBarEnabled) {
		this.slidingActionBarEnabled = slidingActionBarEnabled;
	}

	// onKeyUp: Back closes an open menu
	public boolean a(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu != null && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
