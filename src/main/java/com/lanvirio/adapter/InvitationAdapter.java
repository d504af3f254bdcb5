/*
 * Binds InvitationItem posts to item_invitation rows, each showing the same fixed source text, the
 * relative time, the content and four action controls. getView caches the row's views in a
 * ViewHolder tag, then attaches fresh listeners carrying the adapter and the item. Favorite
 * toggles the InvitationStore entry, copy puts the content on the clipboard, share hands it to the
 * optional ResultCallback, and the like box only swaps its own icon. The favorite icon is read
 * from InvitationStore on each bind, while the like box is reset to unchecked every time.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvirio.android.R;
import com.lanvirio.gesture.ResultCallback;
import com.lanvirio.model.InvitationItem;
import com.lanvirio.prefs.InvitationStore;
import com.lanvirio.util.ImageOptionsFactory;

import java.util.ArrayList;

public class InvitationAdapter extends BaseAdapter
{
  LayoutInflater inflater = null;
  ArrayList<InvitationItem> items;
  Activity activity;
  protected ImageLoader imageLoader = ImageLoader.getInstance();
  DisplayImageOptions displayOptions;
  /**
   * May be null; ShareClickListener then does nothing on click.
   */
  ResultCallback actionListener = null;
public Object getItem(int position)
{
    return getInvitation(position);
}

  /**
   * activity must be non-null, since LayoutInflater.from needs a context, and it is later used for
   * the store lookups.
   */
  public InvitationAdapter(Activity activity, ArrayList<InvitationItem> items,ResultCallback actionListener)
  {
    this.activity = activity;
    this.items = items;
    this.actionListener = actionListener;
    this.inflater = LayoutInflater.from(activity);
    this.displayOptions = ImageOptionsFactory.createDisplayOptions(false);
  }

  public int getCount()
  {
    if (this.items == null) return 0;
    return this.items.size();
  }

  public InvitationItem getInvitation(int position)
  {
    // Returns null for a null or empty list. Otherwise position must be between 0 and size - 1, or
    // ArrayList.get throws.
    if ((this.items == null) || (this.items.size() == 0)) return null;
    return (InvitationItem)this.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * The item is used without a null check, so position must be below getCount and the list must be
   * non-empty.
   */
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    InvitationAdapter.ViewHolder holder;
    if (convertView == null) // 减少findViewById调用次数
    {
      convertView = this.inflater.inflate(R.layout.item_invitation, null);
      holder = new InvitationAdapter.ViewHolder();
      holder.sourceView = ((TextView) convertView//来源
        .findViewById(R.id.tv_source_follow));
      holder.timeView = ((TextView) convertView //提交时间
        .findViewById(R.id.tv_publish_time_follow));
      holder.contentView = ((TextView) convertView//内容
        .findViewById(R.id.tv_content_follow));
      holder.upCheckBox = ((CheckBox) convertView//赞
        .findViewById(R.id.btn_up));
      holder.shareButton = ((ImageButton) convertView //分享
        .findViewById(R.id.btn_share));
      holder.copyButton = ((ImageButton) convertView//复制
        .findViewById(R.id.btn_copy));
      holder.favoriteButton = ((ImageButton) convertView//收藏
        .findViewById(R.id.btn_favoron));
      convertView.setTag(holder);
    } else {
      holder = (InvitationAdapter.ViewHolder)convertView.getTag();
    }
    final InvitationItem item = getInvitation(position);
    holder.sourceView.setText("匿名用户");
    holder.timeView.setText(item.getPubDate()+"前");//时间
    holder.contentView.setText(item.getString("content"));//内容
    //判断当前帖子有无被收藏，如果有收藏则改变按钮图标
    holder.favoriteButton
      .setBackgroundResource(InvitationStore.isInvitationCollected(activity, item.getString("id")) ?R.drawable.popup_favorote_checked: R.drawable.ic_favoron_follow);
     //赞事件，复用的行先去掉上一条帖子的赞
    holder.upCheckBox.setOnCheckedChangeListener(null);
    // The old listener is detached first so that setChecked(false) does not call it. The normal
    // background is then set directly, so every bind starts the box unchecked.
    holder.upCheckBox.setChecked(false);
    holder.upCheckBox.setBackgroundResource(R.drawable.ic_up_follow_normal);
    // A new listener per bind. It only changes the box background; nothing is stored.
    holder.upCheckBox.setOnCheckedChangeListener(new UpCheckChangeListener(this));
    //收藏事件
    holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, item));
    //复制事件
    holder.copyButton.setOnClickListener(new CopyClickListener(this, item));
    //分享事件
    holder.shareButton.setOnClickListener(new ShareClickListener(this, item));

    return convertView;
  }

  public void appendItems(ArrayList<InvitationItem> newItems)
  {
    // A null list is skipped, but notifyDataSetChanged still runs.
    if (items != null) {
      items.addAll(newItems);
    }
    notifyDataSetChanged();
  }

  /**
   * The trimmed text replaces the clipboard contents. text must be non-null because trim is called
   * on it.
   */
  public static void copyToClipboard(String text, Context context) {
    ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE))
      .setText(text.trim());
  }

  /**
   * Holds the seven row views found once on inflate; it is stored as the row's tag.
   */
  static class ViewHolder
  {
    TextView sourceView;
    TextView timeView;
    TextView contentView;
    CheckBox upCheckBox;
    ImageButton shareButton;
    ImageButton copyButton;
    ImageButton favoriteButton;
  }
}
