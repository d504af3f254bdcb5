// Stand-in for the Umeng SDK class SinaShareContent (social).
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
