/*
 * Callback that receives one result as a title, an icon URL and a target URL.
 */
package com.lanvirio.gesture;

public interface ResultCallback {

	public void onResult(String title, String iconUrl, String url);

}
