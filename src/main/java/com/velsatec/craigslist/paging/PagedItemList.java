/*
 * Observable list that grows one page at a time from a PagedLoader and can keep a load-more
 * indicator as its last element while more pages remain. loadPage marks the list and the indicator
 * as loading, then fetches the page after the source's loaded count. On the UI thread it moves the
 * indicator to the end and updates the total and hasMore. Finally it clears the loading flags
 * whether the fetch succeeded or not.
 */
package com.velsatec.craigslist.paging;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.tasks.ObservableList;
import com.velsatec.craigslist.tasks.PageIndex;
import com.velsatec.craigslist.tasks.PageLoader;

import java.util.List;

public class PagedItemList<T> extends ObservableList<T> implements Loadable, PageLoader  {
    private Loadable loadMoreIndicator;
    private Integer totalItems;

    public Integer getTotalItems() {
        return totalItems;
    }

    private PagedLoader<T> pagedDataSource;
    private bolts.CancellationToken cancellationToken;
    private boolean isLoading;
    private boolean hasMoreItems;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
        // Each of these setters raises a change notification after storing the value.
        this.notifyItemChanged(75);
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
        this.notifyItemChanged(163);
    }

    @Override
    public boolean hasMore() { return hasMoreItems; }
    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        this.notifyItemChanged(64);
    }

    public void addPage(List<T> items) {
        addAll(items);
    }

    public PagedItemList(PagedLoader<T> pagedDataSource, bolts.CancellationToken cancellationToken, Loadable loadMoreIndicator) {
        this.pagedDataSource = pagedDataSource;
        this.cancellationToken = cancellationToken;
        this.loadMoreIndicator = loadMoreIndicator;
        this.isLoading = false;
        this.hasMoreItems = false;
    }

    @Override
    public Task<PageIndex> loadPage(int pageNumber) {
        setLoading(true);
        if (loadMoreIndicator != null)
            loadMoreIndicator.setLoading(true);

        // The page number comes from the source's own count, not from the argument.
        int next = pagedDataSource.getLoadedPageCount() + 1;
        return pagedDataSource
                .loadPage(next, cancellationToken)
                .onSuccess(fetched -> {
                    PageResult<T> page = fetched.getResult();

                    // Removing and re-adding keeps the indicator after the newly added items, and
                    // drops it once no more pages follow.
                    if (loadMoreIndicator != null)
                        remove(loadMoreIndicator);

                    addPage(page.getItems());

                    if (loadMoreIndicator != null && page.isHasMore())
                        add((T)loadMoreIndicator);

                    setTotalItems(page.getTotalItemCount());
                    setHasMoreItems(page.isHasMore());

                    // The index is the new list size, which counts the indicator when it is
                    // present.
                    return new PageIndex(size());
                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask((Task<PageIndex> t) -> {
                    // continueWithTask runs on success, failure or cancellation, and returning t
                    // passes that outcome on.
                    setLoading(false);
                    if (loadMoreIndicator != null)
                        loadMoreIndicator.setLoading(false);
                    return t;
                }, Task.UI_THREAD_EXECUTOR);
    }
}
