/*
 * Horizontal paging screen built on MyScrollLayout, with one page per child of the layout. The
 * layout reports its current index through onSelected. A click on a view whose tag holds a page
 * index moves to that page directly. showPage ignores indexes out of range and moves only when the
 * index changes. A static field points to the latest live instance.
 */
package com.lanvirio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.view.IndexCallback;
import com.lanvirio.view.MyScrollLayout;

/**
 * 滑动分页界面.
 *
 */
public class SwitchViewActivity extends BaseShareActivity implements
        View.OnClickListener, IndexCallback {

    /**
     * Set in onCreate, so it holds the most recently created instance, until it is destroyed.
     */
    public static Activity activeInstance;

    private MyScrollLayout scrollLayout;
    private int childCount;
    private int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.viewpage_layout);

        activeInstance = this;

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points here, so destroying an older instance does
        // not clear a newer one.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    /**
     * 初始化滑动布局.
     *
     */
    private void setupViews() {
        scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
        childCount = scrollLayout.getChildCount();

        // 設置多少頁
        scrollLayout.setPageSize(childCount);

        // Starting at 0 means a report of index 0 right after setup changes nothing.
        currentPage = 0;
        scrollLayout.setIndexCallback(this);
    }

    private void showPage(int index) {
        // With three children, only indexes 0 to 2 get through.
        if (index < 0 || index > (childCount - 1)) {
            return;
        }

        if (currentPage != index) {
            scrollLayout.setPosition(index);
            currentPage = index;
        }
    }

    @Override
    public void onSelected(int index) {
        showPage(index);
    }

    /**
     * 事件处理.
     *
     */
    @Override
    public void onClick(View view) {
        // The tag must be an Integer; a missing tag would throw when it is unboxed.
        int tag = (Integer) view.getTag();
        showPage(tag);
        scrollLayout.snapToPage(tag);
    }
}
