/*
 * Shows the page named by the EXTRA_URL intent extra in a JavaScript-enabled WebView with a
 * progress bar. ChooserChromeClient advances the bar and answers the page's file inputs by opening
 * a system chooser for images. The pending callback waits in filePathCallback until
 * onActivityResult delivers the picked Uri or null. PageLoadClient hides the bar when a page
 * finishes or fails.
 */
package com.lanvirio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanvirio.android.R;
import com.lanvirio.base.BaseShareActivity;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseShareActivity {
	private static final int REQUEST_FILE_CHOOSER = 1;// 选择相册标记
	public static final String EXTRA_URL = "url";
	private WebView webView;
	private ProgressBar progressBar;
	/**
	 * Pending callback of the page's file input: set by every openFileChooser variant and cleared
	 * after one delivery.
	 */
	ValueCallback<Uri> filePathCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		setupViews();
	}

	/** webview 的初始化 */
	private void setupViews() {
		webView = (WebView) findViewById(R.id.wv_content);
		configureSettings(webView.getSettings());
		webView.setWebChromeClient(new ChooserChromeClient());
		webView.setWebViewClient(new PageLoadClient());
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

		progressBar = (ProgressBar) findViewById(R.id.ss_htmlprogessbar);
		// Visible from the start; PageLoadClient hides it on finish or error.
		progressBar.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	private void configureSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);// 设置支持js
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_FILE_CHOOSER) {

			if (filePathCallback != null) {

				// A cancelled pick or missing data passes null rather than skipping the callback,
				// so the page's input always gets an answer.
				Uri result = data == null || resultCode != RESULT_OK ? null
						: data.getData();

				filePathCallback.onReceiveValue(result);

				// Cleared so a later result with this request code cannot reach a callback that
				// was already answered.
				filePathCallback = null;
			}
		}
	}

	private class ChooserChromeClient extends WebChromeClient {

		@Override
		public View getVideoLoadingProgressView() {
			return new View(getApplicationContext());
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress 100 is not drawn because onPageFinished hides the bar.
			if (newProgress != 100) {
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * The three overloads share one flow: keep the callback, open a chooser for openable image
		 * content, and wait for REQUEST_FILE_CHOOSER. acceptType and capture are ignored, so only
		 * images are offered.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType, String capture) {
			filePathCallback = uploadFile;
			// 设置intent
			Intent pickImg = new Intent(Intent.ACTION_GET_CONTENT);
			pickImg.addCategory(Intent.CATEGORY_OPENABLE);
			pickImg.setType("image/*");
			// 设置标题
			Intent chooserIntent = Intent.createChooser(pickImg, "File Chooser");
			startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
		}

		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType) {
			filePathCallback = uploadFile;
			// 设置intent
			Intent pickImg = new Intent(Intent.ACTION_GET_CONTENT);
			pickImg.addCategory(Intent.CATEGORY_OPENABLE);
			pickImg.setType("image/*");
			// 设置标题
			Intent chooserIntent = Intent.createChooser(pickImg,
					"File Browser");
			startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
		}

		public void openFileChooser(ValueCallback<Uri> uploadFile) {
			filePathCallback = uploadFile;
			// 设置intent
			Intent pickImg = new Intent(Intent.ACTION_GET_CONTENT);
			pickImg.addCategory(Intent.CATEGORY_OPENABLE);
			pickImg.setType("image/*");
			// 设置标题
			Intent chooserIntent = Intent.createChooser(pickImg, "File Chooser");
			startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
		}

		// Android 5 and later call this one: the same chooser, its Uri handed on as the page's array
		@Override
		public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePaths,
				FileChooserParams fileChooserParams) {
			openFileChooser(new ValueCallback<Uri>() {
				public void onReceiveValue(Uri uri) {
					// A null Uri stays null, so a cancel reaches the page as no selection; a
					// picked Uri becomes a one-element array.
					filePaths.onReceiveValue(uri == null ? null : new Uri[] { uri });
				}
			});
			// Returning true tells the WebView this client will answer filePaths itself.
			return true;
		}
	}

	private class PageLoadClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			WebSettings webSettings = view.getSettings();

			webSettings.setJavaScriptEnabled(true);

			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			progressBar.setVisibility(View.GONE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}
}
