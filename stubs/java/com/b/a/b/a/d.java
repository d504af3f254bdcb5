// Replacement for the obfuscated Universal Image Loader ImageScaleType name: each constant maps by name to the real ImageScaleType 1.9.5.
package com.b.a.b.a;

public enum d {
	EXACTLY
}
