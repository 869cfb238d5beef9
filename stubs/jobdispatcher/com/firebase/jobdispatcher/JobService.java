// Stand-in for Firebase JobDispatcher's JobService: a Service that runs the jobs GooglePlayDriver starts it for.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

	private final Set<Job> running = new HashSet<>();

	/**
	 * Runs the job on the main thread. Returns whether work goes on in the background, in which case jobFinished must
	 * be called when it ends.
	 */
	public abstract boolean onStartJob(JobParameters job);

	/** Called for a job still running when the service is stopped; returns whether it should run again. */
	public abstract boolean onStopJob(JobParameters job);

	public final void jobFinished(JobParameters job, boolean needsReschedule) {
		if (running.remove(job)) GooglePlayDriver.jobFinished(this, (Job) job, needsReschedule);
		if (running.isEmpty()) stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Job job = intent == null ? null : GooglePlayDriver.getJob(intent.getStringExtra(GooglePlayDriver.EXTRA_TAG));
		if (job != null) {
			running.add(job);
			if (!onStartJob(job)) jobFinished(job, false);
		} else if (running.isEmpty()) {
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		for (Job job : running) {
			GooglePlayDriver.jobFinished(this, job, onStopJob(job));
		}
		running.clear();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
