// Stand-in for the Umeng SDK class com.umeng.fb.e.k (feedback reply): one message of the conversation.
package com.umeng.fb.e;

public class k {
	private final String content;

	public k(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
