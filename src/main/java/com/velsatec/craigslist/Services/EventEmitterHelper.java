package com.velsatec.craigslist.Services;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Calls a function of the JS bundle by name ("IName.method"). The call goes out through the tracker as an event
 * named after the function, carrying the arguments and the completion source; React.DispatchManager passes it to
 * JS and completes the task with the value JS answers (a ReadableMap, ReadableArray, String, Double, Boolean or
 * null) or with the JS error. The tasks are untyped: each caller reads the value as what its function returns.
 */
public class EventEmitterHelper
{
	private final EventTracker tracker;

	public EventEmitterHelper(EventTracker tracker)
	{
		this.tracker = tracker;
	}

	public Task invoke(String name, Object[] args)
	{
		TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
		Map<String, Object> params = new HashMap<>();
		params.put("args", args);
		params.put("completion", completion);
		tracker.emit(name, params);
		return completion.getTask();
	}

	public Task emit(String name, Object... args)
	{
		return invoke(name, args);
	}

	public Task callFunction(String name, Object[] args)
	{
		return invoke(name, args);
	}

	public Task invokeMethod(String name, Object[] args)
	{
		return invoke(name, args);
	}

	/**
	 * A failed or cancelled call gives the fallback's task; otherwise next continues from the call.
	 */
	public <R> Task<R> callWithFallback(String name, Object[] args, Callable<Task<R>> fallback, Continuation<Object, Task<R>> next)
	{
		Task<Object> call = invoke(name, args);
		return call.continueWithTask(task -> task.isFaulted() || task.isCancelled() ? fallback.call() : next.then(task));
	}
}
