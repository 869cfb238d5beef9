package com.velsatec.craigslist.Services;

import bolts.g;
import bolts.h;

import com.velsatec.craigslist.Interfaces.EventEmitter;

import java.util.Map;

public class EventTracker implements EventEmitter
{
	private h<Void> readySignal = new h<>();
	private io.reactivex.e.a_2<TrackedEvent> events = io.reactivex.e.a_2.a();

	public g<Void> whenReady()
	{
		return readySource().a();
	}

	public h<Void> readySource()
	{
		return readySignal;
	}

	public io.reactivex.e.a_2<TrackedEvent> eventStream()
	{
		return this.events;
	}

	@Override
	public EventEmitterHelper getHelper()
	{
		// A new helper bound to this tracker is created on each call; none is cached.
		return new EventEmitterHelper(this);
	}

	@Override
	public void emit(String eventName, Map<String, Object> eventParams) {
		whenReady().c(task -> {
			// The event keeps eventParams by reference, so later changes to the caller's map show
			// in the emitted event.
			events.onNext(new TrackedEvent(eventName, eventParams));
			return null;
		});
	}

	/**
	 * Non-static inner class: each event holds a reference to the EventTracker that created it.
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
