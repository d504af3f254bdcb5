// Stand-in for the Umeng SDK class MailShareContent (social).
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {

	public MailShareContent(UMImage image) {
		setShareImage(image);
	}
}
