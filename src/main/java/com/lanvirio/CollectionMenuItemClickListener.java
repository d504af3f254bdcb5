/*
 * Handles the delete popup. Delete removes the stored entry, using the article or news removal
 * according to the pager's current page; any other menu item only dismisses the popup.
 */
package com.lanvirio;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lanvirio.android.R;

class CollectionMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

	final CollectionItemLongClickListener listener;

	CollectionMenuItemClickListener(CollectionItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_delete:
				// Page 3 is the article tab, so articleItem is removed there; every other page
				// removes newsItem.
				if (listener.activity.viewPager.getCurrentItem() == 3) {
					listener.activity.removeArticle(listener.activity.articleItem);
				} else {
					listener.activity.removeNews(listener.activity.newsItem);
				}
				return false;
			default:
				listener.activity.popupMenu.dismiss();
				break;
		}
		return false;
	}
}
