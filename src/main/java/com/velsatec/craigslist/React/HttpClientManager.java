package com.velsatec.craigslist.React;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * React Native module "HttpClientManager". JS fetches pages through the app's anonymous HTTP client and gets
 * {responseUri, statusCode, responseString}.
 */
public class HttpClientManager extends ReactContextBaseJavaModule {
    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    /**
     * Set by HttpClientManagerMembersInjector.
     */
    protected HttpClientFactory httpClientFactory;

    public HttpClientManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "HttpClientManager";
    }

    @ReactMethod
    public void get(String url, Promise promise) {
        URL link;
        try {
            link = new URL(url);
        } catch (MalformedURLException e) {
            promise.reject(e);
            return;
        }

        getHttpClientFactory().getAnonymousClient().get(link, null).continueWith(task -> {
            if (task.isFaulted()) {
                promise.reject(task.getError());
            } else {
                WritableMap result = Arguments.createMap();
                result.putString("responseUri", task.getResult().getResponseUri().toString());
                result.putInt("statusCode", task.getResult().getStatusCode());
                result.putString("responseString", task.getResult().getResponseString());
                promise.resolve(result);
            }
            return null;
        });
    }
}
