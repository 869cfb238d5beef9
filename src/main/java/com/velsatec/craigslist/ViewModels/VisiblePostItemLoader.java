/*
 * Paged list of post item view models that filters hidden posts out of each page it receives,
 * while loading and cancellation stay with PagedItemList.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.tasks.PageIndex;
import com.velsatec.craigslist.paging.PagedItemList;

import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class VisiblePostItemLoader extends PagedItemList<PostItemViewModel> {
    public VisiblePostItemLoader(PagedLoader<PostItemViewModel> loader, CancellationToken cancellationToken, Loadable loadable) {
        super(loader, cancellationToken, loadable);
    }

    /**
     * The base class receives a new filtered list, and the caller's list is left unchanged; for
     * example, a page of 25 posts with 3 hidden adds 22 items, and a page where every post is
     * hidden adds an empty list.
     */
    @Override
    public void addPage(List<PostItemViewModel> listings) {
        // Hidden posts are left out of the page.
        super.addPage(StreamSupport.stream(listings).filter((Predicate<PostItemViewModel>) model -> !model.getIsHidden()).collect(Collectors.toList()));
    }

    @Override
    public Task<PageIndex> loadPage(int offset) {
        return super.loadPage(offset);
    }
}
