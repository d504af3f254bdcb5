/*
 * Holds one NewsItem and its ArticleAdapter. A click hands the item to openList, the same way
 * ArticleItemClickListener does.
 */
package com.lanvirio.adapter;

import android.view.View;

import com.lanvirio.model.NewsItem;

class ArticleRowClickListener implements View.OnClickListener {
    private final NewsItem item;
    final ArticleAdapter owner;

    ArticleRowClickListener(ArticleAdapter owner, NewsItem item)
    {
      this.owner = owner;
      this.item = item;
    }

    @Override
    public void onClick(View view) {
      this.owner.openList(this.item);
    }
  }
