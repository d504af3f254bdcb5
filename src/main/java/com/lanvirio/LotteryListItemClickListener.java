/*
 * Opens a lottery game page for a tapped row. It builds the address from the stored user's userId
 * and the item's id, and wraps it in a NewsItem. It starts DetailsActivity with that item's string
 * form.
 */
package com.lanvirio;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvirio.android.R;
import com.lanvirio.model.LotteryItem;
import com.lanvirio.model.NewsItem;
import com.lanvirio.model.UserInfo;
import com.lanvirio.prefs.UserInfoStore;

class LotteryListItemClickListener implements AdapterView.OnItemClickListener {

    final LotteryListActivity activity;

    LotteryListItemClickListener(LotteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item comes from the list's adapter, which still shows its rows while a refresh
        // fills a new pendingItems.
        LotteryItem item = (LotteryItem) parent.getItemAtPosition(position);

        UserInfo userInfo = UserInfoStore.getUserInfo(activity);
        String url;
        // lotteryType 1 picks the dazhuanpan page and any other value the zajindan page; both take
        // the same uid and id parameters.
        if (activity.lotteryType == 1) {
            url = "http://portal.example/cms/front/lotteryApi/dazhuanpan.do?uid="
                    + userInfo.getString("userId") + "&id=" + item.getString("id");
        } else {
            url = "http://portal.example/cms/front/lotteryApi/zajindan.do?uid="
                    + userInfo.getString("userId") + "&id=" + item.getString("id");
        }

        NewsItem newsItem = new NewsItem();
        newsItem.putString("listUrl", url);
        // The NewsItem only carries listUrl and contentType to DetailsActivity, which receives it
        // as its newsItem extra.
        newsItem.putString("contentType", "7");

        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("newsItem", newsItem.toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.non);
    }

}
