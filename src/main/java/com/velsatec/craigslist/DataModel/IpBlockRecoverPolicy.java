/*
 * Gives each recovery policy a stable integer code; a static table built once at class load maps
 * codes back to constants.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum IpBlockRecoverPolicy {
    None(0),
    PushAlert(1),
    All(2);

    private static Map<Integer, IpBlockRecoverPolicy> map = new HashMap<>();

    public final int rawValue;

    IpBlockRecoverPolicy(int rawValue) {
        this.rawValue = rawValue;
    }

    static {
        for (IpBlockRecoverPolicy dataManager: values())
        {
            map.put(dataManager.rawValue, dataManager);
        }
    }

    public static IpBlockRecoverPolicy getEnum(int rawValue) {
        // Returns null for codes outside 0 to 2.
        return map.get(rawValue);
    }
}
