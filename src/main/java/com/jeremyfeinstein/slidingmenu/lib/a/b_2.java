package com.jeremyfeinstein.slidingmenu.lib.a;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * This is implemented by a_2, e, f and g, which all forward each call to a field.
 */
public interface b_2 {

    SlidingMenu a();

    void a(int id);

    void a(View view, ViewGroup.LayoutParams params);

    void a_(boolean enabled);

    void b_();

    void c_();

    void d();

    void d_();

    void setBehindContentView(View view);
}
