// Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher: schedules Jobs through its Driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

	public static final int SCHEDULE_RESULT_SUCCESS = 0;

	private final Driver driver;

	public FirebaseJobDispatcher(Driver driver) {
		this.driver = driver;
	}

	public Job.Builder newJobBuilder() {
		return new Job.Builder();
	}

	public int schedule(Job job) {
		return driver.schedule(job);
	}

	/** Like schedule, but throws when the job could not be scheduled. */
	public void mustSchedule(Job job) {
		int result = schedule(job);
		if (result != SCHEDULE_RESULT_SUCCESS) throw new ScheduleFailedException("Scheduling failed: " + result);
	}

	public static final class ScheduleFailedException extends RuntimeException {
		ScheduleFailedException(String message) {
			super(message);
		}
	}
}
