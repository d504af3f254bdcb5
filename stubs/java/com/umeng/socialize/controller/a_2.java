// Stand-in for the Umeng SDK class com.umeng.socialize.controller.a_2 (UMServiceFactory under its obfuscated name).
package com.umeng.socialize.controller;

public class a_2 {

	// getUMSocialService
	public static UMSocialService a(String descriptor) {
		return UMServiceFactory.getUMSocialService(descriptor);
	}
}
