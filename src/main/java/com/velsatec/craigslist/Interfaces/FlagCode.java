/*
 * Maps flag reasons to integer codes and back, building a static lookup from each constant's
 * rawValue.
 */
package com.velsatec.craigslist.Interfaces;

import java.util.HashMap;
import java.util.Map;

public enum FlagCode
{
    miscategorized(16),
    prohibited(28),
    spamOverpost(15),
    bestOfCraigslist(9);

    private static Map<Integer, FlagCode> map = new HashMap<Integer, FlagCode>();

    static {
        for (FlagCode legEnum : FlagCode.values()) {
            map.put(legEnum.rawValue, legEnum);
        }
    }

    public final int rawValue;
    private FlagCode(int rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Returns null for an unknown code; getEnum(28) gives prohibited.
     */
    public static FlagCode getEnum(int i) {
        return map.get(i);
    }
}
