package com.jeremyfeinstein.slidingmenu.lib.a;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * This is the FragmentActivity form of a_2, with the same forwarding to the field q.
 */
public class e extends FragmentActivity implements b_2 {
    private c q;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // q must exist before anything calls setContentView, since those overrides use it.
        this.q = new c(this);
        this.q.a(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.q.b(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        // Views missing from the content hierarchy fall back to a lookup through q.
        View v = super.findViewById(id);
        if (v != null) {
            return v;
        }
        return this.q.a(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.q.c(outState);
    }

    @Override
    public void setContentView(int id) {
        // Inflating with no parent sends the view through setContentView(View, params), so q sees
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
        // This runs after super, so the content is already set when q receives it.
        this.q.a(v, params);
    }

    @Override
    public void a(int id) {
        setBehindContentView(this.getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setBehindContentView(View v) {
        a(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void a(View v, ViewGroup.LayoutParams params) {
        this.q.b(v, params);
    }

    @Override
    public SlidingMenu a() {
        return this.q.a();
    }

    @Override
    public void b_() {
        this.q.b();
    }

    @Override
    public void c_() {
        this.q.c();
    }

    @Override
    public void d() {
        this.q.d();
    }

    @Override
    public void d_() {
        this.q.e();
    }

    @Override
    public void a_(boolean enabled) {
        this.q.a(enabled);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When q handles the key, the default handling is skipped.
        boolean b = this.q.a(keyCode, event);
        if (b) {
            return b;
        }
        return super.onKeyUp(keyCode, event);
    }
}
