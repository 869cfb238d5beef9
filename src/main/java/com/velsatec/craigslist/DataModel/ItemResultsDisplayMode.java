/*
 * Codes six result display modes as the integers 1 to 6, with a static table that getEnum uses for
 * reverse lookup.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum ItemResultsDisplayMode {
    Simple(1),
    List(2),
    Grid(3),
    Picture(4),
    Map(5),
    Album(6);

    /**
     * The constant named Map is a variable, so in this type position Map still resolves to
     * java.util.Map.
     */
    private static Map<Integer, ItemResultsDisplayMode> map = new HashMap<>();

    public final int rawValue;

    ItemResultsDisplayMode(int rawValue) {
        this.rawValue = rawValue;
    }

    static {
        for (ItemResultsDisplayMode resultsDisplayMode: values()) {
            map.put(resultsDisplayMode.rawValue, resultsDisplayMode);
        }
    }

    public static ItemResultsDisplayMode getEnum(int rawValue) {
        return map.get(rawValue);
    }
}
