// Stand-in for the Umeng SDK class SmsShareContent (social).
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
