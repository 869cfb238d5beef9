/*
 * Wraps a PagedLoader and caps how many pages it reports, so any page loaded at index limit or
 * beyond says it has no more.
 */
package com.velsatec.craigslist.paging;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.PagedLoader;

public class LimitedPageSource<T> implements PagedLoader<T> {
    private int limit = 1;
    private PagedLoader<T> source;

    public LimitedPageSource(PagedLoader<T> source, int pagesLimit) {
        this.source = source;
        this.limit = pagesLimit;
    }

    public int getLoadedPageCount() {
        return source.getLoadedPageCount();
    }

    public Task<PageResult<T>> loadPage(int pageIndex, bolts.CancellationToken cancellationToken) {
        return source.loadPage(pageIndex, cancellationToken)
                .onSuccess(fetched -> {
                    PageResult<T> page = fetched.getResult();

                    // With a limit of 3, pages 1 and 2 keep the source's flag and page 3 reports
                    // false. The source's result object is changed in place.
                    if (pageIndex >= limit)
                        page.setHasMore(false);

                    return page;
                });
    }
}
