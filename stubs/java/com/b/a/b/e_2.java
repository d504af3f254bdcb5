// Replacement for the obfuscated Universal Image Loader ImageLoaderConfiguration name: holds a real ImageLoaderConfiguration 1.9.5 (that class is final).
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {
	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	// ImageLoaderConfiguration.Builder
	public static class a_2 {
		private final ImageLoaderConfiguration.Builder builder;

		public a_2(Context context) {
			builder = new ImageLoaderConfiguration.Builder(context);
		}

		// threadPoolSize
		public a_2 a(int threadPoolSize) {
			builder.threadPoolSize(threadPoolSize);
			return this;
		}

		// threadPriority
		public a_2 b(int threadPriority) {
			builder.threadPriority(threadPriority);
			return this;
		}

		// denyCacheImageMultipleSizesInMemory
		public a_2 a() {
			builder.denyCacheImageMultipleSizesInMemory();
			return this;
		}

		// diskCacheFileNameGenerator
		public a_2 a(com.b.a.a.a.b.c fileNameGenerator) {
			builder.diskCacheFileNameGenerator(fileNameGenerator);
			return this;
		}

		// tasksProcessingOrder
		public a_2 a(com.b.a.b.a.g order) {
			builder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.valueOf(order.name()));
			return this;
		}

		// diskCache
		public a_2 a(com.b.a.a.a.a.d diskCache) {
			builder.diskCache(diskCache);
			return this;
		}

		// memoryCache
		public a_2 a(com.b.a.a.b.a.h memoryCache) {
			builder.memoryCache(memoryCache);
			return this;
		}

		// writeDebugLogs
		public a_2 b() {
			builder.writeDebugLogs();
			return this;
		}

		// build
		public e_2 c() {
			return new e_2(builder.build());
		}
	}
}
