package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.facebook.react.bridge.ReadableMap;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.PostUploader;

import java.net.URL;

import org.json.JSONException;

/**
 * Hands a managed post's page to "IManagedPostDetailsParser.parse" and merges any map it returns
 * into the post in place.
 */
public class TrackedSubmitter implements PostUploader {
    private final EventEmitter services;

    public TrackedSubmitter(EventEmitter services) {
        this.services = services;
    }

    @Override
    public Task<Void> parseDetails(String html, URL pageUrl, ManagedPost post, CancellationToken cancel) {
        Object postJson;
        try {
            postJson = post.getJsonObject();
        } catch (JSONException e) {
            return Task.forError(e);
        }
        String origin = String.format("%s://%s", pageUrl.getProtocol(), pageUrl.getAuthority());
        return services.getHelper()
                .invoke("IManagedPostDetailsParser.parse", new Object[]{html, origin, postJson})
                .onSuccess(t -> {
                    if (t.getResult() instanceof ReadableMap)
                        post.copyFrom(JsonBridge.toJsonObject(t.getResult()));
                    return null;
                });
    }
}
