// Stand-in for the Umeng SDK class QQShareContent (social).
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
