// Stand-in for Firebase JobDispatcher's JobTrigger: when a scheduled job may run, as a window in seconds from scheduling.
package com.firebase.jobdispatcher;

public final class JobTrigger {

	private final int windowStart, windowEnd;

	JobTrigger(int windowStart, int windowEnd) {
		this.windowStart = windowStart;
		this.windowEnd = windowEnd;
	}

	public int getWindowStart() {
		return windowStart;
	}

	public int getWindowEnd() {
		return windowEnd;
	}
}
