/*
 * Settings screen whose three switches write push, Wi-Fi image and auto-load preferences through
 * AppSettings. Its four rows open the font screen, clear the cache, start an update check or open
 * the about screen. Each switch's initial state comes from AppSettings before its listener is
 * attached. onResume relabels the font size, so a choice made in SettingTextSizeActivity shows on
 * return. The update check shows a blocking progress dialog and hands the result to
 * SettingsUpdateCallback through UmengUpdateAgent.
 */
package com.lanvirio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseShareActivity;
import com.lanvirio.prefs.AppSettings;
import com.lanvirio.util.CacheUtils;
import com.lanvirio.view.UISwitchButton;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * One onCheckedChanged handles all three switches by view id; row clicks come through onClick.
 */
public class SettingsActivity extends BaseShareActivity implements CompoundButton.OnCheckedChangeListener {
    private TextView titleView;
    private LinearLayout fontSettingLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout aboutLayout;
    private LinearLayout checkVersionLayout;
    private TextView fontModeText;
    private TextView cacheSizeText;
    private UISwitchButton wifiOfflineSwitch;
    private UISwitchButton autoLoadSwitch;
    private Switch notifySwitch;
    /**
     * Made again on each update check and left package-visible.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        setupViews();
        initExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String textSize = AppSettings.getTextSize(SettingsActivity.this);
        // Each later line keeps the earlier label unless it matches, so at most one size wins:
        // "LARGER" gives "大", and an unknown value leaves "".
        String textSizeName = textSize.equals(WebSettings.TextSize.SMALLER.name()) ? "小" : "";
        textSizeName = textSize.equals(WebSettings.TextSize.NORMAL.name()) ? "中" : textSizeName;
        textSizeName = textSize.equals(WebSettings.TextSize.LARGER.name()) ? "大" : textSizeName;
        textSizeName = textSize.equals(WebSettings.TextSize.LARGEST.name()) ? "超大" : textSizeName;
        fontModeText.setText(textSizeName);
    }

    /**
     * 初始化各个控件.
     */
    private void setupViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("设置");
        fontSettingLayout = (LinearLayout) findViewById(R.id.setting_font_setting);

        clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cahe);
        aboutLayout = (LinearLayout) findViewById(R.id.about);
        checkVersionLayout = (LinearLayout) findViewById(R.id.check_version);

        fontModeText = (TextView) findViewById(R.id.font_setting_mode);

        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        notifySwitch = (Switch) findViewById(R.id.switch_notify);
        // The state is set before the listener is attached, so this first setChecked does not call
        // onCheckedChanged or write the preference back.
        notifySwitch.setChecked(AppSettings.isUmPushEnabled(this));
        notifySwitch.setOnCheckedChangeListener(this);
        wifiOfflineSwitch = (UISwitchButton) findViewById(R.id.switch_wifioffline);
        wifiOfflineSwitch.setChecked(AppSettings.isLoadPicInWifi(this));
        wifiOfflineSwitch.setOnCheckedChangeListener(this);//wifi离线阅读
        autoLoadSwitch = (UISwitchButton) findViewById(R.id.switch_autoload);
        autoLoadSwitch.setChecked(AppSettings.isLoadMore(this));
        autoLoadSwitch.setOnCheckedChangeListener(this);
        fontSettingLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        // The cache size is measured only here and again after clearing, not on resume.
        cacheSizeText.setText(CacheUtils.getTotalCacheSize(this));

    }

    private void initExtras() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_font_setting:
                startActivity(new Intent(SettingsActivity.this, SettingTextSizeActivity.class));
                // Pairs with the slide_out_right that SettingTextSizeActivity plays when it
                // closes.
                overridePendingTransition(R.anim.slide_in_right, R.anim.non);
                break;
            case R.id.clear_cahe:
                // 清理缓存
                CacheUtils.clearAll(SettingsActivity.this);
                // The size is read again after clearing, so the label shows what is left.
                cacheSizeText.setText(CacheUtils.getTotalCacheSize(this));
                Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
                break;
            case R.id.check_version:
                progressDialog = new ProgressDialog(SettingsActivity.this);
                progressDialog.setMessage("请稍候...");
                // Because it cannot be cancelled, the back key cannot close the dialog; only code
                // can dismiss it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                checkForUpdate();

                break;
            case R.id.about:
                startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.non);
                break;
            default: // 不处理
                break;
        }

    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.switch_notify:
                // The preference is saved before the push agent changes, so the stored value
                // follows the switch even if enable or disable fails.
                AppSettings.setUmPushEnabled(this, isChecked);
                PushAgent pushAgent = PushAgent.getInstance(this);
                if (isChecked) {
                    pushAgent.enable();
                } else {
                    pushAgent.disable();
                }
                break;
            case R.id.switch_wifioffline:
                AppSettings.setLoadPicInWifi(this, isChecked);
                break;
            case R.id.switch_autoload:
                // SearchActivity reads this flag only when it is created.
                AppSettings.setLoadMore(this, isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a manual update check: the check runs on any network, and the automatic popup is off,
     * so the result goes to SettingsUpdateCallback.
     */
    protected void checkForUpdate() {
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new SettingsUpdateCallback(this));
        UmengUpdateAgent.update(this);
    }
}
