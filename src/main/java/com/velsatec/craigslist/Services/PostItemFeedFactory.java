/*
 * Assembles the paged loader behind a post list. For one location, category and filter set it
 * builds a search URL provider, an HTML page fetcher, a source filter, a per-URL cache and a
 * buffer. It hands the result, together with item actions, favorites, read state, geocoding and
 * settings, to a PostItemViewModelSource. Collaborators arrive either through the nine-argument
 * constructor or, after the no-argument constructor, through PostItemFeedMembersInjector writing
 * the package-private fields directly.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.ViewModels.PagedSearchUrlProvider;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.paging.BufferedPageSource;
import com.velsatec.craigslist.paging.CachedUrlPageSource;
import com.velsatec.craigslist.paging.PostItemViewModelSource;

import java.util.List;

public class PostItemFeedFactory implements PostItemLoaderFactory {
    /**
     * The fields are package-private so that PostItemFeedMembersInjector, in the same package, can
     * assign them. Each field has a getter and no setter.
     */
    HttpClientFactory httpClientFactory;
    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    GeocodeService geocodeService;
    public GeocodeService getGeocodeService() {
        return geocodeService;
    }

    PostItemStore favoritesStore;
    public PostItemStore getFavoritesStore() {
        return favoritesStore;
    }

    ReadStateStore readStateStore;
    public ReadStateStore getReadStateStore() {
        return readStateStore;
    }

    AppSettings settings;
    public AppSettings getSettings() {
        return settings;
    }

    LocationService locationService;
    public LocationService getLocationService() {
        return locationService;
    }

    PostItemActionsFactory postItemActionsFactory;
    public PostItemActionsFactory getPostItemActionsFactory() {
        return postItemActionsFactory;
    }

    ThrottledWorkQueue throttledWorkQueue;
    public ThrottledWorkQueue getThrottledWorkQueue() {
        return throttledWorkQueue;
    }

    TimeZoneResolver timeZoneResolver;
    public TimeZoneResolver getTimeZoneResolver() {
        return timeZoneResolver;
    }

    public PostItemFeedFactory(HttpClientFactory httpClientFactory,
                               GeocodeService geocodeService,
                               PostItemStore favoritesStore,
                               ReadStateStore readStateStore,
                               AppSettings settings,
                               LocationService locationService,
                               PostItemActionsFactory postItemActionsFactory,
                               ThrottledWorkQueue throttledWorkQueue,
                               TimeZoneResolver timeZoneResolver) {
        this.httpClientFactory = httpClientFactory;
        this.geocodeService = geocodeService;
        this.favoritesStore = favoritesStore;
        this.readStateStore = readStateStore;
        this.settings = settings;
        this.locationService = locationService;
        this.postItemActionsFactory = postItemActionsFactory;
        this.throttledWorkQueue = throttledWorkQueue;
        this.timeZoneResolver = timeZoneResolver;
    }
    /**
     * Leaves every field null. createPostItemLoader needs them injected first; otherwise it throws
     * NullPointerException at its first getter use.
     */
    public PostItemFeedFactory() {}

    /**
     * Builds every object anew on each call. getAnonymousClient is called exactly twice per
     * loader: once for defaultClient, which fetches the result pages, and once in whichever branch
     * of the conditional is taken.
     */
    @Override
    public PagedLoader<PostItemViewModel> createPostItemLoader(Location locationVal, PostCategory selectedCategory, FilterSet selectedFilterSet, List<Neighborhood> neighborhoodsVal) {
        // we want different sessions for each operation
        HttpClient defaultClient = getHttpClientFactory().getAnonymousClient();
        // With background sync, a new anonymous client is wrapped in ThrottledRetryFetcher sharing
        // the throttledWorkQueue; otherwise a plain anonymous client is used. This client serves
        // only the item actions.
        final HttpClient contentFeedClient = getSettings().isThrottledQueueEnabled() ?
                new ThrottledRetryFetcher(getHttpClientFactory().getAnonymousClient(),
                        getThrottledWorkQueue()) : getHttpClientFactory().getAnonymousClient();

        // Two separate settings size the pages. getHtmlPostItemsPageSize goes to the URL provider,
        // while getPostItemResultsPageSize goes to BufferedPageSource below. The URI template,
        // location and filter set are captured when the loader is built.
        final PagedSearchUrlProvider urlFactory = new PagedSearchUrlProvider(
                new SearchUrlBuilder2(
                        getSettings().getPostItemsUriTemplate(),
                        locationVal,
                        selectedFilterSet),
                settings.getHtmlPostItemsPageSize());

        // The parser comes from the global SessionHolder container rather than from this factory's
        // fields, so it is looked up each time a loader is built.
        final HtmlPostItemFeedService itemFetcher = new HtmlPostItemFeedService(defaultClient,
                getTimeZoneResolver(),
                SessionHolder.getInstance().getContainer().getPostListFetcher());
        // Layering from the inside out: HTML fetcher, SourceFilter on location, per-URL caching,
        // then buffering given the search limit. The neighborhoods reach the URL as the filter
        // set's "nh" parameter.
        BufferedPageSource<PostItem> searchSource =
                new BufferedPageSource<>(
                        new CachedUrlPageSource<>(urlFactory,
                                new SourceFilter<>(selectedCategory, locationVal, getLocationService(), itemFetcher)),
                        settings.getPostItemResultsPageSize());

        // Item actions receive contentFeedClient, which is throttled only when
        // isThrottledQueueEnabled is true. The feed pages themselves always use defaultClient.
        return new PostItemViewModelSource(searchSource,
                getPostItemActionsFactory().createActions(contentFeedClient),
                getFavoritesStore(),
                getReadStateStore(),
                getGeocodeService(),
                getSettings());
    }
}
