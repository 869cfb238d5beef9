// Stand-in for React Native's Arguments: builds the JS values (WritableMap/WritableArray) handed across the bridge.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class Arguments {
	public static WritableMap createMap() {
		return new JavaOnlyMap();
	}

	public static WritableArray createArray() {
		return new JavaOnlyArray();
	}

	public static WritableMap makeNativeMap(Map<String, Object> map) {
		WritableMap result = createMap();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			put(result, entry.getKey(), entry.getValue());
		}
		return result;
	}

	public static WritableArray makeNativeArray(List objects) {
		WritableArray result = createArray();
		for (Object value : objects) {
			push(result, value);
		}
		return result;
	}

	public static WritableMap fromBundle(Bundle bundle) {
		WritableMap result = createMap();
		for (String key : bundle.keySet()) {
			put(result, key, bundle.get(key));
		}
		return result;
	}

	private static WritableArray fromArray(Object array) {
		WritableArray result = createArray();
		for (int i = 0; i < Array.getLength(array); i++) {
			push(result, Array.get(array, i));
		}
		return result;
	}

	private static void put(WritableMap map, String key, Object value) {
		Object jsValue = toJs(value);
		if (jsValue == null) {
			map.putNull(key);
		} else if (jsValue instanceof Boolean) {
			map.putBoolean(key, (Boolean) jsValue);
		} else if (jsValue instanceof Double) {
			map.putDouble(key, (Double) jsValue);
		} else if (jsValue instanceof String) {
			map.putString(key, (String) jsValue);
		} else if (jsValue instanceof WritableMap) {
			map.putMap(key, (WritableMap) jsValue);
		} else {
			map.putArray(key, (WritableArray) jsValue);
		}
	}

	private static void push(WritableArray array, Object value) {
		Object jsValue = toJs(value);
		if (jsValue == null) {
			array.pushNull();
		} else if (jsValue instanceof Boolean) {
			array.pushBoolean((Boolean) jsValue);
		} else if (jsValue instanceof Double) {
			array.pushDouble((Double) jsValue);
		} else if (jsValue instanceof String) {
			array.pushString((String) jsValue);
		} else if (jsValue instanceof WritableMap) {
			array.pushMap((WritableMap) jsValue);
		} else {
			array.pushArray((WritableArray) jsValue);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object toJs(Object value) {
		if (value == null || value instanceof Boolean || value instanceof String
				|| value instanceof WritableMap || value instanceof WritableArray) {
			return value;
		} else if (value instanceof Number) {
			return ((Number) value).doubleValue();
		} else if (value instanceof Map) {
			return makeNativeMap((Map<String, Object>) value);
		} else if (value instanceof List) {
			return makeNativeArray((List) value);
		} else if (value instanceof Bundle) {
			return fromBundle((Bundle) value);
		} else if (value.getClass().isArray()) {
			return fromArray(value);
		}
		throw new IllegalArgumentException("Could not convert " + value.getClass());
	}
}
