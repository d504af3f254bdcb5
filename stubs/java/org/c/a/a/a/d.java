// Replacement for the obfuscated httpmime HttpMultipartMode name: each constant maps by name to the real HttpMultipartMode of httpmime 4.5.14.
package org.c.a.a.a;

public enum d {
	BROWSER_COMPATIBLE
}
