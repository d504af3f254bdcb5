/*
 * Receives the sliding menu's closed event from MenuController and ignores it, because onClosed
 * has an empty body.
 */
package com.lanvirio.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {

	final MenuController controller;

	MenuClosedListener(MenuController controller) {
		this.controller = controller;
	}

	@Override
	public void onClosed() {
	}

}
