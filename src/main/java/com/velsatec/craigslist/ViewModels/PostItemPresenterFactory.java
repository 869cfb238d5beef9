/*
 * Builds, for each URL factory it is given, a paged loader of post item view models, using
 * services handed in once through the constructor. Each createPresenter call wires a fresh
 * pipeline: an anonymous HTTP client backs a ConnectionSource, CachedUrlPageSource fetches pages
 * for the factory's URLs through it, BufferedPageSource wraps that with the results page size from
 * settings, and PostItemViewModelSource joins those pages with per-item actions, favorites, read
 * state, geocoding and settings. The stores, settings and throttled work queue are the same
 * instances for every presenter one factory makes, so those presenters share that state.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.UrlFactory;
import com.velsatec.craigslist.Services.ConnectionSource;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.ThrottledRetryFetcher;
import com.velsatec.craigslist.Services.ThrottledWorkQueue;
import com.velsatec.craigslist.paging.BufferedPageSource;
import com.velsatec.craigslist.paging.CachedUrlPageSource;
import com.velsatec.craigslist.paging.PostItemViewModelSource;

public class PostItemPresenterFactory {
    /**
     * Set once in the constructor and never reassigned; createPresenter reads them through the
     * getters below rather than directly.
     */
    private final HttpClientFactory httpClientFactory;
    private final GeocodeService geocodeService;
    private final PostItemStore favoritesStore;
    private final ReadStateStore readStateStore;
    private final AppSettings settings;
    private final DeferredDataLoader deferredDataLoader;
    private final LocationService locationService;
    private final PostItemActionsFactory postItemActionsFactory;
    private final ThrottledWorkQueue throttledWorkQueue;

    /**
     * Returns the instance given to the constructor, the same one handed to every presenter this
     * factory builds.
     */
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

    public PostItemActionsFactory getPostItemActionsFactory() {

        return postItemActionsFactory;
    }

    public ThrottledWorkQueue getThrottledWorkQueue() {

        return throttledWorkQueue;
    }

    /**
     * Stores each argument as given; no argument is checked for null here.
     */
    public PostItemPresenterFactory(
            HttpClientFactory httpClientFactory,
            GeocodeService geocodeService,
            PostItemStore favoritesStore,
            ReadStateStore readStateStore,
            AppSettings settings,
            DeferredDataLoader deferredDataLoader,
            LocationService locationService,
            PostItemActionsFactory postItemActionsFactory,
            ThrottledWorkQueue throttledWorkQueue) {
        this.httpClientFactory = httpClientFactory;
        this.geocodeService = geocodeService;
        this.favoritesStore = favoritesStore;
        this.readStateStore = readStateStore;
        this.settings = settings;
        this.deferredDataLoader = deferredDataLoader;
        this.locationService = locationService;
        this.postItemActionsFactory = postItemActionsFactory;
        this.throttledWorkQueue = throttledWorkQueue;
    }

    /**
     * Each call builds new fetchers, actions and page sources; only the injected services are
     * reused across calls.
     */
    public PagedLoader<PostItemViewModel> createPresenter(UrlFactory urlFactory) {
        HttpClient httpClient = getHttpClientFactory().getAnonymousClient();
        // Asks the factory for an anonymous client a second time instead of reusing httpClient, so
        // whether the fetcher and the connection source share one client depends on the factory;
        // the fetcher is also given the shared throttled work queue.
        ThrottledRetryFetcher throttledRetryFetcher = new ThrottledRetryFetcher(getHttpClientFactory().getAnonymousClient(), getThrottledWorkQueue());
        // The actions made here are bound to this presenter's own fetcher.
        PostItemActions postItemActions = getPostItemActionsFactory().createActions(throttledRetryFetcher);
        ConnectionSource connectionSource = new ConnectionSource(httpClient);
        // The page size is read from settings once, while the presenter is being built.
        return new PostItemViewModelSource(
                new BufferedPageSource<>(new CachedUrlPageSource<>(urlFactory, connectionSource), getSettings().getPostItemResultsPageSize()),
                postItemActions, getFavoritesStore(), getReadStateStore(), getGeocodeService(), getSettings());
    }
}
