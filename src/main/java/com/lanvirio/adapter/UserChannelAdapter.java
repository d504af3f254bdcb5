package com.lanvirio.adapter;

import android.content.Context;

import com.lanvirio.model.NewsBean;

import java.util.ArrayList;

/**
 * 用户频道适配器. Adds hiding a cell that is about to be removed, moving a dragged channel, and a
 * flag telling whether the user list changed.
 */
public class UserChannelAdapter extends ChannelListAdapter {
	  boolean listChanged = false;

	  public UserChannelAdapter(Context context, ArrayList<NewsBean> channels) {
	    super(context, channels);
	  }

	  @Override
	  public void addChannel(NewsBean channel) {
	    listChanged = true;
	    super.addChannel(channel);
	  }

	  public void setItemVisible(int position) {
	    setSelectedPosition(position);
	  }

	  @Override
	  public void remove() {
	    listChanged = true;
	    super.remove();
	  }

	  public void exchange(int from, int to) {
	    NewsBean channel = getChannel(from);
	    channels.remove(from);
	    channels.add(to, channel);
	    listChanged = true;
	    this.notifyDataSetChanged();
	  }

	  public boolean isListChanged() {
	    return listChanged;
	  }
}
