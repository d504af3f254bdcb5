/*
 * Receives the sliding menu's opened event from MenuController and ignores it, because onOpened
 * has an empty body.
 */
package com.lanvirio.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenedListener implements SlidingMenu.OnOpenedListener {

	final MenuController controller;

	MenuOpenedListener(MenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onOpened() {
	}

}
