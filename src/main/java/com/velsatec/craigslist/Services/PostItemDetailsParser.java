/*
 * Hands post-page parsing to named functions called through the event emitter's helper, then
 * merges what they return into the supplied PostItem. Each of the three methods sends the page
 * body and the post's current JSON; parseDetails also sends the page origin. When the call's task
 * succeeds with a ReadableMap, it is converted and copied into the post. The returned task
 * completes only after that merge, so callers awaiting it see the updated post.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.CancellationToken;
import bolts.Task;

import com.facebook.react.bridge.ReadableMap;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.PostItemSaver;

import java.net.URL;

public class PostItemDetailsParser implements PostItemSaver {

    /**
     * Settable after construction. Each parse call reads the current emitter at call time.
     */
    private EventEmitter client;
    public EventEmitter getClient() { return this.client; }
    public void setClient(EventEmitter value) { this.client = value; }

    public PostItemDetailsParser(EventEmitter client) {
        this.setClient(client);
    }

    @Override
    public Task<Void> parseDetails(String pageBody, URL pageUrl, PostItem data, CancellationToken cancellationToken) {

        String origin = String.format(
            "%s://%s",
            pageUrl.getProtocol(),
            pageUrl.getHost());

        Task<Void> task;

        // The catch covers only exceptions thrown while issuing the call. Failures inside the
        // returned task are not caught here and surface as a faulted task.
        try {
            task = this.getClient().getHelper().callFunction(
                "IPostItemDetailsParser.parse",
                new Object[]{pageBody, origin, data.jsonObject()})
                    .onSuccess(loadTask -> {
                        // Only a ReadableMap is merged. A null or non-map result leaves data
                        // untouched, and the task still succeeds with null.
                        if (loadTask.getResult() instanceof ReadableMap) {
                            data.copyFrom(JsonBridge.toJsonObject(loadTask.getResult()));
                        }
                        return null;
                    });
        } catch (Exception err) {
            Log.e("PostIemDetailsParser", err.getLocalizedMessage());
            // The error becomes a successful null task. Callers cannot tell a call that failed to
            // start from one that returned nothing.
            task = Task.forResult(null);
        }
        return task;
    }

    @Override
    public Task<Void> parseReply(String pageBody, PostItem data) {

        Task<Void> task;
        try {
            // Calls parseReply, with the same merge rule and error handling as parseDetails.
            task = this.getClient().getHelper()
                    .callFunction("IPostItemDetailsParser.parseReply",
                            new Object[]{pageBody, data.jsonObject()})
                    .onSuccess(loadTask -> {
                        if (loadTask.getResult() instanceof ReadableMap) {
                            data.copyFrom(JsonBridge.toJsonObject(loadTask.getResult()));
                        }
                        return null;
                    });
        } catch (Exception err) {
            Log.e("PostIemDetailsParser", err.getLocalizedMessage());
            task = Task.forResult(null);

        }
        return task;
    }

    @Override
    public Task<Void> parseShowContact(String pageBody, PostItem data) {
        Task<Void> task;

        try {
            // Calls parseShowContact, with the same merge rule and error handling as
            // parseDetails.
            task = this.getClient().getHelper()
                    .callFunction("IPostItemDetailsParser.parseShowContact",
                            new Object[]{pageBody, data.jsonObject()})
                    .onSuccess(loadTask -> {
                        if (loadTask.getResult() instanceof ReadableMap) {
                            data.copyFrom(JsonBridge.toJsonObject(loadTask.getResult()));
                        }
                        return null;
                    });

        } catch (Exception err) {
            Log.e("PostIemDetailsParser", err.getLocalizedMessage());
            task = Task.forResult(null);
        }

        return task;
    }
}
