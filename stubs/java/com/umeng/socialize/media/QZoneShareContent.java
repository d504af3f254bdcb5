// Stand-in for the Umeng SDK class QZoneShareContent (social).
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
