/*
 * Enumerates session types, each with an int rawValue, and maps a raw int back to its constant.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum SessionType {
    None(0),
    Home(1),
    Tile(2);

    private static Map<Integer, SessionType> map = new HashMap<Integer, SessionType>();

    public final int rawValue;
    private SessionType(int value) {
        this.rawValue = value;
    }

    /**
     * Looks up the constant by rawValue; an id with no constant, such as 3, returns null.
     */
    public static SessionType getEnum(int id) {
        return map.get(id);
    }

    static {
        for (SessionType value : SessionType.values()) {
            map.put(value.rawValue, value);
        }
    }
}
