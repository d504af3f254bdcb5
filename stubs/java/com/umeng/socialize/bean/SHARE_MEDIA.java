// Stand-in for the Umeng SDK enum SHARE_MEDIA (social platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA, TENCENT
}
