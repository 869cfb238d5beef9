/*
 * Builds the URL for a given page index.
 */
package com.velsatec.craigslist.Interfaces;

public interface UrlFactory {
    java.net.URL buildUrl(int pageIndex);
}
