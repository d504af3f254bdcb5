// Replacement for the obfuscated httpmime MultipartEntity name: extends the real MultipartEntity of httpmime 4.5.14.
package org.c.a.a.a;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class g extends MultipartEntity {

	public g(d mode) {
		super(HttpMultipartMode.valueOf(mode.name()));
	}

	// addPart
	public void a(String name, ContentBody body) {
		addPart(name, body);
	}
}
