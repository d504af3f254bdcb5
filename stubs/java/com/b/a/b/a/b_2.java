// Replacement for the obfuscated Universal Image Loader FailReason name: extends the real FailReason 1.9.5.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {

	public b_2(FailReason reason) {
		super(reason.getType(), reason.getCause());
	}

	// getType
	public FailType a() {
		return getType();
	}
}
