/*
 * Identifies a client platform, each constant carrying the string value used for it; getEnum maps
 * such a string back to its constant.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum PlatformType {
    None("none"),
    WindowsPhone("windowsPhone"),
    WindowsStore("windowsStore"),
    IOS("ios"),
    Android("android");

    public final String rawValue;

    private static Map<String, PlatformType> map = new HashMap<>();

    private PlatformType(String value) {
        rawValue = value;
    }

    static {
        for (PlatformType platformType : PlatformType.values()) {
            map.put(platformType.rawValue, platformType);
        }
    }

    /**
     * Looks the string up in the table that the static block fills once; unknown values and null
     * both give null.
     */
    public static PlatformType getEnum(String value) {
        return map.get(value);
    }
}
