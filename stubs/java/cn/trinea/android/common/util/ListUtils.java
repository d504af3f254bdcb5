// Replacement for Trinea's ListUtils (not served): the list helpers the app calls.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

	// size of the list, 0 for null
	public static <V> int getSize(List<V> sourceList) {
		return sourceList == null ? 0 : sourceList.size();
	}
}
