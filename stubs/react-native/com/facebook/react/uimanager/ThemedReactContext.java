// Stand-in for React Native's ThemedReactContext: the React context that views are made with, themed by their
// activity.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
	public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
		super(base);
		setNativeModules(reactApplicationContext.getNativeModules());
	}
}
