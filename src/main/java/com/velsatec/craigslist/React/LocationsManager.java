/*
 * React Native module that exposes a RecentItemsStore of string items to JavaScript as getAll,
 * insert and delete, each settling a promise from the store's Bolts task. The store is injected
 * into locationsRepository after construction, and every method dereferences it without a null
 * check.
 */
package com.velsatec.craigslist.React;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;

import org.json.JSONArray;
import org.json.JSONException;

public class LocationsManager extends ReactContextBaseJavaModule {
    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    public void setLocationsRepository(RecentItemsStore locationsRepository) {
        this.locationsRepository = locationsRepository;
    }

    /**
     * Set by LocationsManagerMembersInjector; null until then.
     */
    protected RecentItemsStore locationsRepository;

    public LocationsManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LocationsManager";
    }

    @ReactMethod
    public void getAll(Promise promise) {
        // The loaded result is wrapped in a JSONArray and converted for the bridge. A
        // JSONException rejects the promise with that exception.
        getLocationsRepository().loadRecentItems().onSuccess(task -> {
                try {
                    promise.resolve(JsonBridge.toWritableArray(new JSONArray(task.getResult())));
                } catch (JSONException e) {
                    promise.reject(e);
                }

                return null;
            }).continueWith(task -> {
                    if (Utilities.isFaulted(task)) {
                        promise.reject(new IllegalStateException("location getAll failed!"));
                    }

                    return null;
            });
    }

    @ReactMethod
    public void insert(String item, Promise promise) {
        getLocationsRepository().addRecentItem(item).continueWith(task -> {
                // Any outcome Utilities.isCompletedSuccessfully does not accept rejects with a
                // fixed message; the underlying error is not passed on.
                if (Utilities.isCompletedSuccessfully(task)) {
                    promise.resolve(null);
                } else {
                    promise.reject(new IllegalStateException("location insert failed"));
                }

                return null;
            });
    }

    @ReactMethod
    public void delete(String item, Promise promise) {
        getLocationsRepository().removeRecentItem(item).continueWith(task -> {
                // delete settles its promise the same way as insert.
                if (Utilities.isCompletedSuccessfully(task)) {
                    promise.resolve(null);
                } else {
                    promise.reject(new IllegalStateException("location delete failed"));
                }

                return null;
            });
    }
}
