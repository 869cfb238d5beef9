package com.velsatec.craigslist.DataModel;

import java.util.Date;

public class LogEvent {
    private final String token;
    private final String id;
    private final EventLevel level;
    private final Date timestamp;
    private final String appName;
    private final String version;
    private final String context;

    public LogEvent(String token, String id, EventLevel level, Date timestamp, String appName, String version, String context) {
        this.token = token;
        this.id = id;
        this.level = level;
        this.timestamp = timestamp;
        this.appName = appName;
        this.version = version;
        this.context = context;
    }

    public String getToken() { return token; }
    public String getId() { return id; }
    public EventLevel getLevel() { return level; }
    public Date getTimestamp() { return timestamp; }
    public String getAppName() { return appName; }
    public String getVersion() { return version; }
    public String getContext() { return context; }
}
