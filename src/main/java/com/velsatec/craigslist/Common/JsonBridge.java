package com.velsatec.craigslist.Common;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversions between org.json values, maps, Bundles and the React Native bridge types.
 */
public class JsonBridge {

    /**
     * True when the key is absent or holds JSON null.
     */
    public static boolean isNullOrMissing(JSONObject json, String key) {
        return json.isNull(key);
    }

    public static JSONObject mapToJsonObject(Map<String, Object> map) {
        return new JSONObject(map);
    }

    /**
     * Reads a JSON object of string values, e.g. stored HTTP headers.
     */
    public static Map<String, String> parseStringMap(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
    }

    /**
     * Nested maps and arrays become JSONObjects and JSONArrays.
     */
    public static JSONObject toJsonObject(Object readableMap) {
        return new JSONObject(((ReadableMap) readableMap).toHashMap());
    }

    /**
     * Objects become Bundles; an array of objects becomes a Bundle array, any other array a
     * String array.
     */
    public static Bundle toBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                bundle.putBundle(key, toBundle((JSONObject) value));
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                if (array.length() > 0 && array.get(0) instanceof JSONObject) {
                    Bundle[] items = new Bundle[array.length()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = toBundle(array.getJSONObject(i));
                    }
                    bundle.putParcelableArray(key, items);
                } else {
                    String[] items = new String[array.length()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = array.getString(i);
                    }
                    bundle.putStringArray(key, items);
                }
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else {
                bundle.putString(key, value == JSONObject.NULL ? null : value.toString());
            }
        }
        return bundle;
    }

    public static WritableArray toWritableArray(JSONArray array) throws JSONException {
        WritableArray result = Arguments.createArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                result.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                result.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                result.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                result.pushInt((Integer) value);
            } else if (value instanceof Number) {
                result.pushDouble(((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                result.pushNull();
            } else {
                result.pushString(value.toString());
            }
        }
        return result;
    }

    private static WritableMap toWritableMap(JSONObject json) throws JSONException {
        WritableMap result = Arguments.createMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                result.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                result.putArray(key, toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                result.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                result.putDouble(key, ((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                result.putNull(key);
            } else {
                result.putString(key, value.toString());
            }
        }
        return result;
    }
}
