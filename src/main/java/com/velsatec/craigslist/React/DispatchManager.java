package com.velsatec.craigslist.React;

import android.content.Intent;

import bolts.TaskCompletionSource;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Services.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * React Native module "DispatchManager". Each event of the tracker's stream is a call of a bundle function: it
 * goes to JS as a device event named after the function with {callId, args}, and JS answers through resolve or
 * reject with that callId. Once JS is up the tracker is signalled ready, which lets queued calls out. JS screens
 * also close themselves through dismiss.
 */
public class DispatchManager extends ReactContextBaseJavaModule {
    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setEventEmitter(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    /**
     * Set by DispatchManagerMembersInjector; it must be the app's EventTracker.
     */
    protected EventEmitter eventEmitter;

    private final AtomicInteger lastCallId = new AtomicInteger();
    private final Map<String, TaskCompletionSource<Object>> pendingCalls = new ConcurrentHashMap<>();
    private io.reactivex.disposables.Disposable subscription;

    public DispatchManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DispatchManager";
    }

    @Override
    public void initialize() {
        EventTracker tracker = (EventTracker)getEventEmitter();
        subscription = tracker.eventStream().subscribe(this::dispatch);
        tracker.readySource().trySetResult(null);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        subscription.dispose();
        super.onCatalystInstanceDestroy();
    }

    @SuppressWarnings("unchecked")
    private void dispatch(EventTracker.TrackedEvent event) {
        String callId = String.valueOf(lastCallId.incrementAndGet());
        pendingCalls.put(callId, (TaskCompletionSource<Object>)event.getEventParams().get("completion"));
        List<Object> args = new ArrayList<>();
        for (Object arg : (Object[])event.getEventParams().get("args")) {
            args.add(toJsValue(arg));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("callId", callId);
        data.put("args", args);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(event.getEventName(), Arguments.makeNativeMap(data));
    }

    /**
     * JSON values become the plain maps and lists the bridge converts; JSONObject.NULL becomes null.
     */
    private static Object toJsValue(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject)value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJsValue(json.opt(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray json = (JSONArray)value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                list.add(toJsValue(json.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * answer is {result}: the function's value as JS gave it.
     */
    @ReactMethod
    public void resolve(String callId, ReadableMap answer) {
        Object result;
        switch (answer.getType("result")) {
            case Boolean:
                result = answer.getBoolean("result");
                break;
            case Number:
                result = answer.getDouble("result");
                break;
            case String:
                result = answer.getString("result");
                break;
            case Map:
                result = answer.getMap("result");
                break;
            case Array:
                result = answer.getArray("result");
                break;
            default:
                result = null;
        }
        pendingCalls.remove(callId).trySetResult(result);
    }

    @ReactMethod
    public void reject(String callId, String message) {
        pendingCalls.remove(callId).trySetError(new Exception(message));
    }

    /**
     * Broadcasts com.velsatec.cplus.dismiss.&lt;viewName&gt; with the result as JSON in the "json" extra, which
     * the screen showing that view listens for.
     */
    @ReactMethod
    public void dismiss(String viewName, ReadableMap result) {
        Intent intent = new Intent("com.velsatec.cplus.dismiss." + viewName);
        intent.putExtra("json", new JSONObject(result.toHashMap()).toString());
        getReactApplicationContext().sendBroadcast(intent);
    }
}
