package com.lanvirio;

import android.view.KeyEvent;
import android.view.View;

import com.lanvirio.model.PageInfo;
import com.lanvirio.util.StringUtils;

import java.util.ArrayList;

class SearchKeyListener implements View.OnKeyListener {

    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only when Enter is released, so one press searches once. Returning false lets the
        // key event carry on. Blank input only hides the keyboard.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            activity.hideSystemKeyBoard(v);
            String key = activity.searchInput.getText().toString().trim();

            if (!StringUtils.isBlank(key)) {
                // Resets paging and empties both lists and the screen's, so a new query never
                // appends to or leaves old results. page 0 makes load-more report no further
                // pages until a response sets it.
                activity.pager = new PageInfo();
                activity.page = 0;
                activity.pager.pageNo++;
                activity.searchItems = new ArrayList<>();
                activity.suggestions = new ArrayList<String>();
                activity.resultList.setAdapter(null);
                activity.search(key);
            }
        }
        return false;
    }

}
