// Stand-in for the JavaScript side of React Native running the app's bundle: one JS thread that takes the calls
// Java makes to JS modules and answers as the bundle does, calling native modules back by name as JS would.
package com.facebook.react.bundle;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class JsRuntime {
	private static final ExecutorService jsThread = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "mqt_js");
		thread.setDaemon(true);
		return thread;
	});

	public static void callFunction(ReactContext context, String module, String method, Object[] args) {
		if (module.equals("RCTDeviceEventEmitter") && method.equals("emit")) {
			jsThread.execute(() -> onDeviceEvent(context, (String) args[0], (ReadableMap) args[1]));
		} else {
			Log.e("ReactNativeJS", "Module " + module + " is not a registered callable module (calling " + method + ")");
		}
	}

	public static void runHeadlessTask(String taskKey, ReadableMap data, Runnable finished) {
		jsThread.execute(() -> {
			try {
				JsBundle.call(taskKey, new Object[] {data.toHashMap()});
			} catch (Exception e) {
				Log.e("ReactNativeJS", "Headless task " + taskKey + " failed", e);
			} finally {
				finished.run();
			}
		});
	}

	/**
	 * The app's call protocol: an event named after a bundle function with {callId, args} runs that function and
	 * answers DispatchManager.resolve(callId, {result}) or DispatchManager.reject(callId, message).
	 */
	private static void onDeviceEvent(ReactContext context, String eventName, ReadableMap data) {
		Map<String, Object> params = data.toHashMap();
		Map<String, Object> answer = new HashMap<>();
		try {
			answer.put("result", JsBundle.call(eventName, ((List<?>) params.get("args")).toArray()));
		} catch (Exception e) {
			callNative(context, "DispatchManager", "reject", params.get("callId"), e.toString());
			return;
		}
		callNative(context, "DispatchManager", "resolve", params.get("callId"), answer);
	}

	private static void callNative(ReactContext context, String moduleName, String methodName, Object... args) {
		for (NativeModule module : context.getNativeModules()) {
			if (!module.getName().equals(moduleName)) {
				continue;
			}
			for (Method method : module.getClass().getMethods()) {
				if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
					Class<?>[] types = method.getParameterTypes();
					Object[] nativeArgs = new Object[types.length];
					for (int i = 0; i < types.length; i++) {
						nativeArgs[i] = toNative(args[i], types[i]);
					}
					try {
						method.invoke(module, nativeArgs);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
					return;
				}
			}
		}
		throw new IllegalArgumentException(moduleName + "." + methodName + " is not a function");
	}

	@SuppressWarnings("unchecked")
	private static Object toNative(Object value, Class<?> type) {
		if (value instanceof Map) {
			return Arguments.makeNativeMap((Map<String, Object>) value);
		} else if (value instanceof List) {
			return Arguments.makeNativeArray((List<?>) value);
		} else if (value instanceof Number && (type == int.class || type == Integer.class)) {
			return ((Number) value).intValue();
		} else if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return value;
	}
}
