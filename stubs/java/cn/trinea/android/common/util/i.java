// Replacement for Trinea's ListUtils under its obfuscated name (not served): hands on to ListUtils.
package cn.trinea.android.common.util;

import java.util.List;

public class i {

	// getSize
	public static <V> int a(List<V> sourceList) {
		return ListUtils.getSize(sourceList);
	}
}
