/*
 * Pairs each instruction flag with a fixed integer code and converts back: the static block fills
 * a shared table from rawValue to constant, and getEnum reads it.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum  InstructionsFlag {
    None(0),
    MainPageDisplayed(1),
    ResultsPageDisplayed(2);

    private static Map<Integer, InstructionsFlag> map = new HashMap<>();

    public final int rawValue;

    InstructionsFlag(int rawValue) {
        this.rawValue = rawValue;
    }

    static {
        for (InstructionsFlag instructionsFlag: values()) {
            map.put(instructionsFlag.rawValue, instructionsFlag);
        }
    }

    public static InstructionsFlag getEnum (int rawValue) {
        // Unknown codes give null, e.g. getEnum(3).
        return map.get(rawValue);
    }



}
