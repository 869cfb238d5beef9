package com.velsatec.craigslist.Interfaces;

import java.util.List;

public interface RecentItemsStore
{
    /**
     * Loads the items that exist in the store.
     */
    bolts.Task<List<String>> loadRecentItems();

    /**
     * Adds the specified item to the recent items.
     * @param item The item to add to the recent items.
     */
    bolts.Task<Void> addRecentItem(String item);

    /**
     * Clear and remove return Task<Void>, so completion is the only signal.
     */
    bolts.Task<Void> clearRecentItems();

    bolts.Task<Void> removeRecentItem(String item);

    /**
     * Kept apart from add, remove and clear.
     */
    bolts.Task<Void> flush();
}
