// Replacement for the obfuscated Universal Image Loader DisplayImageOptions name: holds a real DisplayImageOptions 1.9.5 (that class is final).
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	// DisplayImageOptions.Builder
	public static class a_2 {
		private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		// cacheInMemory
		public a_2 b(boolean cacheInMemory) {
			builder.cacheInMemory(cacheInMemory);
			return this;
		}

		// cacheOnDisk
		public a_2 c(boolean cacheOnDisk) {
			builder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		// considerExifParams
		public a_2 d(boolean considerExifParams) {
			builder.considerExifParams(considerExifParams);
			return this;
		}

		// imageScaleType
		public a_2 a(com.b.a.b.a.d scaleType) {
			builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(scaleType.name()));
			return this;
		}

		// bitmapConfig
		public a_2 a(Bitmap.Config config) {
			builder.bitmapConfig(config);
			return this;
		}

		// resetViewBeforeLoading
		public a_2 a(boolean resetView) {
			builder.resetViewBeforeLoading(resetView);
			return this;
		}

		// build
		public c_2 d() {
			return new c_2(builder.build());
		}
	}
}
