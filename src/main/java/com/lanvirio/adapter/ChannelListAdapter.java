/*
 * Backs a list of channel rows with a NewsBean list that callers share and can change through this
 * adapter. getView inflates a new channel_item row for every position, shows the bean's title and
 * a hot or new badge, and blanks the title for the selected row and, while lastItemVisible is
 * false, for the last row. Removal takes two steps: setSelectedPosition or removeItem marks a row,
 * then clearSelected or remove deletes it and resets the mark to -1, each step calling
 * notifyDataSetChanged so the list redraws.
 */
package com.lanvirio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.model.NewsBean;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter{
	  public List<NewsBean> channels;
	  private Context context;
	  
	  private TextView itemText;
	  private TextView hotIcon;
	  
	  boolean lastItemVisible = true;
	  /**
	   * -1 means no row is marked; clearSelected needs a real index here first, because
	   * List.remove(-1) throws.
	   */
	  public int selectedPosition = -1;
	  
	  public ChannelListAdapter(Context context, List<NewsBean> channels) {
	    this.context = context;
	    this.channels = channels;
	  }
	  
	  @Override
	  public int getCount() {
	    return (channels == null) ? 0 : channels.size();
	  }
	  
	  public NewsBean getChannel(int position) {
	    // A null or empty list gives null, but a position past the end of a non-empty list still
	    // throws from List.get.
	    if (channels == null || channels.size() == 0) {
	      return null;
	    }
	    return channels.get(position);
	  }
	  
	  @Override
	  public long getItemId(int position) {
	    return position;
	  }
	  
	  @Override
	  public Object getItem(int position) {
	    return getChannel(position);
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
	    
	    itemText = (TextView) convertView.findViewById(R.id.text_item);
	    hotIcon = (TextView) convertView.findViewById(R.id.icon_hot);
	    NewsBean channel = getChannel(position);
	    itemText.setText(channel.getString("title"));
	    
	    if(channel.isRecent()){
	    		hotIcon.setVisibility(View.VISIBLE);
		    	hotIcon.setText("new");
		    }
	    // When a bean is both recent and hot, this check runs second, so the badge reads hot.
	    if(channel.isHot()){
	    	hotIcon.setVisibility(View.VISIBLE);
	    	hotIcon.setText("hot");
	    }
	    if (!channel.isRecent() && !channel.isHot()) {
	    	hotIcon.setVisibility(View.GONE);
	    }
	    
	    // Blanks the last row's title while it is hidden; with five channels that is position 4,
	    // and the row still counts in getCount.
	    if (!lastItemVisible && (position == channels.size() - 1)) {
	      itemText.setText("");
	    }
	    
	    if(selectedPosition == position){
	      itemText.setText("");
	    }
	    return convertView;
	  }

	  public List<NewsBean> getChannels() {
	    return channels;
	  }

	  public void addChannel(NewsBean channel) {
	    channels.add(channel);
	    this.notifyDataSetChanged();
	  }

	  public void setSelectedPosition(int pos){
	    selectedPosition = pos;
	    this.notifyDataSetChanged();
	  }

	  public void clearSelected() {
	    channels.remove(selectedPosition);
	    selectedPosition = -1;
	    this.notifyDataSetChanged();
	  }

	  public void removeItem(int pos) { setSelectedPosition(pos); }

	  public void setVisible(boolean visible) { setLastItemVisible(visible); this.notifyDataSetChanged(); }

	  public void remove() { clearSelected(); }

	  /**
	   * Replaces the list without calling notifyDataSetChanged, so the caller has to trigger the
	   * redraw.
	   */
	  public void setChannels(List<NewsBean> channels) {
	    this.channels = channels;
	  }

	  public boolean isLastItemVisible() {
	    return lastItemVisible;
	  }

	  public void setLastItemVisible(boolean lastItemVisible) {
	    this.lastItemVisible = lastItemVisible;
	  }
}
