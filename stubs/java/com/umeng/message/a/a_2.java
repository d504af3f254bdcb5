// Stand-in for the Umeng SDK class com.umeng.message.a.a_2 (push message, UMessage): what a delivered notification carries.
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	// what a tap on the notification does
	public static final String GO_URL = "go_url";
	public static final String GO_CUSTOM = "go_custom";

	public String afterOpen = GO_URL;

	// extra key/value pairs sent with the message
	public final Map<String, String> y = new HashMap<String, String>();
}
