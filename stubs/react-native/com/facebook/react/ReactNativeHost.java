// Stand-in for React Native's ReactNativeHost: makes the application's one ReactInstanceManager from its packages.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
	private final Application application;
	private ReactInstanceManager reactInstanceManager;

	protected ReactNativeHost(Application application) {
		this.application = application;
	}

	public synchronized ReactInstanceManager getReactInstanceManager() {
		if (reactInstanceManager == null) {
			reactInstanceManager = createReactInstanceManager();
		}
		return reactInstanceManager;
	}

	protected ReactInstanceManager createReactInstanceManager() {
		return new ReactInstanceManager(application, getPackages());
	}

	protected abstract List<ReactPackage> getPackages();
}
