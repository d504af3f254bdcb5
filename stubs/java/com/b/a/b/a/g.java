// Replacement for the obfuscated Universal Image Loader QueueProcessingType name: each constant maps by name to the real QueueProcessingType 1.9.5.
package com.b.a.b.a;

public enum g {
	LIFO
}
