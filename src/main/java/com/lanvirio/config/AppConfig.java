/*
 * App-wide constants; TIMEOUT_MS (30000 ms, 30 s) bounds both connection setup and socket reads in
 * HttpRequestTask.
 */
package com.lanvirio.config;

public class AppConfig {

	public static final String BASE_API_URL = "http://news.example/cms/front/"; // 接口根地址
	public static final boolean DEBUG_MODE = true; // 是否调试模式
	public static final int TIMEOUT_MS = 30000; // 超时
	public static final String HOST_URL = "http://news.example";
}
