/*
 * Checks the channel database layer and the text hash used for response-cache keys. ChannelManager
 * keeps one shared instance, so the test clears it to get one built on the application's database
 * helper.
 */
package com.lanvirio;

import com.lanvirio.app.AppApplication;
import com.lanvirio.model.ChannelManager;
import com.lanvirio.model.NewsBean;
import com.lanvirio.util.StringUtils;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class DataLayerTest extends AppTestBase {

	@Test
	public void channelsAreSavedInTheDatabaseAndReadBack() {
		// Without this reset, a manager made by an earlier test would be reused.
		ChannelManager.instance = null;
		ChannelManager manager = ChannelManager.getInstance(AppApplication.getInstance().getDbHelper());
		// an empty table is filled with the default channels
		assertEquals(7, manager.getSelectedChannels().size());
		List<NewsBean> others = manager.getUnselectedChannels();
		assertEquals(12, others.size());
		assertEquals("娱乐", others.get(11).getName());

		List<NewsBean> selected = manager.getSelectedChannels();
		selected.add(others.get(0));
		// The table is cleared before saving, and the order ids follow list position, so the added
		// channel at index 7 reads back with order id 7.
		manager.clearAll();
		manager.saveSelectedChannels(selected);
		List<NewsBean> read = manager.getSelectedChannels();
		assertEquals(8, read.size());
		assertEquals("财经", read.get(7).getName());
		assertEquals(7, read.get(7).getOrderId());
	}

	@Test
	public void cacheKeysAreTheMd5OfTheWholeText() { // the response cache's key for an address
		assertEquals("1d9c15c5d2162ce48e816b504182e5be", StringUtils.md5("新闻"));
	}
}
