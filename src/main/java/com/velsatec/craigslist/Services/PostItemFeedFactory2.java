/*
 * Assembles a paged feed of post item view models for one location, category and filter set from
 * the collaborators handed to the nine-argument constructor. createPostItemLoader builds the
 * search URL from the settings template, turns it into paged RSS URLs and fetches each page over
 * an anonymous HTTP client. The pages are filtered, cached, buffered and finally wrapped as view
 * models, together with actions, favorites, read state and geocoding. The getters only return the
 * stored fields, and createPostItemLoader reads every collaborator through them or the fields.
 */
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

public class PostItemFeedFactory2 implements PostItemLoaderFactory {
    /**
     * Package-private fields, set only by the nine-argument constructor; createPostItemLoader
     * reads them all except timeZoneResolver.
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

    public PostItemFeedFactory2(PostItemStore favoritesStore,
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
     * Leaves every collaborator null, so createPostItemLoader may only run on an instance made
     * with the other constructor; otherwise its first line throws a NullPointerException.
     */
    public PostItemFeedFactory2() {
    }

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

    @Override
    public PagedLoader<PostItemViewModel> createPostItemLoader(Location location, PostCategory category, FilterSet filterSet, List<Neighborhood> neighborhoods) {
        // Each call asks the factory for an anonymous client twice: this one serves page
        // connections, and a second one, taken on the next line, goes to the throttled fetcher
        // that the actions use.
        HttpClient httpClient = getHttpClientFactory().getAnonymousClient();
        ThrottledRetryFetcher sitemapRetryFetcher = new ThrottledRetryFetcher(httpClientFactory.getAnonymousClient(), getThrottledWorkQueue());
        // Fills the template from getPostItemsUriTemplate, which defaults to a host, sub-location
        // and category path, with the location and the filter set.
        SearchUrlBuilder2 searchUrlBuilder = new SearchUrlBuilder2(getSettings().getPostItemsUriTemplate(), location, filterSet);
        // Pages step by getRssPostItemsPageSize (default 25), which is separate from the buffered
        // size of getPostItemResultsPageSize (default 50). With the defaults, one buffered page
        // spans at least two RSS pages.
        PagedSearchUrlProvider searchUrlProvider = new PagedSearchUrlProvider(searchUrlBuilder, getSettings().getRssPostItemsPageSize());
        RssUrlProvider urlProvider = new RssUrlProvider(searchUrlProvider);
        // Actions get the throttled retry fetcher rather than the plain client, so the requests
        // they make go through the shared ThrottledWorkQueue.
        PostItemActions actions = getPostItemActionsFactory().createActions(sitemapRetryFetcher);
        ConnectionSource connectionSource = new ConnectionSource(httpClient);
        // Wrapping order, inner to outer: the RSS provider yields page URLs, and each page is
        // fetched through the filtered connection source and cached. The buffer caps the total at
        // getPostItemResultsPageSize, and the outermost source turns items into view models.
        return new PostItemViewModelSource(
                new BufferedPageSource<>(
                        new CachedUrlPageSource<>(urlProvider, new SourceFilter<>(category, location, getLocationService(), connectionSource)),
                        settings.getPostItemResultsPageSize()),
                actions, getFavoritesStore(), getReadStateStore(), getGeocodeService(), getSettings());
    }
}
