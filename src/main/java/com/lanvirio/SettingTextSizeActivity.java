/*
 * Lets the user pick one of four WebSettings.TextSize values and saves the choice's enum name
 * through AppSettings. The four rows and the four check marks share one index order: smaller,
 * normal, larger, largest. updateChecks rebuilds the flags from the saved name and shows only the
 * matching check. A tap on a row saves its size, updates the marks and closes the screen.
 */
package com.lanvirio;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.prefs.AppSettings;

import java.util.ArrayList;

public class SettingTextSizeActivity extends BaseShareActivity {

    private LinearLayout smallLayout;
    private LinearLayout midLayout;
    private LinearLayout bigLayout;
    private LinearLayout biggerLayout;
    /**
     * One flag per size, in the same order as checkViews, rebuilt on each updateChecks call.
     */
    private ArrayList<Boolean> sizeFlags;
    private ArrayList<View> checkViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_size_settings);

        setupViews();
    }

    /**
     * 初始化控件.
     *
     */
    private void setupViews() {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("字体设置");
        smallLayout = (LinearLayout) findViewById(R.id.text_samll);
        midLayout = (LinearLayout) findViewById(R.id.text_midll);
        bigLayout = (LinearLayout) findViewById(R.id.text_big);
        biggerLayout = (LinearLayout) findViewById(R.id.text_bigger);
        // The adding order must match the flag order in updateChecks, or the check mark would
        // appear beside the wrong row.
        checkViews.add(findViewById(R.id.check_small));
        checkViews.add(findViewById(R.id.check_midll));
        checkViews.add(findViewById(R.id.check_big));
        checkViews.add(findViewById(R.id.check_bigger));
        updateChecks();
        smallLayout.setOnClickListener(this);
        midLayout.setOnClickListener(this);
        bigLayout.setOnClickListener(this);
        biggerLayout.setOnClickListener(this);
    }

    /**
     * 更新选择.
     */
    private void updateChecks() {
        String textSize = AppSettings.getTextSize(this);
        sizeFlags = new ArrayList<Boolean>();
        // A saved name that matches none of the four leaves all flags false, so no check mark is
        // shown.
        sizeFlags.add(textSize.equals(WebSettings.TextSize.SMALLER.name()));
        sizeFlags.add(textSize.equals(WebSettings.TextSize.NORMAL.name()));
        sizeFlags.add(textSize.equals(WebSettings.TextSize.LARGER.name()));
        sizeFlags.add(textSize.equals(WebSettings.TextSize.LARGEST.name()));
        // The loop runs once per flag, so checkViews needs at least four entries.
        for (int i = 0; i < sizeFlags.size(); i++) {
            checkViews.get(i).setVisibility(sizeFlags.get(i).booleanValue() ? View.VISIBLE
                    : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the four rows are registered with this listener, so in practice one of the four
        // cases sets the size; the default branch would save this empty string.
        String textSize = "";
        switch (view.getId()) {
            case R.id.text_samll:
                textSize = WebSettings.TextSize.SMALLER.name();
                break;
            case R.id.text_midll:
                textSize = WebSettings.TextSize.NORMAL.name();
                break;
            case R.id.text_big:
                textSize = WebSettings.TextSize.LARGER.name();
                break;
            case R.id.text_bigger:
                textSize = WebSettings.TextSize.LARGEST.name();
                break;
            default:
                break;
        }
        AppSettings.setTextSize(this, textSize);
        updateChecks();
        finish();
        // The slide goes left-to-right, the reverse of the slide_in_right used when
        // SettingsActivity opens this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
