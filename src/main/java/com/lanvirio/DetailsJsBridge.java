/*
 * Exposes one method to the detail page's script. It turns a site-relative path into a full URL,
 * looks up a MIME type from the file extension and asks the system to open it with a view intent.
 */
package com.lanvirio;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.lanvirio.util.ToastUtils;

class DetailsJsBridge {

	final DetailsActivity activity;

	DetailsJsBridge(DetailsActivity activity) {
		this.activity = activity;
	}

	// Page script calls this method by its name.
	@JavascriptInterface
	public void a(String url) {
		ToastUtils.showToast(activity.getApplicationContext(), "进入js方法");
		String fileUrl = "http://news.example" + url;
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
		// getMimeTypeFromExtension returns null for an unknown extension, which leaves the intent
		// with no type.
		String type = mimeTypeMap.getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(fileUrl), type);
		activity.startActivity(intent);
	}
}
