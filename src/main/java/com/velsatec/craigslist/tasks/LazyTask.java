/*
 * Wraps a factory so the Task it produces is created once, on the first getTask call, and shared
 * by every later caller and continuation. The continuation methods all start from that cached task
 * and chain onSuccess, so they run only after it completes without error or cancellation.
 */
package com.velsatec.craigslist.tasks;

import bolts.Continuation;
import bolts.Task;

import fj.F0;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class LazyTask<TResult> {
    /**
     * Holds null until the factory has returned; after that it holds either the Task or the
     * reference itself, used as a marker for a null result.
     */
    private final AtomicReference<Object> resultCache = new AtomicReference<>();
    private F0<Task<TResult>> factory;

    public LazyTask(F0<Task<TResult>> factory) {
        this.factory = factory;
    }

    public Task<TResult> getTask() {
        Object task = resultCache.get();
        // Double-checked: the lock-free read serves the cached case, and the second read under the
        // lock keeps two racing threads from both calling the factory.
        if (task == null) {
            synchronized (resultCache) {
                task = resultCache.get();
                if (task == null) {
                    // If the factory throws, nothing is cached and the next call tries it again.
                    task = factory.f();
                    // the cache itself marks that the factory returned null
                    if (task == null) {
                        task = resultCache;
                    }
                    resultCache.set(task);
                }
            }
        }

        // The marker is turned back into null for the caller.
        return task == resultCache ? null : (Task<TResult>) task;
    }


    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> contination, Executor executor) {
        // onSuccess passes a failure or cancellation of the cached task along without calling the
        // continuation.
        return getTask().onSuccess(contination, executor);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> contination) {
        return getTask().onSuccess(contination);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> contination) {
        return getTask().onSuccessTask(contination);
    }

}
