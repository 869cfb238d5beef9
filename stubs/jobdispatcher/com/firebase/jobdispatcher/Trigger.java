// Stand-in for Firebase JobDispatcher's Trigger: makes JobTriggers.
package com.firebase.jobdispatcher;

public final class Trigger {

	/** The job runs between windowStart and windowEnd seconds after it is scheduled (a recurring one again after each run). */
	public static JobTrigger executionWindow(int windowStart, int windowEnd) {
		if (windowStart < 0 || windowEnd < windowStart) throw new IllegalArgumentException("Invalid execution window");
		return new JobTrigger(windowStart, windowEnd);
	}
}
