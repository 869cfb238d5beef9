// Stand-in for Firebase JobDispatcher's GooglePlayDriver: keeps the scheduled jobs in this process and, at the end of a
// job's window, starts its JobService with the job's tag (recurring jobs are then posted again for their next window).
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {

	static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
	static final String EXTRA_TAG = "tag";

	private static final Map<String, Job> scheduled = new HashMap<>();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final Context context;

	public GooglePlayDriver(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public int schedule(Job job) {
		synchronized (scheduled) {
			Job previous = scheduled.put(job.getTag(), job);
			if (previous != null) handler.removeCallbacksAndMessages(previous);
		}
		handler.postAtTime(() -> {
			if (getJob(job.getTag()) != job) return;
			context.startService(new Intent(context, job.getService()).setAction(ACTION_EXECUTE).putExtra(EXTRA_TAG, job.getTag()));
			if (job.isRecurring()) schedule(job);
		}, job, SystemClock.uptimeMillis() + job.getTrigger().getWindowEnd() * 1000L);
		return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
	}

	static Job getJob(String tag) {
		synchronized (scheduled) {
			return scheduled.get(tag);
		}
	}

	/** A finished job is forgotten unless it recurs or asks to be rescheduled. */
	static void jobFinished(Context context, Job job, boolean needsReschedule) {
		if (needsReschedule) {
			new GooglePlayDriver(context).schedule(job);
		} else if (!job.isRecurring()) {
			synchronized (scheduled) {
				if (scheduled.get(job.getTag()) == job) scheduled.remove(job.getTag());
			}
		}
	}
}
