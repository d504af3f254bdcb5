package com.lanvirio.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 响应微信返回事件，类名须保持不变
 */
public class WXEntryActivity extends WXCallbackActivity {
}
