package com.velsatec.craigslist.Interfaces;

public interface CacheChecker {
    bolts.Task<Boolean> notifyAppLaunched();

    /**
     * Pings the bundle with the number of the page shown.
     */
    bolts.Task<Boolean> pingUser(int pageNum);

}
