/*
 * Click handler bound to one NewsItem. onClick passes that item to the owning ArticleAdapter's
 * openList, which starts InvitationListActivity for it.
 */
package com.lanvirio.adapter;

import android.view.View;

import com.lanvirio.model.NewsItem;

 class ArticleItemClickListener implements View.OnClickListener {
     private final NewsItem item;
     final ArticleAdapter owner;

     ArticleItemClickListener(ArticleAdapter owner, NewsItem item)
     {
       this.owner = owner;
       this.item = item;
     }

     @Override
     public void onClick(View view) {
       this.owner.openList(this.item);
     }
   }
