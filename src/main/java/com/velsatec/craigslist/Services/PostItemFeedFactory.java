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

/**
 * Builds the paged loader for one search. Fields come from the full constructor or, after the
 * no-arg constructor, from PostItemFeedMembersInjector.
 */
public class PostItemFeedFactory implements PostItemLoaderFactory {
    HttpClientFactory sessionProvider;
    public HttpClientFactory getSessionProvider() {
        return sessionProvider;
    }

    GeocodeService clientProvider;
    public GeocodeService getClientProvider() {
        return clientProvider;
    }

    PostItemStore favoritesStore;
    public PostItemStore getFavoritesStore() {
        return favoritesStore;
    }

    ReadStateStore filterRegistry;
    public ReadStateStore getFilterRegistry() {
        return filterRegistry;
    }

    AppSettings settingsProvider;
    public AppSettings getSettingsProvider() {
        return settingsProvider;
    }

    LocationService neighborhoodSource;
    public LocationService getNeighborhoodSource() {
        return neighborhoodSource;
    }

    PostItemActionsFactory imageUrlProvider;
    public PostItemActionsFactory getImageUrlProvider() {
        return imageUrlProvider;
    }

    ThrottledWorkQueue ipBlockHelper;
    public ThrottledWorkQueue getIpBlockHelper() {
        return ipBlockHelper;
    }

    TimeZoneResolver urlResolver;
    public TimeZoneResolver getUrlResolver() {
        return urlResolver;
    }

    public PostItemFeedFactory(HttpClientFactory sessionProvider,
                               GeocodeService clientProvider,
                               PostItemStore favoritesStore,
                               ReadStateStore filterRegistry,
                               AppSettings settingsProvider,
                               LocationService neighborhoodSource,
                               PostItemActionsFactory imageUrlProvider,
                               ThrottledWorkQueue ipBlockHelper,
                               TimeZoneResolver urlResolver) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
        this.favoritesStore = favoritesStore;
        this.filterRegistry = filterRegistry;
        this.settingsProvider = settingsProvider;
        this.neighborhoodSource = neighborhoodSource;
        this.imageUrlProvider = imageUrlProvider;
        this.ipBlockHelper = ipBlockHelper;
        this.urlResolver = urlResolver;
    }
    /**
     * Every field stays null until injectMembers runs; createPostItemLoader reads them all.
     */
    public PostItemFeedFactory() {}

    @Override
    public PagedLoader<PostItemViewModel> createPostItemLoader(Location locationVal, PostCategory selectedCategory, FilterSet selectedFilterSet, List<Neighborhood> neighborhoodsVal) {
        // we want different sessions for each operation
        HttpClient defaultClient = getSessionProvider().getAnonymousClient();
        // With background sync, a new anonymous client is wrapped in ThrottledRetryFetcher sharing
        // the ipBlockHelper queue; otherwise a plain anonymous client is used. This client serves
        // only the item actions.
        final HttpClient contentFeedClient = getSettingsProvider().isThrottledQueueEnabled() ?
                new ThrottledRetryFetcher(getSessionProvider().getAnonymousClient(),
                        getIpBlockHelper()) : getSessionProvider().getAnonymousClient();

        // Page size comes from settings; the URL builder also receives the user agent, location
        // and filter set.
        final PagedSearchUrlProvider urlFactory = new PagedSearchUrlProvider(
                new SearchUrlBuilder2(
                        getSettingsProvider().getPostItemsUriTemplate(),
                        locationVal,
                        selectedFilterSet),
                settingsProvider.getHtmlPostItemsPageSize());

        // Page fetches use defaultClient, which is a separate anonymous client from the one given
        // to the item actions.
        final HtmlPostItemFeedService itemFetcher = new HtmlPostItemFeedService(defaultClient,
                getUrlResolver(),
                SessionHolder.getInstance().getContainer().getPostListFetcher());
        // Layering from the inside out: HTML fetcher, SourceFilter on category, location and
        // neighborhoods, per-URL caching, then buffering given the search limit.
        BufferedPageSource<PostItem> searchSource =
                new BufferedPageSource<>(
                        new CachedUrlPageSource<>(urlFactory,
                                new SourceFilter<>(selectedCategory, locationVal, getNeighborhoodSource(), itemFetcher)),
                        settingsProvider.getPostItemResultsPageSize());

        // View models join the page source with the actions, favorites, read state, geocoding and
        // settings.
        return new PostItemViewModelSource(searchSource,
                getImageUrlProvider().createActions(contentFeedClient),
                getFavoritesStore(),
                getFilterRegistry(),
                getClientProvider(),
                getSettingsProvider());
    }
}
