// Replacement for the obfuscated httpmime FileBody name: extends the real FileBody of httpmime 4.5.14.
package org.c.a.a.a.a;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

public class e extends FileBody {

	public e(File file) {
		super(file);
	}
}
