/*
 * Feed source choices stored as ints 0 to 3, with getEnum turning a stored int back into its
 * constant, or null for numbers outside that range.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum FeedType {
    rss(0),
    html(1),
    mixin(2),
    preferRss(3);

    public final int rawValue;
    private static Map<Integer, FeedType> map = new HashMap<Integer, FeedType>();
    static {
        for(FeedType value : FeedType.values()) {
            map.put(value.rawValue, value);
        }
    }
    private FeedType(int value) {
        this.rawValue = value;
    }

    public static FeedType getEnum(int value) {
        return  map.get(value);
    }
}
