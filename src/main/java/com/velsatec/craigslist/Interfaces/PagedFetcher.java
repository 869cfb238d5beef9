/*
 * Fetches one page of results of type T from a URL, and the fetch can be cancelled.
 */
package com.velsatec.craigslist.Interfaces;

import java.net.URL;

import com.velsatec.craigslist.paging.PageResult;

public interface PagedFetcher<T> {
    bolts.Task<PageResult<T>> fetchPage(URL inputUrl, bolts.CancellationToken cancellationToken);
}
