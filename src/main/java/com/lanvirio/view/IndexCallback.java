/*
 * Declares a single-method callback that is handed an int index.
 */
package com.lanvirio.view;

public interface IndexCallback {

	void onSelected(int index);
}
