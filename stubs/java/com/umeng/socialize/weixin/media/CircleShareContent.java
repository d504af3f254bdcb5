// Stand-in for the Umeng SDK class CircleShareContent (social, WeChat).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
