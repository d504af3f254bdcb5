/*
 * Gives a ListActivity the same SlidingMenu handling as SlidingActivity, delegating to a
 * SlidingActivityHelper made in onCreate. Unlike the plain form, onCreate also installs its own
 * ListView as the content, so the list is inside the sliding layout from the start. Content views
 * reach both the platform and the helper, while behind views reach only the helper. View lookup
 * falls back from the platform to the helper, and key-up tries the helper before the platform.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * This is the ListActivity form of SlidingActivity, with the same forwarding to the field helper.
 */
public class SlidingListActivity extends ListActivity implements SlidingActivityBase {
    /**
     * Set in onCreate before the ListView content is installed, since that setContentView call
     * goes through the override that uses it.
     */
    private SlidingActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new SlidingActivityHelper(this);
        this.helper.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // ListActivity looks up its list by android.R.id.list, so this id is what lets getListView
        // and setListAdapter find this view.
        listView.setId(android.R.id.list);

        // This goes through the overridden setContentView, so the helper registers the list as the
        // above content with MATCH_PARENT params.
        setContentView(listView);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.helper.onPostCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        // A view missing from the platform's hierarchy is then looked up through the helper.
        View v = super.findViewById(id);
        if (v != null) {
            return v;
        }
        return this.helper.findViewById(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.helper.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int id) {
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        this.helper.registerAboveContentView(v, params);
    }

    @Override
    public void setBehindContentView(int id) {
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        this.helper.setBehindContentView(v, params);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return this.helper.getSlidingMenu();
    }

    @Override
    public void toggle() {
        this.helper.toggle();
    }

    @Override
    public void showContent() {
        this.helper.showContent();
    }

    @Override
    public void showMenu() {
        this.helper.showMenu();
    }

    @Override
    public void showSecondaryMenu() {
        this.helper.showSecondaryMenu();
    }

    @Override
    public void setSlidingActionBarEnabled(boolean enabled) {
        this.helper.setSlidingActionBarEnabled(enabled);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = this.helper.onKeyUp(keyCode, event);
        if (b) {
            return b;
        }
        return super.onKeyUp(keyCode, event);
    }
}
