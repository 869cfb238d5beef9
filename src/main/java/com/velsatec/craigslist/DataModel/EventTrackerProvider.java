/*
 * Tracker choice stored as an int, 0 for None and 1 for Google; getEnum converts back and returns
 * null for any other number.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum EventTrackerProvider {
    None(0),
    Google(1);

    public final int rawValue;
    private static Map<Integer, EventTrackerProvider> map = new HashMap<Integer, EventTrackerProvider>();
    static {
        for(EventTrackerProvider value : EventTrackerProvider.values()) {
            map.put(value.rawValue, value);
        }
    }

    private EventTrackerProvider(int value) {
        this.rawValue = value;
    }

    public static EventTrackerProvider getEnum(int value) {
        return map.get(value);
    }
}
