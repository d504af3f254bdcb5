/*
 * Long pressing a collection entry stores it on the activity, as newsItem for tabs 0 to 2 or as
 * articleItem for tab 3. It then opens a delete popup anchored to the pressed view.
 * CollectionMenuItemClickListener later deletes whichever entry was stored here.
 */
package com.lanvirio;

import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.PopupMenu;

import com.lanvirio.android.R;

class CollectionItemLongClickListener implements OnItemLongClickListener {

	final CollectionActivity activity;

	CollectionItemLongClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,/*
																	 * view:
																	 * 项对应的视图
																	 */
	int position,//position:item's index,
	long id) {
		switch (activity.listViews.indexOf(parent)) {
			case 0:
				activity.newsItem = activity.newsItems.get(position);
				break;
			case 1:
				activity.newsItem = activity.picItems.get(position);
				break;
			case 2:
				activity.newsItem = activity.videoItems.get(position);
				break;
			case 3:
				activity.articleItem = activity.articleItems.get(position);
				break;
		}
		activity.popupMenu = new PopupMenu(activity, view);

		MenuInflater menuInflater = activity.popupMenu.getMenuInflater();//MenuInflater从xml中构造菜单
		menuInflater.inflate(R.menu.delete, activity.popupMenu.getMenu());
		activity.popupMenu.show();
		// The menu listener reads popupMenu and the stored item from the activity, so both are
		// assigned above before any menu click can happen.
		activity.popupMenu.setOnMenuItemClickListener(new CollectionMenuItemClickListener(this));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
