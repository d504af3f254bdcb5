/*
 * Serializable holder for a tag with an Integer id, a name and a single-character kind, exposed
 * both through public fields and through getters and setters.
 */
package com.lanvirio.model;

import java.io.Serializable;

public class ChannelTag implements Serializable {

	private static final long serialVersionUID = 2005295701925847160L;

	public Integer id;
	public String name;
	public char kind;

	public ChannelTag(Integer _id, String _name, char _kind) {
		id = _id;
		name = _name;
		kind = _kind;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setKind(char kind) {
		this.kind = kind;
	}

	public char getKind() {
		return kind;
	}
}
