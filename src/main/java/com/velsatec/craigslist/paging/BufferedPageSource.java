/*
 * Re-slices another PagedLoader's pages into pages of a fixed size. loadPage drops items already
 * handed out. fetchNext then keeps pulling the source's next page into the shared buffer until it
 * holds pageSize items or the source has no more, and finally copies one slice out and advances
 * consumedCount. Each call yields the next slice in order.
 */
package com.velsatec.craigslist.paging;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.PagedLoader;

import java.util.ArrayList;
import java.util.List;

public class BufferedPageSource<T> implements PagedLoader<T> {
    private final PagedLoader<T> source;
    private List<T> items = new ArrayList<>();

    private PageResult<T> lastPage;
    private int consumedCount;

    private final int pageSize;
    private int pageCount;

    @Override
    public int getLoadedPageCount() { return pageCount; }

    public BufferedPageSource(PagedLoader<T> source, int pageSize) {
        this.source = source;
        this.pageSize = pageSize;
        this.pageCount = 0;
    }

    private Task<PageResult<T>> fetchNext(bolts.CancellationToken cancellationToken) {
        Task<PageResult<T>> result;

        // Keeps requesting source page getLoadedPageCount()+1 until the buffer holds pageSize items
        // or the source reports no more.
        if (items.size() < pageSize && (lastPage == null || lastPage.isHasMore())) {
            result = source.loadPage(source.getLoadedPageCount() + 1, cancellationToken)
                    .onSuccessTask(t -> {
                        this.lastPage = t.getResult();
                        items.addAll(lastPage.getItems());
                        return fetchNext(cancellationToken);
                    });

        } else {
            // Example with pageSize 20 and source pages of 15: the buffer grows to 15, then 30,
            // this slice takes 20, and 10 stay for the next call.
            pageCount++;
            List<T> pageItems = new ArrayList<>();
            int available = Math.min(pageSize,items.size() - consumedCount);

            for (int i = 0; i < available; i++) {
                pageItems.add(items.get(consumedCount + i));
            }
            consumedCount += pageItems.size();

            // More remains while unread items are still buffered or the source still has pages.
            result = Task.forResult(new PageResult<>(pageItems,
                    lastPage.getTotalItemCount(),
                    pageSize,
                    pageCount,
                    null, items.size() > consumedCount || lastPage.isHasMore()));
        }

        return result;
    }

    @Override
    public Task<PageResult<T>> loadPage(int pageIndex, bolts.CancellationToken cancellationToken) {
        Task<PageResult<T>> result;

        // With the buffer drained and the source exhausted, this returns an empty final page and
        // does not advance pageCount.
        if (consumedCount >= items.size() &&
                lastPage != null && !lastPage.isHasMore())
            result = Task.forResult(new PageResult<T>(new ArrayList<>(),
                    lastPage.getTotalItemCount(),
                    pageSize,
                    pageCount,
                    null,
                    false));
        else {
            // Trimming the consumed prefix keeps the buffer holding only unread items, which
            // fetchNext's size check relies on.
            if (!items.isEmpty()) {
                // remove already consumed items
                items.subList(0, consumedCount).clear();
                consumedCount = 0;
            }

            result = fetchNext(cancellationToken);
        }

        return result;
    }
}
