// Stand-in for React Native's ReactActivityDelegate: loads an activity's main component into a ReactRootView and
// passes the activity's lifecycle to the ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
	private final Activity activity;
	private final String mainComponentName;
	private ReactRootView reactRootView;

	public ReactActivityDelegate(Activity activity, String mainComponentName) {
		this.activity = activity;
		this.mainComponentName = mainComponentName;
	}

	protected Bundle getLaunchOptions() {
		return null;
	}

	protected ReactNativeHost getReactNativeHost() {
		return ((ReactApplication) activity.getApplication()).getReactNativeHost();
	}

	protected void onCreate(Bundle savedInstanceState) {
		if (mainComponentName != null) {
			reactRootView = new ReactRootView(activity);
			reactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mainComponentName, getLaunchOptions());
			activity.setContentView(reactRootView);
		}
	}

	protected void onResume() {
		getReactNativeHost().getReactInstanceManager().onHostResume(activity);
	}

	protected void onPause() {
		getReactNativeHost().getReactInstanceManager().onHostPause(activity);
	}

	protected void onDestroy() {
		if (reactRootView != null) {
			reactRootView.unmountReactApplication();
			reactRootView = null;
		}
		getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
	}
}
