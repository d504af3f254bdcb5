// Stand-in for the Umeng SDK class Reply (feedback): one message of the conversation.
package com.umeng.fb.model;

public class Reply {
	private final String content;

	public Reply(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
