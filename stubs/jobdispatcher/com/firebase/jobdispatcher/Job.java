// Stand-in for Firebase JobDispatcher's Job: a job for a JobService, built by FirebaseJobDispatcher.newJobBuilder().
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job implements JobParameters {

	private final Class<? extends JobService> service;
	private final String tag;
	private final boolean recurring;
	private final JobTrigger trigger;
	private final Bundle extras;

	private Job(Builder builder) {
		service = builder.service;
		tag = builder.tag;
		recurring = builder.recurring;
		trigger = builder.trigger;
		extras = builder.extras;
	}

	public Class<? extends JobService> getService() {
		return service;
	}

	@Override
	public String getTag() {
		return tag;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public JobTrigger getTrigger() {
		return trigger;
	}

	@Override
	public Bundle getExtras() {
		return extras;
	}

	public static final class Builder {
		private Class<? extends JobService> service;
		private String tag;
		private boolean recurring;
		private JobTrigger trigger = Trigger.executionWindow(0, 30);
		private Bundle extras;

		Builder() {
		}

		public Builder setService(Class<? extends JobService> service) {
			this.service = service;
			return this;
		}

		/** Identifies the job: scheduling a job with the tag of a scheduled one replaces it. */
		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder setRecurring(boolean recurring) {
			this.recurring = recurring;
			return this;
		}

		public Builder setTrigger(JobTrigger trigger) {
			this.trigger = trigger;
			return this;
		}

		public Builder setExtras(Bundle extras) {
			this.extras = extras;
			return this;
		}

		public Job build() {
			if (service == null || tag == null) throw new IllegalStateException("A job needs a service and a tag");
			return new Job(this);
		}
	}
}
