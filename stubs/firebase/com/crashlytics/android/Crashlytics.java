// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics): keeps the custom keys, which are logged with the
// exception when the app crashes (there is no crash report to send here).
package com.crashlytics.android;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics {

	private static final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	static {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			Log.e("Crashlytics", "Crash with keys " + keys, e);
			if (previous != null) previous.uncaughtException(thread, e);
		});
	}

	/** Sets the key to the value, replacing the previous one. */
	public static void setString(String key, String value) {
		keys.put(key, value);
	}
}
