package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the posts of the searched location: a page may add posts from nearby sites, and those are
 * dropped. Paging data passes through unchanged.
 */
public class SourceFilter<T extends PostItem> implements PagedFetcher<T> {
    private final Location location;
    private final PagedFetcher<T> source;

    public SourceFilter(PostCategory category, Location location, LocationService locationService, PagedFetcher<T> source) {
        this.location = location;
        this.source = source;
    }

    @Override
    public Task<PageResult<T>> fetchPage(URL inputUrl, CancellationToken cancellationToken) {
        return source.fetchPage(inputUrl, cancellationToken).onSuccess(t -> {
            PageResult<T> page = t.getResult();
            List<T> items = new ArrayList<>();
            for (T item : page.getItems()) {
                if (item.getLink() == null || item.getLink().toString().startsWith(location.getSite()))
                    items.add(item);
            }
            return new PageResult<>(items, page.getTotalItemCount(), page.getItemsPerPage(), page.getPageNumber(), page.getNextPageUri(), page.isHasMore());
        });
    }
}
