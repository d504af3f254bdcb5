package com.lanvirio.android;

/**
 * Useful debugging flags
 */
public final class DebugFlags {

	public static final boolean DEBUG = false;
}
