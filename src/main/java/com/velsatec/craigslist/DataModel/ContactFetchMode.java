/*
 * Contact fetch modes stored as consecutive ints 0 to 4; they are exclusive values, not bits, so
 * getEnum maps each int to one mode and gives null otherwise.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum ContactFetchMode {
    None(0),
    BatchFetch(1),
    PrefetchReply(2),
    PrefetchShowContact(3),
    PrefetchAll(4);

    public final int rawValue;
    private static Map<Integer, ContactFetchMode> map = new HashMap<Integer, ContactFetchMode>();
    static {
        for(ContactFetchMode value : ContactFetchMode.values()) {
            map.put(value.rawValue, value);
        }
    }

    private ContactFetchMode(int value) {
        this.rawValue = value;
    }

    public static ContactFetchMode getEnum(int value) {
        return map.get(value);
    }
}
