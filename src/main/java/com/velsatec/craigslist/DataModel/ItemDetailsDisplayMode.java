/*
 * Assigns display modes the integer codes 1 to 3 and looks them up again through a table filled in
 * the static block.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum ItemDetailsDisplayMode {

    Split(1),
    Filled(2),
    Auto(3);

    private static Map<Integer, ItemDetailsDisplayMode> map = new HashMap<>();

    public final int rawValue;

    ItemDetailsDisplayMode(int rawValue) {
        this.rawValue = rawValue;
    }

    static {
        for (ItemDetailsDisplayMode itemDetailsDisplayMode: values())
        {
            map.put(itemDetailsDisplayMode.rawValue, itemDetailsDisplayMode);
        }
    }

    public static ItemDetailsDisplayMode getEnum(int rawValue) {
        // No constant uses 0, so getEnum(0) returns null rather than a default mode.
        return map.get(rawValue);
    }
}
