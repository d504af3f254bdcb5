// Stand-in for the Umeng SDK interface com.umeng.fb.e_2 (feedback sync listener).
package com.umeng.fb;

import java.util.List;

import com.umeng.fb.e.k;

public interface e_2 {

	// the user's replies that the sync sent
	void a(List<k> replies);

	// replies received from the developer
	void b(List<k> replies);
}
