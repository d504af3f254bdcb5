// Stand-in for the Umeng SDK class SocializeException (social).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

	public SocializeException(String message) {
		super(message);
	}
}
