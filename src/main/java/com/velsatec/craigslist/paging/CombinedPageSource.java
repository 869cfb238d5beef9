/*
 * Merges several PagedLoader sources into one paged stream ordered newest first. Each source gets
 * a slot holding its own buffer, a hasMore flag and a limit. loadPage fetches the next page of
 * every slot that still needs items, all in parallel, and appends the results to the slot buffers.
 * mergeSlots then repeatedly takes the newest head item across slots, folds in every copy with the
 * same id and removes those copies. Slot buffers persist between calls, so unmerged items stay for
 * later pages.
 */
package com.velsatec.craigslist.paging;

import android.util.Pair;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.Persistable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class CombinedPageSource<T> implements PagedLoader<T> {
    /**
     * Used as the merged page size when no fetched source limits it, 50 by default.
     */
    int pageSize;
    /**
     * Number of merged pages produced, also used as each merged page's number.
     */
    int loadCount;
    List<CombinedSourceSlot<T>> slots;

    public List<CombinedSourceSlot<T>> getSlots() {
        return slots;
    }

    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;}

    @Override
    public int getLoadedPageCount() { return loadCount; }
    public void setLoadCount(int loadCount) { this.loadCount = loadCount; }

    public CombinedPageSource(List<PagedLoader<T>> sources, int pageSize) {
        this.slots = StreamSupport.stream(sources)
                .map((PagedLoader<T> i) -> new CombinedSourceSlot<>(i))
                .collect(Collectors.toList());

        setLoadCount(0);
        setPageSize(pageSize);
    }
    public CombinedPageSource(List<PagedLoader<T>> sources) {
        this(sources, 50);
    }


    @Override
    public Task<PageResult<T>> loadPage(int pageNumber, bolts.CancellationToken cancellationToken) {
        Task<PageResult<T>> result;
        List<Integer> fetchSlots = new ArrayList<>();
        for (int i = 0; i < getSlots().size(); i++) {
            CombinedSourceSlot<T> slot = getSlots().get(i);
            // A slot is fetched only while it has more and its buffer is below its limit. A null
            // limit always fetches.
            if (slot.isHasMore()
                    && (slot.getLimit() == null || slot.getItems().size() < slot.getLimit()))
                fetchSlots.add(i);
        }

        if (!fetchSlots.isEmpty()) {
            // Each task pairs the fetched page with its slot index so that results can be routed
            // back after whenAll.
            List<Task<Pair<PageResult<T>, Integer>>> fetches = StreamSupport.stream(fetchSlots)
                    .map((Integer index) ->
                            getSlots().get(index).getSource().loadPage(getSlots().get(index).getSource().getLoadedPageCount() + 1, cancellationToken)
                                    .onSuccess((Task<PageResult<T>> i) -> new Pair<>(i.getResult(), index)))
                    .collect(Collectors.toList());

            // If any fetch fails, whenAll faults and this continuation is skipped, so no buffer or
            // count changes.
            result = Task.whenAll(fetches).onSuccess((Task<Void> list) -> {
                int limit = Integer.MAX_VALUE;
                for (Task<Pair<PageResult<T>, Integer>> fetched : fetches) {
                    Pair<PageResult<T>, Integer> f = fetched.getResult();
                    getSlots().get(f.second).getItems().addAll(f.first.getItems());
                    // The slot takes the source's hasMore, so true means it should be fetched
                    // again.
                    getSlots().get(f.second).setHasMore(f.first.isHasMore());
                    getSlots().get(f.second).applyCount(f.first.getItems().size());
                    // The merged page size is the smallest item count among sources that still
                    // have more, so a source with pending pages is not outrun. For example, counts
                    // of 20 and 30 give 20. If every fetched source is finished, pageSize is used.
                    limit = f.first.isHasMore()
                            ? Math.min(limit, f.first.getItems().size())
                            : limit;
                }
                int size = limit == Integer.MAX_VALUE ? getPageSize() : limit;
                // Incremented before merging so that the result's page number is the new count.
                setLoadCount(getLoadedPageCount() + 1);
                return mergeSlots(size);
            });
        } else {
            setLoadCount(getLoadedPageCount() + 1);
            result = Task.forResult(mergeSlots(getPageSize()));
        }

        return result;
    }

    /**
     * Returns a when its timestamp is not before b's, so equal times keep a. A missing timestamp
     * loses to a present one, and when both are missing a is kept.
     */
    private PostItem pickNewer(PostItem a, PostItem b) {
        PostItem result;
        if (a.getTimestamp() != null)
            result = b.getTimestamp() != null
                    ? (!a.getTimestamp().before(b.getTimestamp()) ? a : b)
                    : a;
        else
            result = b.getTimestamp() != null ? b : a;

        return result;
    }

    private PageResult<T> mergeSlots(int size) {
        List<T> mergedPage = new ArrayList<>();
        List<Integer> hits = new ArrayList<>(Collections.nCopies(getSlots().size(), 0));
        PostItem newest;
        for (int i = 0; i < size; i++) {
            newest = null;
            for (CombinedSourceSlot<T> slot : getSlots()) {
                // Only PostItem heads take part, and a slot whose first item is not a PostItem is
                // passed over.
                if (slot.getItems().size() > 0 &&
                        slot.getItems().get(0) instanceof PostItem) {
                    PostItem item = (PostItem)(slot.getItems().get(0));
                    PostItem source = newest != null
                            ? (!newest.getId().equals(item.getId()) ? pickNewer(newest, item) : newest)
                            : item;
                    newest = source;
                }
            }

            // When no slot has a PostItem head, the iteration adds nothing, so the page can be
            // shorter than size.
            if (newest != null) {
                for(int p = 0; p < getSlots().size(); p++) {
                    CombinedSourceSlot dock = getSlots().get(p);
                    final PostItem ni = newest;
                    // Each slot gives up at most one item with that id, its first match, and an
                    // index of -1 means the slot has none.
                    int index = Utilities.findIndex(dock.getItems(), (Predicate<Object>) o -> ((PostItem)o).getId().equals(ni.getId()));
                    if (index != -1) {
                        // The chosen item absorbs data from each matching copy before that copy
                        // leaves its slot.
                        newest.mergeFrom((PostItem)dock.getItems().get(index));
                        dock.getItems().remove(index);
                        hits.set(p, hits.get(p) + 1);
                    }
                }

                mergedPage.add((T) newest);
            }
        }

        // When every slot contributed to this page, slots backed by a Persistable source stop
        // fetching, though their buffered items still merge.
        if (StreamSupport.stream(hits).allMatch((Integer t) -> t > 0)) {
            for(CombinedSourceSlot<T> slot: getSlots()) {
                if (slot.getSource() instanceof Persistable)
                    ((CombinedSourceSlot) slot).setHasMore(false);
            }
        }

        // More remains while any slot can fetch or still buffers items.
        boolean hasMore = StreamSupport.stream(getSlots()).anyMatch((CombinedSourceSlot<T> i) -> i.isHasMore() || i.getItems().size() > 0);
        return new PageResult<>(mergedPage, null, mergedPage.size(), getLoadedPageCount(), null, hasMore);
    }

    static class CombinedSourceSlot<T> {
        PagedLoader<T> source;
        boolean hasMore;

        public PagedLoader<T> getSource() {
            return source;
        }
        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public List<T> getItems() {
            return items;
        }

        public Integer getLimit() {
            return limit;
        }
        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        List<T> items;
        Integer limit;

        public CombinedSourceSlot(PagedLoader<T> source) {
            this.source = source;
            // Starts with more, so the first load fetches every slot.
            this.hasMore = true;
            this.items = new ArrayList<>();
            this.limit = null;
        }

        /**
         * The limit tracks the largest page size a source has returned and stays null until a
         * non-empty page arrives. For example, counts of 0, 20 and 15 give null, 20 and 20.
         */
        void applyCount(int count) {
            if (this.getLimit() != null) {
                this.setLimit(Math.max(count, this.getLimit()));
            }
            else
                this.setLimit(count > 0 ? count : null);
        }
    }
}
