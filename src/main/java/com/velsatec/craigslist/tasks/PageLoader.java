/*
 * Declares loadPage, which yields a bolts Task of PageIndex for an index, and hasMore.
 */
package com.velsatec.craigslist.tasks;

import bolts.Task;

public interface PageLoader {
    Task<PageIndex> loadPage(int index);
    boolean hasMore();
}
