/*
 * Label modes for inline ads stored as ints 0 to 2, with getEnum mapping a stored int back to its
 * constant and giving null for any other value.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum InlineAdLabelMode {
    None(0),
    LearnMore(1),
    Arrow(2);

    public final int rawValue;
    private static Map<Integer, InlineAdLabelMode> map = new HashMap<Integer, InlineAdLabelMode>();
    static {
        for(InlineAdLabelMode value : InlineAdLabelMode.values()) {
            map.put(value.rawValue, value);
        }
    }

    private InlineAdLabelMode(int value) {
        this.rawValue = value;
    }

    public static InlineAdLabelMode getEnum(int value) {
        return map.get(value);
    }
}
