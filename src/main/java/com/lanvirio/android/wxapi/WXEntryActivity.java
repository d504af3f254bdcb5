package com.lanvirio.android.wxapi;

import com.umeng.socialize.weixin.c.a_2;

/**
 * 响应微信返回事件，类名须保持不变
 */
public class WXEntryActivity extends a_2 {
}
