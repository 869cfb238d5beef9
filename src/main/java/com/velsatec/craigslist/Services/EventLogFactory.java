/*
 * Builds LogEvent records stamped with the session's client id, the current time, the app name and
 * a version string. The version is read lazily and falls back to a fixed value when none is set.
 */
package com.velsatec.craigslist.Services;

import android.content.Context;

import bolts.Task;

import com.velsatec.craigslist.DataModel.EventLevel;
import com.velsatec.craigslist.DataModel.LogEvent;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.SessionManager;

import java.util.Date;

public class EventLogFactory implements LogService
{
	private String version;
	/**
	 * Fills the version with a fixed default on first read, so a log event never carries a null
	 * version.
	 */
	public String getVersion() {
		if (version == null)
			version = "1.4.5";
		return version;
	}

	private SessionManager sessionManager;
	public SessionManager getSessionManager() { return sessionManager; }

	private String appName;
	public String getAppName() { return appName; }

	private final Context context;

	public EventLogFactory(SessionManager sessionManager, String appName, Context context) {
		this.sessionManager = sessionManager;
		this.appName = appName;
		this.context = context;
	}

	@Override
	public LogEvent createLogEvent(String id, EventLevel level, Object context) {
		// A null context throws a NullPointerException here because its toString() text becomes
		// the event's payload. The timestamp is taken at creation, not when the event is written.
		return new LogEvent(getSessionManager().getClientId(),
				id,
				level,
				new Date(),
				getAppName(),
				getVersion(),
				context.toString()
		);
	}

	@Override
	public Task<Void> writeLog(LogEvent logEvent) {
		return Task.forResult(null);
	}
}
