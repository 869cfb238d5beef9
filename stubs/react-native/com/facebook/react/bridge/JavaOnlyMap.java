// Stand-in for React Native's JavaOnlyMap: a ReadableMap/WritableMap over a plain map whose values are null,
// Boolean, Double, String, JavaOnlyMap or JavaOnlyArray.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public final class JavaOnlyMap implements WritableMap {
	private final Map<String, Object> values = new HashMap<>();

	static ReadableType typeOf(Object value) {
		if (value == null) {
			return ReadableType.Null;
		} else if (value instanceof Boolean) {
			return ReadableType.Boolean;
		} else if (value instanceof Double) {
			return ReadableType.Number;
		} else if (value instanceof String) {
			return ReadableType.String;
		} else if (value instanceof ReadableMap) {
			return ReadableType.Map;
		}
		return ReadableType.Array;
	}

	static Object toPlain(Object value) {
		if (value instanceof ReadableMap) {
			return ((ReadableMap) value).toHashMap();
		} else if (value instanceof ReadableArray) {
			return ((ReadableArray) value).toArrayList();
		}
		return value;
	}

	@Override
	public boolean hasKey(String name) {
		return values.containsKey(name);
	}

	@Override
	public boolean isNull(String name) {
		return values.get(name) == null;
	}

	@Override
	public boolean getBoolean(String name) {
		return (Boolean) values.get(name);
	}

	@Override
	public double getDouble(String name) {
		return (Double) values.get(name);
	}

	@Override
	public int getInt(String name) {
		return ((Double) values.get(name)).intValue();
	}

	@Override
	public String getString(String name) {
		return (String) values.get(name);
	}

	@Override
	public ReadableArray getArray(String name) {
		return (ReadableArray) values.get(name);
	}

	@Override
	public ReadableMap getMap(String name) {
		return (ReadableMap) values.get(name);
	}

	@Override
	public ReadableType getType(String name) {
		return typeOf(values.get(name));
	}

	@Override
	public HashMap<String, Object> toHashMap() {
		HashMap<String, Object> map = new HashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			map.put(entry.getKey(), toPlain(entry.getValue()));
		}
		return map;
	}

	@Override
	public void putNull(String key) {
		values.put(key, null);
	}

	@Override
	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	@Override
	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	@Override
	public void putInt(String key, int value) {
		values.put(key, (double) value);
	}

	@Override
	public void putString(String key, String value) {
		values.put(key, value);
	}

	@Override
	public void putArray(String key, WritableArray value) {
		values.put(key, value);
	}

	@Override
	public void putMap(String key, WritableMap value) {
		values.put(key, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
