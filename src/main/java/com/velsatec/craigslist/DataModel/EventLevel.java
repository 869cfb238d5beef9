/*
 * Event severity levels whose raw values rise by one from Trace at 0 to Fault at 5, with getEnum
 * mapping an int back or returning null when out of range.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum EventLevel {
    Trace(0),
    Information(1),
    Warning(2),
    Error(3),
    Critical(4),
    Fault(5);

    public final int rawValue;
    private static Map<Integer, EventLevel> map = new HashMap<Integer, EventLevel>();
    static {
        for(EventLevel value : EventLevel.values()) {
            map.put(value.rawValue, value);
        }
    }

    private EventLevel(int value) {
        this.rawValue = value;
    }

    public static EventLevel getEnum(int value) {
        return  map.get(value);
    }
}
