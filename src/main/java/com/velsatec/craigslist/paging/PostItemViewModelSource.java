/*
 * Turns a PagedLoader of PostItem into a PagedLoader of PostItemViewModel. Each fetched page is
 * mapped item by item into view models that share the action handler, the geocode service, the
 * settings and the load's cancellation token. Each view model is then marked as favorite or not by
 * looking up its id in the favorites store, and gets its read state from the read-state store. All
 * paging fields of the source page are copied unchanged into the new result.
 */
package com.velsatec.craigslist.paging;

import bolts.Task;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.util.List;

import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class PostItemViewModelSource implements PagedLoader<PostItemViewModel> {
    private final PagedLoader<PostItem> source;
    private final PostItemActions postItemActions;
    private final PostItemStore favoritesStore;
    private final ReadStateStore readStateStore;
    private final GeocodeService geocodeService;
    private final AppSettings settings;

    public PostItemViewModelSource(PagedLoader<PostItem> source,
                                   PostItemActions postItemActions,
                                   PostItemStore favoritesStore,
                                   ReadStateStore readStateStore,
                                   GeocodeService geocodeService,
                                   AppSettings settings) {
        this.source = source;
        this.postItemActions = postItemActions;
        this.favoritesStore = favoritesStore;
        this.readStateStore = readStateStore;
        this.geocodeService = geocodeService;
        this.settings = settings;
    }

    @Override
    public int getLoadedPageCount() {
        // Delegates the count, so callers asking for page getLoadedPageCount()+1 stay in step with
        // the source.
        return source.getLoadedPageCount();
    }

    @Override
    public Task<PageResult<PostItemViewModel>> loadPage(final int pageNumber, final bolts.CancellationToken cancellationToken) {
        // The page number and token go straight to the source, and a faulted or cancelled source
        // load skips this mapping and passes through.
        return this.source.loadPage(pageNumber, cancellationToken)
                .onSuccess((Task<PageResult<PostItem>> fetched) -> {
                    PageResult<PostItem> result = fetched.getResult();

                    List<PostItemViewModel> items =
                            StreamSupport.stream(result.getItems())
                            .map((PostItem item1) ->
                                    new PostItemViewModel(item1, postItemActions, geocodeService, settings, cancellationToken))
                            .collect(Collectors.toList());

                    for (PostItemViewModel item: items) {
                        // A post counts as favorite only if the store returns an item for its id.
                        // The flag is set both ways, so the result does not depend on the view
                        // model's initial value.
                        if (favoritesStore.getPostItem(item.getId()) != null)
                            item.setFavorite(true);
                        else
                            item.setFavorite(false);

                        item.setReadState(readStateStore.getReadState(item.getId()));
                    }

                    // The result keeps the source page's count, size, page number, next URL and
                    // hasMore, so wrappers and lists above see the source's paging unchanged.
                    return new PageResult<>(
                            items,
                            result.getTotalItemCount(),
                            result.getItemsPerPage(),
                            result.getPageNumber(),
                            result.getNextPageUri(),
                            result.isHasMore());
                });
    }
}
