package com.velsatec.craigslist.paging;

/**
 * The position of an item: its group and its index within that group.
 */
public class IndexPath {
    private final int groupIndex;
    private final int itemIndex;

    public IndexPath(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    public int getGroupIndex() { return groupIndex; }
    public int getItemIndex() { return itemIndex; }
}
