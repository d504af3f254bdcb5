// Stand-in for the Umeng SDK class TencentWbShareContent (social).
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
}
