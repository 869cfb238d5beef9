package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It fills every field of a PostItemFeedFactory created with the no-arg
 * constructor from the matching providers.
 */
public final class PostItemFeedMembersInjector
        implements MembersInjector<PostItemFeedFactory> {
    private final Provider<HttpClientFactory> sessionProvider;
    private final Provider<GeocodeService> clientProvider;
    private final Provider<PostItemStore> favoritesStore;
    private final Provider<ReadStateStore> filterRegistry;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<LocationService> neighborhoodSource;
    private final Provider<PostItemActionsFactory> imageUrlProvider;
    private final Provider<ThrottledWorkQueue> ipBlockHelper;
    private final Provider<TimeZoneResolver> urlResolver;

    public PostItemFeedMembersInjector(
            Provider<HttpClientFactory> sessionProvider,
            Provider<GeocodeService> clientProvider,
            Provider<PostItemStore> favoritesStore,
            Provider<ReadStateStore> filterRegistry,
            Provider<AppSettings> settingsProvider,
            Provider<LocationService> neighborhoodSource,
            Provider<PostItemActionsFactory> imageUrlProvider,
            Provider<ThrottledWorkQueue> ipBlockHelper,
            Provider<TimeZoneResolver> urlResolver) {
        // These asserts run only when assertions are enabled; otherwise a null provider shows up
        // later as a failure in injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert favoritesStore != null;
        this.favoritesStore = favoritesStore;
        assert filterRegistry != null;
        this.filterRegistry = filterRegistry;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert neighborhoodSource != null;
        this.neighborhoodSource = neighborhoodSource;
        assert imageUrlProvider != null;
        this.imageUrlProvider = imageUrlProvider;
        assert ipBlockHelper != null;
        this.ipBlockHelper = ipBlockHelper;
        assert urlResolver != null;
        this.urlResolver = urlResolver;
    }

    @Override
    public void injectMembers(PostItemFeedFactory instance) {
        // A null target is rejected explicitly, with a clear message, instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call queries each provider again, so whether instances are shared is decided by
        // the providers, not here.
        instance.sessionProvider = sessionProvider.get();
        instance.clientProvider = clientProvider.get();
        instance.favoritesStore = favoritesStore.get();
        instance.filterRegistry = filterRegistry.get();
        instance.settingsProvider = settingsProvider.get();
        instance.neighborhoodSource = neighborhoodSource.get();
        instance.imageUrlProvider = imageUrlProvider.get();
        instance.ipBlockHelper = ipBlockHelper.get();
        instance.urlResolver = urlResolver.get();
    }

    /**
     * Static factory equivalent to the constructor; arguments must keep the same order as the
     * fields they fill.
     */
    public static MembersInjector<PostItemFeedFactory> create(
            Provider<HttpClientFactory> sessionProvider,
            Provider<GeocodeService> clientProvider,
            Provider<PostItemStore> favoritesStore,
            Provider<ReadStateStore> filterRegistry,
            Provider<AppSettings> settingsProvider,
            Provider<LocationService> neighborhoodSource,
            Provider<PostItemActionsFactory> imageUrlProvider,
            Provider<ThrottledWorkQueue> ipBlockHelper,
            Provider<TimeZoneResolver> urlResolver) {
        return new PostItemFeedMembersInjector(
                sessionProvider,
                clientProvider,
                favoritesStore,
                filterRegistry,
                settingsProvider,
                neighborhoodSource,
                imageUrlProvider,
                ipBlockHelper,
                urlResolver);
    }
}
