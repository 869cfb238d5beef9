/*
 * Flag constants with integer rawValues, a static reverse map for lookup by exact value, and a
 * contains test that checks for shared bits.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum ReactNativeFlag {
    None(0),
    AdsCenter(1),
    QuerySearch(2),
    PostItemParser(4),
    ManagedPostParser(8),
    PageDetection(16),
    LocationProvider(32),
    TimeZoneProvider(64),
    PostItemDetailsService(128),
    LoginService(256),
    LoginView(512),
    RecaptchaView(1024),
    LicensedFeatureManager(2048),
    IpBlockInterceptor(4096),
    All(4095);

    private static Map<Integer, ReactNativeFlag> map = new HashMap<>();

    static {
        for (ReactNativeFlag keyLoc: ReactNativeFlag.values()) {
            map.put(keyLoc.rawValue, keyLoc);
        }
    }

    public final int rawValue;

    private ReactNativeFlag(int _rawValue) {
        rawValue = _rawValue;
    }

    /**
     * A combined value such as 3 has no entry in the map, so it returns null.
     */
    public static ReactNativeFlag getEnum(int keyLoc) {
        return map.get(keyLoc);
    }
    /**
     * Tests for any shared bit, so None contains nothing and nothing contains None, since ANDing
     * with 0 gives 0. AdsCenter.contains(AdsCenter) is 1 & 1 = 1, which is true.
     */
    public boolean contains(ReactNativeFlag flag) {
        return (this.rawValue & flag.rawValue) > 0;
    }
}
