// Replacement for the obfuscated Universal Image Loader ImageLoader name: extends the real ImageLoader 1.9.5 and hands each call on to it.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 extends ImageLoader {
	private static volatile d_2 instance;

	protected d_2() {
	}

	// getInstance
	public static d_2 a() {
		if (instance == null) {
			synchronized (d_2.class) {
				if (instance == null) {
					instance = new d_2();
				}
			}
		}
		return instance;
	}

	// init
	public void a(e_2 configuration) {
		init(configuration.configuration);
	}

	// displayImage
	public void a(String uri, ImageView imageView) {
		displayImage(uri, imageView);
	}

	public void a(String uri, ImageView imageView, c_2 options) {
		displayImage(uri, imageView, real(options));
	}

	public void a(String uri, ImageView imageView, c_2 options, com.b.a.b.f.a_2 listener) {
		displayImage(uri, imageView, real(options), listener);
	}

	public void displayImage(String uri, ImageView imageView, c_2 options) {
		displayImage(uri, imageView, real(options));
	}

	public void displayImage(String uri, ImageView imageView, c_2 options, ImageLoadingListener listener) {
		displayImage(uri, imageView, real(options), listener);
	}

	// null options: the loader's defaults
	private static DisplayImageOptions real(c_2 options) {
		return options == null ? null : options.options;
	}

	// clearMemoryCache
	public void d() {
		clearMemoryCache();
	}

	// clearDiskCache
	public void f() {
		clearDiskCache();
	}

	public void clearCache() {
		clearMemoryCache();
	}
}
