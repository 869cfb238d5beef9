/*
 * Holds one loaded page: its items, optional paging facts (total count, page size, page number,
 * next-page URL) and whether more pages follow. The count fields are Integer, so loaders can leave
 * them null when unknown. Only pageNumber and hasMore can change after construction.
 */
package com.velsatec.craigslist.paging;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PageResult<T> {
    private List<T> items;
    private Integer totalItemCount;
    private Integer itemsPerPage;
    private Integer pageNumber;
    private URL nextPageUri;
    private boolean hasMore;

    public List<T> getItems() { return items; }
    public Integer getTotalItemCount() { return totalItemCount; }
    public Integer getItemsPerPage() { return itemsPerPage; }

    public Integer getPageNumber() { return pageNumber; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }

    public URL getNextPageUri() { return nextPageUri; }
    public boolean isHasMore() { return hasMore; }
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public PageResult(List<T> items, Integer totalItemCount, Integer itemsPerPage, Integer pageNumber, URL nextPageUri, boolean hasMore) {
        this.items = items;
        this.totalItemCount = totalItemCount;
        this.itemsPerPage = itemsPerPage;
        this.pageNumber = pageNumber;
        this.nextPageUri = nextPageUri;
        this.hasMore = hasMore;
    }

    /**
     * Builds an empty page with no items, null counts and URL, and no more pages.
     */
    public PageResult() {
        this(new ArrayList<T>(), null, null, null, null,false);
    }

    @Override
    public String toString() {
        // Prints every field, with the items shown through the list's own toString.
        return "DataPageResult(items=" + this.getItems() + ", totalItemCount=" + this.getTotalItemCount() + ", itemsPerPage=" + this.getItemsPerPage() + ", pageNumber=" + this.getPageNumber() + ", nextPageUri=" + this.getNextPageUri() + ", hasMore=" + this.isHasMore() + ")";
    }
}
