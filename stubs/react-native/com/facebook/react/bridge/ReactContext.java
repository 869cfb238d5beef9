// Stand-in for React Native's ReactContext: the context of a running React instance, holding its native modules
// and the way to call JS modules (which run in the stand-in bundle, com.facebook.react.bundle.JsRuntime).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.bundle.JsRuntime;
import com.facebook.react.common.LifecycleState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
	private List<NativeModule> nativeModules = new ArrayList<>();
	private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

	public ReactContext(Context base) {
		super(base);
	}

	public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
		return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
				(proxy, method, args) -> {
					JsRuntime.callFunction(this, jsInterface.getSimpleName(), method.getName(), args);
					return null;
				}));
	}

	public List<NativeModule> getNativeModules() {
		return nativeModules;
	}

	public void setNativeModules(List<NativeModule> nativeModules) {
		this.nativeModules = nativeModules;
	}

	public LifecycleState getLifecycleState() {
		return lifecycleState;
	}

	public void onHostResume() {
		lifecycleState = LifecycleState.RESUMED;
	}

	public void onHostPause() {
		lifecycleState = LifecycleState.BEFORE_RESUME;
	}

	public void onHostDestroy() {
		lifecycleState = LifecycleState.BEFORE_CREATE;
	}
}
