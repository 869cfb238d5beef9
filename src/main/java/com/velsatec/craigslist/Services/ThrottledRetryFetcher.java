/*
 * Wraps another HttpClient so that GET requests pass through a ThrottledWorkQueue while POST
 * requests go straight to the wrapped client. get schedules the delegate call as queue work at
 * this fetcher's priority and returns the queue's task. The form submitter built here goes through
 * this wrapper as well.
 */
package com.velsatec.craigslist.Services;

import android.support.v4.util.Pair;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;

import java.net.URL;
import java.util.List;

public class ThrottledRetryFetcher implements HttpClient {

    private final HttpClient delegate;
    private final ThrottledWorkQueue throttledWorkQueue;
    private final int priority;

    public HttpClient getDelegate() {
        return delegate;
    }

    public ThrottledWorkQueue getThrottledWorkQueue() {
        return throttledWorkQueue;
    }

    public int getPriority() {
        return priority;
    }

    public ThrottledRetryFetcher(HttpClient delegate, ThrottledWorkQueue throttledWorkQueue, int priority) {
        this.delegate = delegate;
        this.throttledWorkQueue = throttledWorkQueue;
        this.priority = priority;
    }

    /**
     * Defaults priority to 100.
     */
    public ThrottledRetryFetcher(HttpClient delegate, ThrottledWorkQueue throttledWorkQueue) {
        this(delegate, throttledWorkQueue, 100);
    }

    /**
     * The delegate's get is not invoked until the queue runs the item. onSuccess passes a
     * cancelled or faulted queue task through unchanged and maps a success to its result.
     */
    @Override
    public Task<HttpResult> get(URL url, CancellationToken cancellationToken) {
        // The priority is passed to the queue, so it decides where this request sits among
        // pending items.
        return getThrottledWorkQueue().schedule(
                () -> getDelegate().get(url, cancellationToken),
                getPriority(), cancellationToken, null).onSuccess(task -> task.getResult());
    }

    /**
     * Not queued, so POST requests skip the spacing and slot limits that apply to GET requests.
     */
    @Override
    public Task<HttpResult> post2(URL url, List<Pair<String, Object>> params, CancellationToken cancellationToken) {
        return getDelegate().post2(url, params, cancellationToken);
    }

    @Override
    public FormSubmitter getFormSubmitter() {
        return new FormSubmitter(this);
    }
}
