/*
 * Emits named events with their parameters into an RxJava PublishSubject, but only once the ready
 * signal has completed. emit() chains delivery onto the whenReady() task. Events sent before
 * readySource() is given a result therefore wait and are then delivered. If the signal ends in an
 * error or is cancelled, onSuccess skips them.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Interfaces.EventEmitter;

import java.util.Map;

public class EventTracker implements EventEmitter
{
	/**
	 * Completed by whoever owns readySource(). Until then every emitted event is held back as a
	 * pending continuation.
	 */
	private TaskCompletionSource<Void> readySignal = new TaskCompletionSource<>();
	/**
	 * A PublishSubject replays nothing, so a subscriber only sees events pushed after it
	 * subscribed.
	 */
	private io.reactivex.subjects.PublishSubject<TrackedEvent> events = io.reactivex.subjects.PublishSubject.create();

	public Task<Void> whenReady()
	{
		return readySource().getTask();
	}

	public TaskCompletionSource<Void> readySource()
	{
		return readySignal;
	}

	public io.reactivex.subjects.PublishSubject<TrackedEvent> eventStream()
	{
		return this.events;
	}

	@Override
	public EventEmitterHelper getHelper()
	{
		return new EventEmitterHelper(this);
	}

	@Override
	public void emit(String eventName, Map<String, Object> eventParams) {
		// Each call adds its own continuation to the ready task. Once that task succeeds, every
		// pending event is pushed onto the stream.
		whenReady().onSuccess(task -> {
			events.onNext(new TrackedEvent(eventName, eventParams));
			return null;
		});
	}

	/**
	 * An inner, non-static class, so each instance keeps a reference to the EventTracker that
	 * created it.
	 */
	public class TrackedEvent {
		private String eventName;
		private Map<String, Object> eventParams;

		public String getEventName() { return eventName; }
		public Map<String, Object> getEventParams() { return eventParams; }

		public TrackedEvent(String eventName, Map<String, Object> eventParams) {
			this.eventName = eventName;
			this.eventParams = eventParams;
		}
	}
}
