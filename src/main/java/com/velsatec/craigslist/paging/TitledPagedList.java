/*
 * Paged item list that also carries a title set once at construction.
 */
package com.velsatec.craigslist.paging;

import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PagedLoader;

public class TitledPagedList<T> extends PagedItemList<T> {
    private String title;
    public String getTitle() {
        return title;
    }
    public TitledPagedList(String title, PagedLoader<T> pagedDataSource, bolts.CancellationToken cancellationToken, Loadable loadMoreIndicator) {
        super(pagedDataSource, cancellationToken, loadMoreIndicator);
        this.title = title;
    }

    public void reloadAll() {
        // PagedItemList.loadPage picks the page after the source's loaded count, so the size
        // argument does not choose which page loads.
        this.loadPage(this.size());
    }
}
