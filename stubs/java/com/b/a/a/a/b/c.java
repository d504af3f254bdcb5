// Replacement for the obfuscated Universal Image Loader Md5FileNameGenerator name: extends the real Md5FileNameGenerator 1.9.5.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
