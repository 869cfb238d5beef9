package com.velsatec.craigslist.ViewModels;

import bolts.c;
import bolts.g;

import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.tasks.PageIndex;
import com.velsatec.craigslist.paging.PagedItemList;

import java.util.List;

import java8.util.a.n;
import java8.util.stream.bn;
import java8.util.stream.i;

/**
 * Paged list of post view models that keeps only posts not marked hidden. A stored page can
 * therefore hold fewer items than the loader returned, possibly none.
 */
public class VisiblePostItemLoader extends PagedItemList<PostItemViewModel> {
    public VisiblePostItemLoader(PagedLoader<PostItemViewModel> loader, c cancellationToken, Loadable loadable) {
        super(loader, cancellationToken, loadable);
    }

    @Override
    public void addPage(List<PostItemViewModel> listings) {
        // Hidden posts are left out of the page.
        super.addPage(bn.a(listings).a((n<PostItemViewModel>) model -> !model.getIsHidden()).a(i.a()));
    }

    @Override
    public g<PageIndex> loadPage(int offset) {
        return super.loadPage(offset);
    }
}
