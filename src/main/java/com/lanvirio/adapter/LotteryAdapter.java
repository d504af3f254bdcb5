/*
 * Binds LotteryItem entries to item_lottery rows that show a title and one picture. getView keeps
 * the two views in a ViewHolder tag. On every bind it sets the title and has the loader from
 * ImageLoaderHolder display the picture, whose url is a fixed host prefix followed by
 * getCurrentPicUrl().
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.model.LotteryItem;
import com.lanvirio.util.ImageLoaderHolder;

import java.util.ArrayList;

public class LotteryAdapter extends BaseAdapter
{
  LayoutInflater inflater = null;
  ArrayList<LotteryItem> items;
  Activity activity;

  public Object getItem(int position)
  {
    return getLotteryItem(position);
  }

  public LotteryAdapter(Activity activity, ArrayList<LotteryItem> items)
  {
    this.activity = activity;
    this.items = items;
    this.inflater = LayoutInflater.from(activity);
  }

  public int getCount()
  {
    if (this.items == null) return 0;
    return this.items.size();
  }

  public LotteryItem getLotteryItem(int position)
  {
    // Returns null for a null or empty list. Otherwise position must be in range, and getView uses
    // the result without a null check.
    if ((this.items == null) || (this.items.size() == 0)) return null;
    return (LotteryItem)this.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.item_lottery, null);
      holder = new LotteryAdapter.ViewHolder();
      ((LotteryAdapter.ViewHolder)holder).titleView = ((TextView)convertView
        .findViewById(R.id.tv_title));
      ((LotteryAdapter.ViewHolder)holder).imageView = ((ImageView)convertView.findViewById(R.id.iv_pic));
      convertView.setTag(holder);
    }
    else
    {
      holder = (LotteryAdapter.ViewHolder)convertView.getTag();
    }
    LotteryItem item = (LotteryItem)getLotteryItem(position);
    ((LotteryAdapter.ViewHolder)holder).titleView.setText(item.getString("title"));
    // The prefix and getCurrentPicUrl() are joined with no separator, so the latter must supply
    // everything after the host, including its leading slash.
    ImageLoaderHolder.getImageLoader(this.activity)
      .displayImage("http://news.example"+item.getCurrentPicUrl(), ((LotteryAdapter.ViewHolder)holder).imageView);
    return convertView;
  }

  static class ViewHolder
  {
    TextView titleView;
    ImageView imageView;
  }
}
