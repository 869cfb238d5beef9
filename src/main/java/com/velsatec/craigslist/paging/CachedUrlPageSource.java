/*
 * Extends the URL-based page loader with a per-page URL cache. loadPage records the next-page URL
 * that each fetched page reports, and buildUrl returns a cached URL for a page number before
 * falling back to building one. The cache is keyed by page number and filled in a continuation on
 * the UI thread.
 */
package com.velsatec.craigslist.paging;

import android.util.SparseArray;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.URL;

public class CachedUrlPageSource<T> extends UrlPagedLoader<T> {
    private SparseArray<URL> urlCache = new SparseArray<>();

    public CachedUrlPageSource(UrlFactory urlFactory, PagedFetcher<T> fetcher) {
        super(urlFactory, fetcher);
    }

    @Override
    public URL buildUrl(int pageNumber) {
        if (urlCache.indexOfKey(pageNumber) >= 0)
            return urlCache.get(pageNumber);
        else
            return super.buildUrl(pageNumber);
    }

    @Override
    public Task<PageResult<T>> loadPage(int pageNumber, bolts.CancellationToken cancellationToken) {
        return super.loadPage(pageNumber, cancellationToken)
                .onSuccess((Task<PageResult<T>> fetched) -> {
                    PageResult<T> page = fetched.getResult();
                    if (page.getNextPageUri() != null &&
                            page.getPageNumber() != null) {

                        // cache next uri
                        int current = page.getPageNumber();
                        int next = current + 1;
                        // The first URL recorded for a page wins. For example, page 3 reporting a
                        // next URL stores it under key 4 only if 4 is not yet cached.
                        if (urlCache.indexOfKey(next) < 0) {
                            urlCache.put(next, page.getNextPageUri());
                        }
                    }

                    return page;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
