/*
 * Starts a footer refresh when the list stops scrolling with its last row visible; scrolling while
 * in motion is ignored.
 */
package com.lanvirio.news;

import android.widget.AbsListView;

import com.lanvirio.view.PullToRefreshView;

final class ScrollStateListener implements
        android.widget.AbsListView.OnScrollListener {

    final PullToRefreshView refreshView;

    ScrollStateListener(PullToRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
         /*
         * SCROLL_STATE_FLING是滑动一段距离，然后自己手指松开ListView自己继续滚动一段时间； SCROLL_STATE_TOUCH_SCROLL是手指正按在滚动，ListView滚动停不下来；
         * SCROLL_STATE_IDLE是空闲状态
         */
        // 当不滚动时
        switch (scrollState) {
            // 判断滚动到底部
            //当视图已经停止滚动的时候触发
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Positions are zero-based, so with 21 rows the last one is 20. The count includes
                // header views, so the pager header counts as a row.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Only the idle state triggers this, so a fling past the bottom starts loading
                    // once it stops.
                    refreshView.footerRefreshing();//加载更多
                }
                break;

            default:
                break;
        }
    }

    //当滚动的时候触发
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
