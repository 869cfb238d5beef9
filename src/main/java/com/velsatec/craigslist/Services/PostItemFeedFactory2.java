package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.PagedSearchUrlProvider;
import com.velsatec.craigslist.ViewModels.RssUrlProvider;
import com.velsatec.craigslist.paging.PostItemViewModelSource;
import com.velsatec.craigslist.paging.CachedUrlPageSource;
import com.velsatec.craigslist.paging.BufferedPageSource;

import java.util.List;

/**
 * Builds the paged loader for post item results out of the injected services. It only wires
 * objects together and keeps no state between calls.
 */
public class PostItemFeedFactory2 implements PostItemLoaderFactory {
    PostItemStore remoteConfigStore;
    ReadStateStore searchAlertService;
    HttpClientFactory postItemRepository;
    GeocodeService postItemDetailsService;
    AppSettings settings;
    LocationService contactService;
    PostItemActionsFactory feedAdapterFactory;
    ThrottledWorkQueue feedHelper;
    TimeZoneResolver feedCache;

    public PostItemFeedFactory2(PostItemStore remoteConfigStore,
                                ReadStateStore searchAlertService,
                                HttpClientFactory postItemRepository,
                                GeocodeService postItemDetailsService,
                                AppSettings settings,
                                LocationService contactService,
                                PostItemActionsFactory feedAdapterFactory,
                                ThrottledWorkQueue feedHelper,
                                TimeZoneResolver feedCache) {
        this.remoteConfigStore = remoteConfigStore;
        this.searchAlertService = searchAlertService;
        this.postItemRepository = postItemRepository;
        this.postItemDetailsService = postItemDetailsService;
        this.settings = settings;
        this.contactService = contactService;
        this.feedAdapterFactory = feedAdapterFactory;
        this.feedHelper = feedHelper;
        this.feedCache = feedCache;
    }

    /**
     * Leaves every field null. createPostItemLoader dereferences them, so an instance made this
     * way needs its fields assigned from within the package before use.
     */
    public PostItemFeedFactory2() {
    }

    public PostItemStore getRemoteConfigStore() {
        return remoteConfigStore;
    }

    public ReadStateStore getSearchAlertService() {
        return searchAlertService;
    }

    public HttpClientFactory getPostItemRepository() {
        return postItemRepository;
    }

    public GeocodeService getPostItemDetailsService() {
        return postItemDetailsService;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public LocationService getContactService() {
        return contactService;
    }

    public PostItemActionsFactory getFeedAdapterFactory() {
        return feedAdapterFactory;
    }

    public ThrottledWorkQueue getFeedHelper() {
        return feedHelper;
    }

    @Override
    public PagedLoader<PostItemViewModel> createPostItemLoader(Location location, PostCategory category, FilterSet filterSet, List<Neighborhood> neighborhoods) {
        HttpClient httpClient = getPostItemRepository().getAnonymousClient();
        // getAnonymousClient is called a second time here. The fetcher and the connection source
        // each hold the result of their own call, and the fetcher also shares the throttled work
        // queue.
        ThrottledRetryFetcher sitemapRetryFetcher = new ThrottledRetryFetcher(postItemRepository.getAnonymousClient(), getFeedHelper());
        SearchUrlBuilder2 searchUrlBuilder = new SearchUrlBuilder2(getSettings().getPostItemsUriTemplate(), location, filterSet);
        PagedSearchUrlProvider searchUrlProvider = new PagedSearchUrlProvider(searchUrlBuilder, getSettings().getRssPostItemsPageSize());
        RssUrlProvider urlProvider = new RssUrlProvider(searchUrlProvider);
        PostItemActions actions = getFeedAdapterFactory().createActions(sitemapRetryFetcher);
        ConnectionSource connectionSource = new ConnectionSource(httpClient);
        // Wrapping order, inner to outer: the RSS provider yields page URLs, and each page is
        // fetched through the filtered connection source and cached. The buffer caps the total at
        // getPostItemResultsPageSize, and the outermost source turns items into view models.
        return new PostItemViewModelSource(
                new BufferedPageSource<>(
                        new CachedUrlPageSource<>(urlProvider, new SourceFilter<>(category, location, getContactService(), connectionSource)),
                        settings.getPostItemResultsPageSize()),
                actions, getRemoteConfigStore(), getSearchAlertService(), getPostItemDetailsService(), getSettings());
    }
}
