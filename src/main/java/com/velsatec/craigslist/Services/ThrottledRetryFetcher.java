package com.velsatec.craigslist.Services;

import android.support.v4.util.Pair;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;

import java.net.URL;
import java.util.List;

/**
 * HttpClient wrapper that routes GET requests through a ThrottledWorkQueue; POST requests go
 * straight to the delegate.
 */
public class ThrottledRetryFetcher implements HttpClient {

    private final HttpClient delegate;
    private final ThrottledWorkQueue throttleQueue;
    private final int maxRetries;

    public HttpClient getDelegate() {
        return delegate;
    }

    public ThrottledWorkQueue getThrottleQueue() {
        return throttleQueue;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public ThrottledRetryFetcher(HttpClient delegate, ThrottledWorkQueue throttleQueue, int maxRetries) {
        this.delegate = delegate;
        this.throttleQueue = throttleQueue;
        this.maxRetries = maxRetries;
    }

    /**
     * Defaults maxRetries to 100.
     */
    public ThrottledRetryFetcher(HttpClient delegate, ThrottledWorkQueue throttleQueue) {
        this(delegate, throttleQueue, 100);
    }

    @Override
    public Task<HttpResult> get(URL url, CancellationToken cancellationToken) {
        // maxRetries is passed as the queue's priority argument, so it decides where this request
        // sits among pending items.
        return getThrottleQueue().schedule(
                () -> getDelegate().get(url, cancellationToken),
                getMaxRetries(), cancellationToken, null).onSuccess(task -> task.getResult());
    }

    @Override
    public Task<HttpResult> post2(URL url, List<Pair<String, Object>> params, CancellationToken cancellationToken) {
        return getDelegate().post2(url, params, cancellationToken);
    }

    @Override
    public FormSubmitter getFormSubmitter() {
        return new FormSubmitter(this);
    }
}
