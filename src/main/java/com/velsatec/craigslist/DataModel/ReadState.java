/*
 * Four read states, each holding a fixed integer from 1 to 4 that getValue returns.
 */
package com.velsatec.craigslist.DataModel;

public enum ReadState {
    unseen(1),
    seen(2),
    read(3),
    hidden(4);
    private final int idx;

    ReadState(int i) {
        this.idx = i;
    }
    public int getValue() {
        return idx;
    }
}
