package com.velsatec.craigslist.paging;

import android.util.SparseArray;

import bolts.g;

import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.UrlFactory;

import java.net.URL;

/**
 * Remembers the next-page URL each result reports. buildUrl then returns that URL for the
 * following page number.
 */
public class CachedUrlPageSource<T> extends UrlPageSource<T> {
    private SparseArray<URL> urlCache = new SparseArray<>();

    public CachedUrlPageSource(UrlFactory urlFactory, PagedFetcher<T> fetcher) {
        super(urlFactory, fetcher);
    }

    @Override
    public URL buildUrl(int pageNumber) {
        // A cached URL wins; otherwise the superclass builds one.
        if (urlCache.indexOfKey(pageNumber) >= 0)
            return urlCache.get(pageNumber);
        else
            return super.buildUrl(pageNumber);
    }

    @Override
    public g<PageResult<T>> loadPage(int pageNumber, bolts.c cancellationToken) {
        return super.loadPage(pageNumber, cancellationToken)
                .c((g<PageResult<T>> fetched) -> {
                    PageResult<T> page = fetched.e();
                    if (page.getNextPageUri() != null &&
                            page.getPageNumber() != null) {

                        // cache next uri
                        int current = page.getPageNumber();
                        int next = current + 1;
                        // The first URL recorded for a page number is kept. A result for page 2
                        // stores its next URL under 3.
                        if (urlCache.indexOfKey(next) < 0) {
                            urlCache.put(next, page.getNextPageUri());
                        }
                    }

                    return page;
                }, g.b_3);
    }
}
