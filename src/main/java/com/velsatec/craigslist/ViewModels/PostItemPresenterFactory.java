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

/**
 * Holds the services needed to build post listing loaders. Each createPresenter call wires a fresh
 * pipeline for one URL source.
 */
public class PostItemPresenterFactory {
    private final HttpClientFactory searchService;
    private final GeocodeService listingService;
    private final PostItemStore router;
    private final ReadStateStore settings;
    private final AppSettings settingsStore;
    private final DeferredDataLoader logService;
    private final LocationService zoneService;
    private final PostItemActionsFactory accountService;
    private final ThrottledWorkQueue postService;

    public PostItemStore getRouter() {

        return router;
    }

    public ReadStateStore getSettings() {

        return settings;
    }

    public HttpClientFactory getSearchService() {

        return searchService;
    }

    public GeocodeService getListingService() {

        return listingService;
    }

    public AppSettings getSettingsStore() {

        return settingsStore;
    }

    public PostItemActionsFactory getAccountService() {

        return accountService;
    }

    public ThrottledWorkQueue getPostService() {

        return postService;
    }

    public PostItemPresenterFactory(
            HttpClientFactory searchService,
            GeocodeService listingService,
            PostItemStore router,
            ReadStateStore settings,
            AppSettings settingsStore,
            DeferredDataLoader logService,
            LocationService zoneService,
            PostItemActionsFactory accountService,
            ThrottledWorkQueue postService) {
        this.searchService = searchService;
        this.listingService = listingService;
        this.router = router;
        this.settings = settings;
        this.settingsStore = settingsStore;
        this.logService = logService;
        this.zoneService = zoneService;
        this.accountService = accountService;
        this.postService = postService;
    }

    /**
     * CachedUrlPageSource reads pages for the given URLs over a ConnectionSource.
     * BufferedPageSource wraps it with the search limit from settings, and PostItemViewModelSource
     * turns the result into post view models using the actions, store and settings.
     */
    public PagedLoader<PostItemViewModel> createPresenter(UrlFactory urlFactory) {
        HttpClient httpClient = getSearchService().getAnonymousClient();
        // getAnonymousClient() is called separately for the fetcher and for the connection source.
        // Whether both receive the same client depends on the HttpClientFactory.
        ThrottledRetryFetcher throttledRetryFetcher = new ThrottledRetryFetcher(getSearchService().getAnonymousClient(), getPostService());
        // Post actions go through the retry fetcher, which is built on the ThrottledWorkQueue this
        // factory holds for every presenter. Page loading uses the plain client instead.
        PostItemActions postItemActions = getAccountService().createActions(throttledRetryFetcher);
        ConnectionSource connectionSource = new ConnectionSource(httpClient);
        return new PostItemViewModelSource(
                new BufferedPageSource<>(new CachedUrlPageSource<>(urlFactory, connectionSource), getSettingsStore().getPostItemResultsPageSize()),
                postItemActions, getRouter(), getSettings(), getListingService(), getSettingsStore());
    }
}
