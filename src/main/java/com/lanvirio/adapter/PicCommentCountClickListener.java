/*
 * Click handler for a picture row's comment count, passing its stored news item to the owning
 * ArticleAdapter's openList.
 */
package com.lanvirio.adapter;

import android.view.View;

import com.lanvirio.model.NewsItem;

class PicCommentCountClickListener implements View.OnClickListener {
	private final NewsItem item;
	final ArticleAdapter owner;

	PicCommentCountClickListener(ArticleAdapter owner, NewsItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.openList(item);
	}
}
