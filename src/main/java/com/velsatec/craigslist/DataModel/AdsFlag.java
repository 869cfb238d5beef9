/*
 * Ad settings as int bit flags, each a power of two apart from None and the combined All, with a
 * lookup from raw value back to constant.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum AdsFlag {
    None(0),
    HomeView(1),
    PostItemResultsView(2),
    PostItemDetailsView(4),
    ManagedPostResultsView(8),
    ManagedPostDetailsView(16),
    InlineAds(32),
    UseAdMob(64),
    UseMoPub(128),
    All(175);

    public final int rawValue;
    private static Map<Integer, AdsFlag> map = new HashMap<Integer, AdsFlag>();
    static {
        for(AdsFlag value : AdsFlag.values()) {
            map.put(value.rawValue, value);
        }
    }
    private AdsFlag(int value) {
        this.rawValue = value;
    }

    /**
     * Only exact raw values map back, so a mask such as 3 matches no constant and gives null.
     */
    public static AdsFlag getEnum(int value) {
        return  map.get(value);
    }

    /**
     * For example All.contains(HomeView) is 175 & 1 = 1, so true; with None the AND is always 0,
     * so false.
     */
    public boolean contains(final AdsFlag flag) {
        return (this.rawValue & flag.rawValue) > 0;
    }
}
