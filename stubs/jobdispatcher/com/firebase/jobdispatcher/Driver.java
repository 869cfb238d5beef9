// Stand-in for Firebase JobDispatcher's Driver: what actually schedules jobs for a FirebaseJobDispatcher.
package com.firebase.jobdispatcher;

public interface Driver {

	/** Returns one of the FirebaseJobDispatcher.SCHEDULE_RESULT_ codes. */
	int schedule(Job job);
}
