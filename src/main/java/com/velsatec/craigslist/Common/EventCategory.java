package com.velsatec.craigslist.Common;

/**
 * rawValue is the category name sent to the event log.
 */
public enum EventCategory {
    track("track");

    public final String rawValue;

    EventCategory(String value) {
        this.rawValue = value;
    }
}
