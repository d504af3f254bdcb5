// Stand-in for the Umeng SDK class com.umeng.fb.e.m (feedback user info): the user's contact details.
package com.umeng.fb.e;

import java.util.Map;

public class m {
	private Map<String, String> contact;

	// getContact
	public Map<String, String> e() {
		return contact;
	}

	// setContact
	public void a(Map<String, String> contact) {
		this.contact = contact;
	}
}
