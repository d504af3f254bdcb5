// Stand-in for the Umeng SDK class SocializeListeners (social): the callbacks of sign-in, user info and sign-out.
package com.umeng.socialize.controller.listener;

import java.util.Map;

import android.os.Bundle;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.g;

public class SocializeListeners {

	public interface SocializeClientListener {
		void onStart();

		void onComplete(int status, SocializeEntity entity);
	}

	public interface UMAuthListener {
		// onStart
		void a(g platform);

		// onError
		void a(com.umeng.socialize.a.a_2 error, g platform);

		// onComplete
		void a(Bundle value, g platform);

		// onCancel
		void b(g platform);
	}

	public interface UMDataListener {
		// onStart
		void a();

		// onComplete
		void a(int status, Map<String, Object> info);
	}
}
