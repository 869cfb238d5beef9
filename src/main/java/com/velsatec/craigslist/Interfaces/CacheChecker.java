package com.velsatec.craigslist.Interfaces;

public interface CacheChecker {
    bolts.Task<Boolean> checkCache();

    /**
     * Page variant of checkCache, taking the int argument readState.
     */
    bolts.Task<Boolean> checkCachePage(int readState);

}
