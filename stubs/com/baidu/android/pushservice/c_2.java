// Plain stand-in for the obfuscated Baidu push PushManager (a push service, not rebuilt): it accepts
// the start call and the tags; no push message ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

/**
 * Both methods have empty bodies, so nothing starts and the tags go nowhere, unlike PushManager,
 * which starts the push service and sets the tags.
 */
public final class c_2 {

	private c_2() {
	}

	/** startWork(Context, LOGIN_TYPE_API_KEY, apiKey) */
	public static void a(Context context, String apiKey) {
	}

	/** setTags(Context, List) */
	public static void a(Context context, List<String> tags) {
	}
}
