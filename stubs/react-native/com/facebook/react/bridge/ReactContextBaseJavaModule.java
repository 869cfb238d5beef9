// Stand-in for React Native's ReactContextBaseJavaModule: base of a native module bound to its React context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
	private final ReactApplicationContext reactApplicationContext;

	public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
		reactApplicationContext = reactContext;
	}

	protected final ReactApplicationContext getReactApplicationContext() {
		return reactApplicationContext;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void onCatalystInstanceDestroy() {
	}
}
