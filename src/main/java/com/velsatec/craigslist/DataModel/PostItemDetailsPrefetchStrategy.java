/*
 * Three prefetch modes, each tied to an integer rawValue, with a static map from rawValue back to
 * the constant that is filled once when the enum is loaded.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum PostItemDetailsPrefetchStrategy {
    none(0),
    delayed(1),
    instant(3);

    private static Map<Integer, PostItemDetailsPrefetchStrategy> map = new HashMap<>();

    static {
        for (PostItemDetailsPrefetchStrategy keyLoc: PostItemDetailsPrefetchStrategy.values()) {
            map.put(keyLoc.rawValue, keyLoc);
        }
    }

    public final int rawValue;

    private PostItemDetailsPrefetchStrategy(int _rawValue) {
        rawValue = _rawValue;
    }

    /**
     * Returns null for any number that has no constant, such as 2.
     */
    public static PostItemDetailsPrefetchStrategy getEnum(int keyLoc) {
        return map.get(keyLoc);
    }
}
