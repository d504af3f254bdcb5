/*
 * Calls enterNextScreen on the Welcome screen when the splash animation ends; start and repeat
 * events do nothing.
 */
package com.lanvirio;

import android.view.animation.Animation;

/**
 * 闪屏渐显结束后进入下一个界面
 */
class WelcomeAnimationListener implements Animation.AnimationListener {

	final Welcome welcome;

	WelcomeAnimationListener(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		welcome.enterNextScreen();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
