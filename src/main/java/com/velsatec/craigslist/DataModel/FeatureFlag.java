/*
 * Feature switches as single-bit int flags, each constant double the one before from InAppPurchase
 * at 1 up to RecaptchaDetection at 131072, plus None at 0, with a lookup from raw value back to
 * constant.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum FeatureFlag {

    None(0),
    InAppPurchase(1),
    FavoritesCap(2),
    SearchesCap(4),
    PostingCap(8),
    NoRatingPrompt(16),
    CensorPersonals(32),
    CensorAdultImage(64),
    CensorPersonalViewOriginaln(128),
    ServerAlert(256),
    ShowNewIcon(512),
    ShowSaveSearchAlertButtion(1024),
    AwsLoggingEnabled(2048),
    SearchResultsUseAsyncDisplayKit(4096),
    RemotePush(8192),
    DebugMode(16384),
    EnableHiddenItems(32768),
    IpBlockDetection(65536),
    RecaptchaDetection(131072);

    public final int rawValue;
    private static Map<Integer, FeatureFlag> map = new HashMap<Integer, FeatureFlag>();
    static {
        for(FeatureFlag value : FeatureFlag.values()) {
            map.put(value.rawValue, value);
        }
    }

    private FeatureFlag(int value) {
        this.rawValue = value;
    }

    /**
     * Only exact single values map back; a combined mask such as 3 returns null.
     */
    public static FeatureFlag getEnum(int value) {
        return  map.get(value);
    }

    /**
     * For example SearchesCap.contains(SearchesCap) is 4 & 4 = 4, so true, while
     * SearchesCap.contains(PostingCap) is 4 & 8 = 0, so false.
     */
    public boolean contains(final FeatureFlag flag) {
        return (this.rawValue & flag.rawValue) > 0;
    }
}
