/*
 * Assembles the paged loader behind a post list for a location, category and filter set. Two
 * search sources are built, one over RSS pages through a connection source and one over HTML pages
 * through a feed parser. Each is cached per URL and wrapped in SourceFilter with the same
 * category, location and location service. They are combined RSS first, with the HTML side
 * page-limited and fault-tolerant, then re-buffered to the results page size. Finally they are
 * wrapped in a source that turns posts into view models using the stores, geocoder and settings.
 * Dependencies come from the full constructor or, with the no-arg constructor, from field
 * injection by PostItemSourceImpl_MembersInjector.
 */
package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.Persistable;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.ViewModels.PagedSearchUrlProvider;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.RssUrlProvider;
import com.velsatec.craigslist.paging.BufferedPageSource;
import com.velsatec.craigslist.paging.CachedUrlPageSource;
import com.velsatec.craigslist.paging.CombinedPageSource;
import com.velsatec.craigslist.paging.LimitedPageSource;
import com.velsatec.craigslist.paging.PageResult;
import com.velsatec.craigslist.paging.PostItemViewModelSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostItemSourceImpl implements PostItemLoaderFactory {

    /**
     * Package-private so the members injector in this package can assign them directly. With the
     * no-arg constructor they stay null until injection runs, and createPostItemLoader
     * dereferences several of them.
     */
    PostItemStore favoritesStore;
    ReadStateStore readStateStore;
    HttpClientFactory httpClientFactory;
    GeocodeService geocodeService;
    AppSettings settings;
    LocationService locationService;
    PostItemActionsFactory postItemActionsFactory;
    ThrottledWorkQueue throttledWorkQueue;
    TimeZoneResolver timeZoneResolver;

    public PostItemStore getFavoritesStore() {
        return favoritesStore;
    }

    public ReadStateStore getReadStateStore() {
        return readStateStore;
    }

    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    public GeocodeService getGeocodeService() {
        return geocodeService;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public PostItemActionsFactory getPostItemActionsFactory() {
        return postItemActionsFactory;
    }

    public ThrottledWorkQueue getThrottledWorkQueue() {
        return throttledWorkQueue;
    }

    public TimeZoneResolver getTimeZoneResolver() {
        return timeZoneResolver;
    }

    public PostItemSourceImpl(
            PostItemStore favoritesStore,
            ReadStateStore readStateStore,
            HttpClientFactory httpClientFactory,
            GeocodeService geocodeService,
            AppSettings settings,
            LocationService locationService,
            PostItemActionsFactory postItemActionsFactory,
            ThrottledWorkQueue throttledWorkQueue,
            TimeZoneResolver timeZoneResolver) {

        this.favoritesStore = favoritesStore;
        this.readStateStore = readStateStore;
        this.httpClientFactory = httpClientFactory;
        this.geocodeService = geocodeService;
        this.settings = settings;
        this.locationService = locationService;
        this.postItemActionsFactory = postItemActionsFactory;
        this.throttledWorkQueue = throttledWorkQueue;
        this.timeZoneResolver = timeZoneResolver;
    }

    /**
     * Leaves every dependency null. It pairs with PostItemSourceImpl_MembersInjector, whose
     * injectMembers must run before createPostItemLoader.
     */
    public PostItemSourceImpl() {
    }

    @Override
    public PagedLoader<PostItemViewModel> createPostItemLoader(
            Location location, PostCategory category, FilterSet fs, List<Neighborhood> selectedNeighborhoods) {

        // getAnonymousClient is called twice. One result is shared by the RSS connection source
        // and the HTML feed service; the other backs the throttled retry fetcher.
        HttpClient autoClient = getHttpClientFactory().getAnonymousClient();
        ThrottledRetryFetcher loader = new ThrottledRetryFetcher(getHttpClientFactory().getAnonymousClient(), getThrottledWorkQueue());

        // RSS pages are sized by getRssPostItemsPageSize and HTML pages by getHtmlPostItemsPageSize.
        // Each URL provider has its own SearchUrlBuilder2 built from the same location and filters.
        RssUrlProvider rssUrlProvider = new RssUrlProvider(
                new PagedSearchUrlProvider(
                        new SearchUrlBuilder2(
                                getSettings().getPostItemsUriTemplate(),
                                location,
                                fs),
                        getSettings().getRssPostItemsPageSize()));


        PagedSearchUrlProvider urlProvider = new PagedSearchUrlProvider(
                new SearchUrlBuilder2(
                        getSettings().getPostItemsUriTemplate(),
                        location,
                        fs),
                getSettings().getHtmlPostItemsPageSize());

        // Post actions run through the throttled retry fetcher on the shared work queue, apart
        // from the list sources' client.
        PostItemActions postItemProvider = getPostItemActionsFactory().createActions(loader);
        ConnectionSource connectionSource = new ConnectionSource(autoClient);
        // The HTML parser comes from the session-wide container, so SessionHolder must already
        // hold a container when this runs.
        HtmlPostItemFeedService feedService = new HtmlPostItemFeedService(
                autoClient,
                getTimeZoneResolver(),
                SessionHolder.getInstance().getContainer().getParser());

        // Raw types here and below drop generic checking. The element types only line up because
        // each source is built with the matching provider and fetcher.
        CachedUrlPageSource rss = new CachedUrlPageSource<>(
                rssUrlProvider,
                new SourceFilter<>(
                        category, location,
                        getLocationService(),
                        connectionSource));
        CachedUrlPageSource html = new CachedUrlPageSource<>(
                urlProvider,
                new SourceFilter<>(
                        category, location,
                        getLocationService(),
                        feedService));

        // RSS comes first. HTML is capped by getMaxHtmlPages and wrapped in ResultWrapper, so in the
        // isFaulted() case it contributes an empty page instead of its task result.
        CombinedPageSource mainSources = new CombinedPageSource<>(
                Arrays.asList(
                        new PagedLoader[]{
                                rss,
                                new ResultWrapper<>(
                                        new LimitedPageSource<>(
                                                html,
                                                getSettings().getMaxHtmlPages()))}));

        // The combined stream is buffered up to getPostItemResultsPageSize.
        BufferedPageSource bufferedSource = new BufferedPageSource<>(
                mainSources,
                getSettings().getPostItemResultsPageSize());

        // The buffered post stream becomes view models; favourites, read state, geocoding and
        // settings are supplied here.
        return new PostItemViewModelSource(
                bufferedSource,
                postItemProvider,
                getFavoritesStore(),
                getReadStateStore(),
                getGeocodeService(),
                getSettings());
    }

    /**
     * Decorator for one paged source. A faulted page load becomes an empty, non-faulted page, so
     * the combined source gets no error from this branch.
     */
    static class ResultWrapper<T> implements PagedLoader<T>, Persistable {

        PagedLoader<T> delegate;
        public PagedLoader<T> getDelegate() { return delegate; }
        public void setDelegate(PagedLoader<T> value) { delegate = value; }

        @Override
        public int getLoadedPageCount() {
            // The page count comes straight from the delegate. Pages replaced by the empty
            // fallback count however the delegate counts them.
            return this.getDelegate().getLoadedPageCount();
        }

        public ResultWrapper(PagedLoader<T> delegate) {
            this.setDelegate(delegate);
        }

        /**
         * continueWith also runs for cancelled loads. A cancelled task is not faulted, so it takes
         * the getResult() branch rather than the empty-page one.
         */
        @Override
        public Task<PageResult<T>> loadPage(int n, CancellationToken cancellationToken) {

            // When the task reports isFaulted(), the result is an empty item list, four nulls and false,
            // and getResult() is not called. Otherwise the delegate's result passes through.
            return getDelegate()
                    .loadPage(n, cancellationToken)
                    .continueWith(task -> task.isFaulted()
                        ? new PageResult<T>(
                            new ArrayList<T>(),
                            null,
                            null, null, null,
                            false)
                        : task.getResult());
        }
    }
}
