// Stand-in for the Umeng SDK class UMessage (push message): what a delivered notification carries.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
	// what a tap on the notification does
	public static final String GO_URL = "go_url";
	public static final String GO_CUSTOM = "go_custom";

	public String afterOpen = GO_URL;

	// extra key/value pairs sent with the message
	public final Map<String, String> extra = new HashMap<String, String>();
}
