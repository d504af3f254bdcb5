// Stand-in for the Umeng SDK class SocializeEntity (social): handed to SocializeClientListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}

	public String getDescriptor() {
		return descriptor;
	}
}
