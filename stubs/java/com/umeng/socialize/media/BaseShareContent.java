// Stand-in for the Umeng SDK class BaseShareContent (social): what the app hands over for one platform.
package com.umeng.socialize.media;

public abstract class BaseShareContent {
	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareImage;

	// setShareContent
	public void d(String shareContent) {
		this.shareContent = shareContent;
	}

	// setTitle
	public void a(String title) {
		this.title = title;
	}

	// setTargetUrl
	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	// setShareImage
	public void a(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public UMImage getShareImage() {
		return shareImage;
	}
}
