// Stand-in for the Umeng SDK enum com.umeng.socialize.bean.g (social platforms under the obfuscated name).
package com.umeng.socialize.bean;

public enum g {
	QQ, SINA, TENCENT
}
