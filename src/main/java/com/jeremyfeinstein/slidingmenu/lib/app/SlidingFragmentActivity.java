package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * This is the FragmentActivity form of SlidingActivity, with the same forwarding to the field helper.
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {
    private SlidingActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // helper must exist before anything calls setContentView, since those overrides use it.
        this.helper = new SlidingActivityHelper(this);
        this.helper.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.helper.onPostCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        // Views missing from the content hierarchy fall back to a lookup through helper.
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
        // Inflating with no parent sends the view through setContentView(View, params), so helper sees
        // it. The root's XML layout params are dropped.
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
        // This runs after super, so the content is already set when helper receives it.
        this.helper.registerAboveContentView(v, params);
    }

    @Override
    public void setBehindContentView(int id) {
        setBehindContentView(this.getLayoutInflater().inflate(id, null));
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
        // When helper handles the key, the default handling is skipped.
        boolean b = this.helper.onKeyUp(keyCode, event);
        if (b) {
            return b;
        }
        return super.onKeyUp(keyCode, event);
    }
}
