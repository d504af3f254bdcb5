package com.lanvirio;

import android.widget.GridView;

import com.lanvirio.android.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChannelTest extends AppTestBase {

	@Test
	public void explore() {
		MainActivity main = StartTest.startMain();
		main.findViewById(R.id.btn_channel).performClick();
		ChannelActivity ch = started(main);
		GridView user = ch.userGridView;
		System.out.println("USER " + visibleText(user) + " children " + user.getChildCount() + " h " + user.getHeight());
		System.out.println("OTHER " + visibleText(ch.otherGridView));
		user.performItemClick(user.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("USER " + visibleText(user) + " | OTHER " + visibleText(ch.otherGridView) + " anim " + ch.animating);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("USER " + visibleText(user) + " | OTHER " + visibleText(ch.otherGridView) + " anim " + ch.animating);
		System.out.println(ch.userAdapter.getChannels() + " / " + ch.otherAdapter.getChannels());
	}
}
