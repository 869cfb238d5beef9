/*
 * Announcement styles stored as ints 0 to 2, with getEnum mapping a stored int back to its style
 * or giving null.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum  AnnouncementType {
    silent(0),
    animation(1),
    popup(2);

    public final int rawValue;

    private AnnouncementType(int value) {
        this.rawValue = value;
    }
    /**
     * The map is filled in the static block because enum constants are built before static fields,
     * so constructors cannot register themselves.
     */
    private static Map<Integer, AnnouncementType> map = new HashMap<Integer, AnnouncementType>();
    static {
        for(AnnouncementType value : AnnouncementType.values()) {
            map.put(value.rawValue, value);
        }
    }
    public static AnnouncementType getEnum(int value) {
        return  map.get(value);
    }
}
