// Stand-in for the Umeng SDK class com.umeng.socialize.a.a_2 (SocializeException).
package com.umeng.socialize.a;

public class a_2 extends Exception {

	public a_2(String message) {
		super(message);
	}
}
