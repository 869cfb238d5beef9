/*
 * Encodes a load lifecycle as the integer codes 0 to 3 (none, loading, loaded, failed), with a
 * static table that lets getEnum turn a stored code back into a constant.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public enum  LoadState {
    None(0),
    Loading(1),
    Loaded(2),
    Failed(3);

    private static Map<Integer, LoadState> map = new HashMap<>();

    public final int rawValue;

    LoadState(int rawValue) {
        this.rawValue = rawValue;
    }

    static {
        for (LoadState loadState: values()) {
            map.put(loadState.rawValue, loadState);
        }
    }

    public static LoadState getEnum (int rawValue) {
        return map.get(rawValue);
    }
}
