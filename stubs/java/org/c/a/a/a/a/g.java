// Replacement for the obfuscated httpmime StringBody name: extends the real StringBody of httpmime 4.5.14.
package org.c.a.a.a.a;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;

public class g extends StringBody {

	public g(String text, Charset charset) throws UnsupportedEncodingException {
		super(text, charset);
	}
}
