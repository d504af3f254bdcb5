/*
 * JsonModel subclass that adds only key-name constants for an id and a title.
 */
package com.lanvirio.model;

public class NewsTitleModel extends JsonModel {
	private static final long serialVersionUID = -4750674021181806393L;
	
	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "title";
	
}
