/*
 * Application entry point that sets up shared services once per process: the image loader with its
 * disk cache, an HTTP response cache, and the push agent with its notification click handler. It
 * also keeps a static instance, a static login flag that the login callbacks set, and a database
 * helper that is created lazily and closed on termination.
 */
package com.lanvirio.app;

import android.app.Application;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lanvirio.db.AppContextHolder;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

import java.io.File;
import java.io.IOException;

/**
 * 应用入口
 */
public class AppApplication extends Application {
	/**
	 * 用户登录状态标志
	 */
	public static boolean loggedIn = false;
	private static AppApplication instance;
	private AppContextHolder dbHelper;	
	public static String channel="unknow";	
	PushAgent pushAgent;
	
	/**
	 * 推送通知点击处理
	 */
	UmengNotificationClickHandler notificationClickHandler = new AppNotificationClickHandler(this);
	
	/**
	 * The click handler field is built during construction, before this method runs, so it is
	 * ready when the push agent is configured.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		/**
		 * 初始化图片加载器及其缓存目录
		 */
		initImageLoader(getApplicationContext());
		// instance is set only here, so getInstance and getDbHelper see null until onCreate
		// reaches this line.
		instance = this;
		initHttpCache();
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setNotificationClickHandler(notificationClickHandler);
	}
	
	private void initHttpCache() {
		// 10 * 1024 * 1024 = 10,485,760 bytes of cache in the http folder under the app cache
		// directory. If installation fails, the app runs on without a cache.
		long HTTP_CACHE_SIZE = 10 * 1024 * 1024;
		try {
			File httpCacheDir = new File(getCacheDir(), "http");
			HttpResponseCache.install(httpCacheDir, HTTP_CACHE_SIZE);
		} catch (IOException httpResponseCacheNotAvailable) {
			Log.i("error", "HTTP response cache installation failed:"
					+ httpResponseCacheNotAvailable);
		}
	}
	
	/**
	 * 获取应用实例
	 */
	public static AppApplication getInstance() {
		return instance;
	}
	
	/**
	 * 获取数据库帮助类
	 */
	public AppContextHolder getDbHelper() {
		if(dbHelper == null){
			// Created on the first request and reused afterwards; it is built from the static
			// instance rather than from this.
			dbHelper = new AppContextHolder(AppApplication.instance);
		}
		return dbHelper;
	}

	@Override
	public void onTerminate() {
		if(dbHelper != null){
			dbHelper.close();
		}
		super.onTerminate();
	}
	
	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "topnews/Cache");
		Log.d("cacheDir", cacheDir.getPath());
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPoolSize(3)
			.threadPriority(3)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.diskCache(new UnlimitedDiskCache(cacheDir))//自定义缓存路径
			.writeDebugLogs()
			.build();
		ImageLoader.getInstance().init(config);
	}
}
