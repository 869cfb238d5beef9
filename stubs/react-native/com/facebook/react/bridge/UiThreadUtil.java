// Stand-in for React Native's UiThreadUtil: runs on and checks for the main (UI) thread.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {
	private static boolean isOnUiThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static void assertOnUiThread() {
		if (!isOnUiThread()) {
			throw new AssertionError("Expected to run on UI thread!");
		}
	}

	public static void runOnUiThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
