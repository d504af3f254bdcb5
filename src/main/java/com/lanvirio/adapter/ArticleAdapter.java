/*
 * Feeds a list view with NewsItem rows. Each row comes from one list_item layout that holds a
 * sub-layout for every display type. getView works out a display type from the item's type field,
 * its thumbnail count and its isposter flag. It hides all sub-layouts, then shows and fills only
 * the matching one, loading pictures through the shared ImageLoader only when
 * AppSettings.isLoadPicInWifi(activity) is true. Inflated rows carry a ViewHolder in their tag, so
 * recycled rows skip the view lookups. ArticleItemClickListener and ArticleRowClickListener keep
 * this adapter and call openList, which starts InvitationListActivity for their item, and
 * appendItems grows the backing list in place.
 */
package com.lanvirio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvirio.InvitationListActivity;
import com.lanvirio.android.R;
import com.lanvirio.model.NewsItem;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.util.ImageOptionsFactory;
import com.lanvirio.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {
	/**
	 * Set only when the constructor receives a non-null activity. getView inflates through it, so
	 * rows can be built only in that case.
	 */
	LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied. appendItems adds to this same list object, so the list the
	 * caller passed in grows as well.
	 */
	ArrayList<NewsItem> items;
	/**
	 * The activity that built this adapter; openList starts from it.
	 */
	Activity activity;
	/**
	 * The ImageLoader singleton, fetched in the constructor. Like inflater, it stays null when no
	 * activity is given.
	 */
	protected ImageLoader imageLoader;
	/**
	 * Built once from ImageOptionsFactory.createDisplayOptions(false) and passed to every
	 * displayImage call in this adapter.
	 */
	DisplayImageOptions displayOptions;
	public static String sectionId = "34";

	/**
	 * Delegates to getArticle, so a null or empty list gives null instead of throwing.
	 */
	public Object getItem(int position) {
		return getArticle(position);
	}

	/**
	 * With a null activity, only activity and items are stored and the three view-related fields
	 * stay null, so getView cannot run on such an adapter.
	 */
	public ArticleAdapter(Activity activity, ArrayList<NewsItem> items) {
		this.activity = activity;
		this.items = items;
		if (activity != null) {
			this.inflater = LayoutInflater.from(activity);
			this.imageLoader = ImageLoader.getInstance();
			this.displayOptions = ImageOptionsFactory
					.createDisplayOptions(false);
		}
	}

	public int getCount() {
		return (this.items == null) ? 0 : this.items.size();
	}

	/**
	 * Returns null for a null or empty list. Otherwise position must lie between 0 and size - 1,
	 * or ArrayList.get throws IndexOutOfBoundsException.
	 */
	public NewsItem getArticle(int position) {
		if ((this.items == null) || (this.items.size() == 0)) {
			return null;
		}
		return (NewsItem) this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView and its tagged holder when one is offered; otherwise inflates list_item
	 * and tags a new holder. The item is used without a null check, so position must be below
	 * getCount and the list must be non-empty.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item, null);
			holder = new ArticleAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArticleAdapter.ViewHolder) convertView.getTag();
		}
		NewsItem item = getArticle(position);
		// A recycled row still shows the layout of the type it had before, so every type's layout
		// is hidden first.
		holder.articleTopLayout.setVisibility(View.GONE);
		holder.picListLayout.setVisibility(View.GONE);
		holder.photoListLayout.setVisibility(View.GONE);
		holder.photoRightLayout.setVisibility(View.GONE);
		holder.twoPicLayout.setVisibility(View.GONE);
		holder.onePicLayout.setVisibility(View.GONE);
		holder.videoLayout.setVisibility(View.GONE);
		holder.posterView.setVisibility(View.GONE);
		String type = item.getString("type");

		// Both lists are read through size() without null checks, so getListImages and
		// getPictureUrls must return lists, possibly empty ones.
		List<String> logoList = item.getListImages();//缩略图集合
		List<String> imgList = item.getPictureUrls();//一般图

		// A news item with two or more thumbnails switches to the multi-picture layout. Type news
		// with 3 logos becomes news_morePic; with 1 logo it stays news.
		if (("news".equals(type)) && (logoList.size() > 1)) {
			type = "news_morePic";
		}

		// Checked after the news rewrite, so isposter == 1 overrides every type. A news item with
		// 3 logos and isposter 1 ends up as poster.
		if (1 == item.getInt("isposter")) {
			type = "poster";
		}

		int invitationCount = item.getInt("invitationCount");

		// The comment text is "评论" followed by the count when invitationCount is positive, e.g. 12
		// gives "评论12". A count of zero or below leaves it empty.
		String commentContent = "";
		if (invitationCount > 0) {
			commentContent = "评论" + invitationCount;
		}

		// Picture rows pick a layout by the number of urls in imgList. Three or more alternate
		// between two three-image layouts by row parity: position 4 uses photoRightLayout and
		// position 5 uses photoListLayout. Exactly two use twoPicLayout, one uses onePicLayout,
		// and none leaves every layout hidden.
		if ("pic".equals(type))
		//1.首页几种展示形式 类型是图片新闻
		{
			//1.1 判断当前图片新闻有几张图片
			if (imgList.size() > 2) {
				// 形式1：如果当前图片新闻有三张与三张以上图片展示
				 if (position % 2 == 0) {//判断当前新闻的位置在偶数和奇数行
					// 偶数行采用右图展示
					holder.photoRightLayout.setVisibility(View.VISIBLE);
					holder.photoListLayout.setVisibility(View.GONE);
					//判断当前设置（是否是wifi模式）
					if (AppSettings.isLoadPicInWifi(activity)) {
						if (imgList.size() > 0) {
							// Only indexes 0 to 2 are used. The size > 2 check above makes all
							// three exist, and any further urls are not shown.
							this.imageLoader.displayImage(imgList.get(0),holder.photoRight1View, displayOptions);
							this.imageLoader.displayImage(imgList.get(1), holder.photoRight2View, displayOptions);
							this.imageLoader.displayImage(imgList.get(2), holder.photoRight3View, displayOptions);
						}
					}
					holder.photoRightTitleView.setText(item.getString("title"));
					holder.photoRightCommentCountView.setText(commentContent);
					// Each bind puts a new ArticleItemClickListener in place of the recycled row's
					// old one, so a click on the comment count starts InvitationListActivity for
					// this item.
					holder.photoRightCommentCountView.setOnClickListener(new ArticleItemClickListener(this, item));
				} else {
					//奇数行
					holder.photoListLayout.setVisibility(View.VISIBLE);
					holder.photoRightLayout.setVisibility(View.GONE);
					if (AppSettings.isLoadPicInWifi(activity)) {
						if (imgList.size() > 0) {
							this.imageLoader.displayImage(imgList.get(0),holder.photo1View, displayOptions);
							this.imageLoader.displayImage(imgList.get(1),holder.photo2View, displayOptions);
							this.imageLoader.displayImage(imgList.get(2),holder.photo3View, displayOptions);
						}
					}
					holder.photoTitleView.setText(item.getString("title"));
					holder.photoCommentCountView.setText(commentContent);
					// Odd rows do the same through ArticleRowClickListener, which also calls
					// openList with the item.
					holder.photoCommentCountView.setOnClickListener(new ArticleRowClickListener(this, item));
				}
			} else if (imgList.size() > 1) {
				//形式2：两张图片
				holder.twoPicLayout.setVisibility(View.VISIBLE);
				if (AppSettings.isLoadPicInWifi(activity)) {
					// This branch sees exactly two urls, since more than two took the branch
					// above.
					this.imageLoader.displayImage(imgList.get(0), holder.twoPic1View, displayOptions);
					this.imageLoader.displayImage(imgList.get(1), holder.twoPic2View, displayOptions);
				}
				holder.twoPicTitleView.setText(item.getString("title"));
				holder.twoPicCommentCountView.setText(commentContent);
				holder.twoPicCommentCountView.setOnClickListener(new TwoPicCommentClickListener(this, item));
			} else if (imgList.size() == 1) {
				//形式3：一张图片
				holder.onePicLayout.setVisibility(View.VISIBLE);
				if (AppSettings.isLoadPicInWifi(activity)) {
					this.imageLoader.displayImage(imgList.get(0), holder.onePicView, displayOptions);
				}
				holder.onePicTitleView.setText(item.getString("title"));
				holder.onePicCommentCountView.setText(commentContent);
				holder.onePicCommentCountView.setOnClickListener(new OnePicCommentClickListener(this, item));
			}
			                   //3.video类型
		} else if ("video".equals(type)) {
			// Video rows take their picture from logoList, not imgList, and show only its first
			// entry.
			holder.videoLayout.setVisibility(View.VISIBLE);
			if (AppSettings.isLoadPicInWifi(activity)) {
				if (logoList.size() > 0) {
					this.imageLoader.displayImage(logoList.get(0), holder.videoView, this.displayOptions);
				}
			}
			holder.videoTitleView.setText(item.getString("title"));
			holder.videoCommentCountView.setText(commentContent);
			holder.videoCommentCountView.setOnClickListener(new VideoCommentClickListener(this, item));
			                    //4.新闻
		} else if ("news".equals(type)) {
			// Plain news rows carry at most one thumbnail, since two or more turned the type into
			// news_morePic above.
			holder.articleTopLayout.setVisibility(View.VISIBLE);
			holder.picListLayout.setVisibility(View.GONE);
			holder.titleView.setText(item.getString("title"));
			holder.contentView.setText(item.getString("content"));
			holder.sourceView.setText(item.getSource());
			holder.commentCountView.setText(commentContent);
			if (AppSettings.isLoadPicInWifi(activity)) {
				// A blank first url counts as no thumbnail and hides both the image view and
				// altMarkView.
				if ((logoList.size() > 0)&& (!StringUtils.isBlank(logoList.get(0)))) {
					this.imageLoader.displayImage(logoList.get(0), holder.rightImageView, this.displayOptions,new ImageLoadListener(this, holder));
				} else {
					holder.altMarkView.setVisibility(View.GONE);
					holder.rightImageView.setVisibility(View.GONE);
				}
			}
			// contentMark picks the corner mark: dj shows mark_du, rd shows mark_hot, and anything
			// else hides altMarkView. Because this runs after the thumbnail step, a dj or rd mark
			// becomes visible even when that step hid it.
			if ("dj".equals(item.getString("contentMark"))) {
				holder.altMarkView.setImageResource(R.drawable.mark_du);
				holder.altMarkView.setVisibility(View.VISIBLE);
			} else if ("rd".equals(item.getString("contentMark"))) {
				holder.altMarkView.setImageResource(R.drawable.mark_hot);
				holder.altMarkView.setVisibility(View.VISIBLE);
			} else {
				holder.altMarkView.setVisibility(View.GONE);
			}
			holder.commentCountView.setOnClickListener(new CommentCountClickListener(this, item));
			                //5.news_morePic
		} else if ("news_morePic".equals(type)) {
			// Multi-thumbnail news rows use picListLayout instead of articleTopLayout and put the
			// title into abstractView.
			holder.picListLayout.setVisibility(View.VISIBLE);
			holder.articleTopLayout.setVisibility(View.GONE);
			holder.abstractView.setText(item.getString("title"));
			holder.commentCountPicView.setText(commentContent);
			holder.commentCountPicView.setOnClickListener(new PicCommentCountClickListener(this, item));
			// Logos after the first are revealed one at a time. Two logos show image0 and image1,
			// three or more show all three, and any fourth is ignored. A recycled row hides its
			// earlier ones first.
			holder.image1View.setVisibility(View.GONE);
			holder.image2View.setVisibility(View.GONE);
			if (AppSettings.isLoadPicInWifi(activity)) {
				if (logoList.size() > 0) {
					this.imageLoader.displayImage(logoList.get(0),holder.image0View, this.displayOptions);
					if (logoList.size() > 1) {
						holder.image1View.setVisibility(View.VISIBLE);
						this.imageLoader.displayImage(logoList.get(1),holder.image1View, this.displayOptions);
						if (logoList.size() > 2) {
							holder.image2View.setVisibility(View.VISIBLE);
							this.imageLoader.displayImage(logoList.get(2),holder.image2View, this.displayOptions);
						}
					}
				}
			}
		} else if (("poster".equals(type) && (AppSettings.isLoadPicInWifi(activity)))) {
			// Reached only when the type is poster and AppSettings.isLoadPicInWifi(activity) is
			// true. Otherwise a poster row keeps every type layout hidden, while its time and mark
			// are still set below.
			holder.posterView.setVisibility(View.VISIBLE);
			// As in the news branch, a blank first url counts as no thumbnail.
			if ((logoList.size() > 0)&& (!StringUtils.isBlank(logoList.get(0)))) {
				holder.rightImageView.setVisibility(View.VISIBLE);
				this.imageLoader.displayImage(logoList.get(0),holder.posterView, this.displayOptions);
			} else {
				holder.altMarkView.setVisibility(View.GONE);
			}
		}
		// Applies to every type. The time text is item.getPubDate() followed by "前", and altMarkMoreView
		// follows the same dj/rd rule as the news branch.
		holder.publishTimeView.setText(item.getPubDate() + "前");
		if ("dj".equals(item.getString("contentMark"))) {
			holder.altMarkMoreView.setImageResource(R.drawable.mark_du);
			holder.altMarkMoreView.setVisibility(View.VISIBLE);
		} else if ("rd".equals(item.getString("contentMark"))) {
			holder.altMarkMoreView.setImageResource(R.drawable.mark_hot);
			holder.altMarkMoreView.setVisibility(View.VISIBLE);
		} else {
			holder.altMarkMoreView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches every sub-view of list_item, so findViewById runs once per inflated row rather than
	 * on each bind. getView reads the package-private fields directly.
	 */
	static class ViewHolder {
		LinearLayout itemLayout;
		RelativeLayout articleTopLayout;
		RelativeLayout picListLayout;
		TextView titleView;
		TextView contentView;
		TextView sourceView;
		TextView commentCountView;
		TextView commentCountPicView;
		TextView publishTimeView;
		TextView abstractView;
		ImageView altMarkView;
		ImageView altMarkMoreView;
		ImageView rightImageView;
		LinearLayout imageLayout;
		ImageView image0View;
		ImageView image1View;
		ImageView image2View;
		LinearLayout sectionLayout;
		TextView sectionTextView;
		TextView sectionDayView;
		RelativeLayout photoListLayout;
		ImageView photo1View;
		ImageView photo2View;
		ImageView photo3View;
		TextView photoTitleView;
		TextView photoCommentCountView;
		RelativeLayout photoRightLayout;
		ImageView photoRight1View;
		ImageView photoRight2View;
		ImageView photoRight3View;
		TextView photoRightTitleView;
		TextView photoRightCommentCountView;
		RelativeLayout twoPicLayout;
		ImageView twoPic1View;
		ImageView twoPic2View;
		TextView twoPicTitleView;
		TextView twoPicCommentCountView;
		RelativeLayout onePicLayout;
		ImageView onePicView;
		TextView onePicTitleView;
		TextView onePicCommentCountView;
		RelativeLayout videoLayout;
		ImageView videoView;
		TextView videoTitleView;
		TextView videoCommentCountView;
		ImageView posterView;

		/**
		 * view must be a list_item row. Each field gets the child with the matching id, or null
		 * when the layout has no such id.
		 */
		public ViewHolder(View view) {
			itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			articleTopLayout = (RelativeLayout) view.findViewById(R.id.article_top_layout);
			picListLayout = (RelativeLayout) view.findViewById(R.id.ly_pic_list);
			titleView = (TextView) view.findViewById(R.id.item_title);//标题
			contentView = (TextView) view.findViewById(R.id.item_content);//内容
			sourceView = (TextView) view.findViewById(R.id.item_source);//来源
			commentCountView = (TextView) view.findViewById(R.id.comment_count);//评论
			commentCountPicView = (TextView) view.findViewById(R.id.comment_count_pic);
			publishTimeView = (TextView) view.findViewById(R.id.publish_time);//发布时间
			abstractView = (TextView) view.findViewById(R.id.item_abstract);//摘要信息
			altMarkView = (ImageView) view.findViewById(R.id.alt_mark);
			altMarkMoreView = (ImageView) view.findViewById(R.id.alt_mark_more);
			rightImageView = (ImageView) view.findViewById(R.id.right_image);
			imageLayout = (LinearLayout) view.findViewById(R.id.item_image_layout);
			image0View = (ImageView) view.findViewById(R.id.item_image_0);
			image1View = (ImageView) view.findViewById(R.id.item_image_1);
			image2View = (ImageView) view.findViewById(R.id.item_image_2);
			sectionLayout = (LinearLayout) view.findViewById(R.id.layout_list_section);
			sectionTextView = (TextView) view.findViewById(R.id.section_text);
			sectionDayView = (TextView) view.findViewById(R.id.section_day);
			photoListLayout = (RelativeLayout) view.findViewById(R.id.ly_photo_list);
			photo1View = (ImageView) view.findViewById(R.id.iv_photo_1);
			photo2View = (ImageView) view.findViewById(R.id.iv_photo_2);
			photo3View = (ImageView) view.findViewById(R.id.iv_photo_3);
			photoTitleView = (TextView) view.findViewById(R.id.tv_title_photo);//标题
			photoCommentCountView = (TextView) view.findViewById(R.id.comment_count_photo);//评论
			photoRightLayout = (RelativeLayout) view.findViewById(R.id.ly_photo_list_right);
			photoRight1View = (ImageView) view.findViewById(R.id.iv_photo_1_right);
			photoRight2View = (ImageView) view.findViewById(R.id.iv_photo_2_right);
			photoRight3View = (ImageView) view.findViewById(R.id.iv_photo_3_right);
			photoRightTitleView = (TextView) view.findViewById(R.id.tv_title_photo_right);//标题
			photoRightCommentCountView = (TextView) view.findViewById(R.id.comment_count_photo_right);
			twoPicLayout = (RelativeLayout) view.findViewById(R.id.ly_photo_list_for_2pic);
			twoPic1View = (ImageView) view.findViewById(R.id.iv_photo_1_2pic);
			twoPic2View = (ImageView) view.findViewById(R.id.iv_photo_2_2pic);
			twoPicTitleView = (TextView) view.findViewById(R.id.tv_title_photo_2pic);
			twoPicCommentCountView = (TextView) view.findViewById(R.id.comment_count_photo_2pic);
			onePicLayout = (RelativeLayout) view.findViewById(R.id.ly_photo_list_for_1pic);
			onePicView = (ImageView) view.findViewById(R.id.iv_photo_1pic);
			onePicTitleView = (TextView) view.findViewById(R.id.tv_title_photo_1pic);
			onePicCommentCountView = (TextView) view.findViewById(R.id.comment_count_photo_1pic);
			videoLayout = (RelativeLayout) view.findViewById(R.id.ly_video_list);
			videoView = (ImageView) view.findViewById(R.id.iv_video);
			videoTitleView = (TextView) view.findViewById(R.id.tv_title_video);//标题
			videoCommentCountView = (TextView) view.findViewById(R.id.comment_count_video);//评论数
			posterView = (ImageView) view.findViewById(R.id.iv_poster);
		}
	}

	/**
	 * Starts InvitationListActivity with the item's listUrl and id as string extras, then sets
	 * slide_in_right as the enter animation. overridePendingTransition must follow startActivity
	 * directly to apply to that transition, and activity must be non-null.
	 */
	protected void openList(NewsItem item)
	{
		Intent intent = new Intent(this.activity, InvitationListActivity.class);
		intent.putExtra("listUrl", item.getString("listUrl"));
		intent.putExtra("id", item.getString("id"));
		this.activity.startActivity(intent);
		// 频道跳转动画
		this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
	}

	/**
	 * Adds newItems at the end of the list, which must be non-null here. notifyDataSetChanged then
	 * makes the list view ask for its rows again.
	 */
	public void appendItems(ArrayList<NewsItem> newItems) {
		this.items.addAll(newItems);
		notifyDataSetChanged();
	}
}
