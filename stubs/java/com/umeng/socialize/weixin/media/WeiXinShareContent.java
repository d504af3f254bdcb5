// Stand-in for the Umeng SDK class WeiXinShareContent (social, WeChat).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
