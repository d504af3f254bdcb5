package com.jeremyfeinstein.slidingmenu.lib.a;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * This is the PreferenceActivity form of a_2, with the same forwarding to the field a.
 */
public class g extends PreferenceActivity implements b_2 {
    private c a;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The field is created before super.onCreate, which sets a content view through the
        // overridden setContentView that uses it.
        this.a = new c(this);
        super.onCreate(savedInstanceState);
        this.a.a(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.a.b(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        // Views missing from the content hierarchy fall back to a lookup through the field.
        View v = super.findViewById(id);
        if (v != null) {
            return v;
        }
        return this.a.a(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.a.c(outState);
    }

    @Override
    public void setContentView(int id) {
        // Inflating with no parent sends the view through setContentView(View, params), so the
        // field sees it. The root's XML layout params are dropped.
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
        // This runs after super, so the content is already set when the field receives it.
        this.a.a(v, params);
    }

    @Override
    public void a(int id) {
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setBehindContentView(View view) {
        a(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void a(View view, ViewGroup.LayoutParams params) {
        this.a.b(view, params);
    }

    @Override
    public SlidingMenu a() {
        return this.a.a();
    }

    @Override
    public void b_() {
        this.a.b();
    }

    @Override
    public void c_() {
        this.a.c();
    }

    @Override
    public void d() {
        this.a.d();
    }

    @Override
    public void d_() {
        this.a.e();
    }

    @Override
    public void a_(boolean b) {
        this.a.a(b);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When the field handles the key, the default handling is skipped.
        boolean b = this.a.a(keyCode, event);
        if (b) {
            return b;
        }
        return super.onKeyUp(keyCode, event);
    }
}
