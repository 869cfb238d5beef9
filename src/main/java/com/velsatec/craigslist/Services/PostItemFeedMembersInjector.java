/*
 * Dagger MembersInjector that fills a PostItemFeedFactory's nine dependency fields from
 * javax.inject Providers. The providers are captured once, by the constructor or by the static
 * create method. Each injectMembers call then asks every provider for a value and writes it
 * straight into the instance's package-private fields, which is why this class sits in the same
 * package. Apply it to a factory made with the no-argument constructor before calling
 * createPostItemLoader.
 */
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

public final class PostItemFeedMembersInjector
        implements MembersInjector<PostItemFeedFactory> {
    /**
     * There is one Provider per PostItemFeedFactory field, in the same order as the assignments in
     * injectMembers. None of them is called until injection.
     */
    private final Provider<HttpClientFactory> httpClientFactoryProvider;
    private final Provider<GeocodeService> geocodeServiceProvider;
    private final Provider<PostItemStore> favoritesStoreProvider;
    private final Provider<ReadStateStore> readStateStoreProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<PostItemActionsFactory> postItemActionsFactoryProvider;
    private final Provider<ThrottledWorkQueue> throttledWorkQueueProvider;
    private final Provider<TimeZoneResolver> timeZoneResolverProvider;

    public PostItemFeedMembersInjector(
            Provider<HttpClientFactory> httpClientFactoryProvider,
            Provider<GeocodeService> geocodeServiceProvider,
            Provider<PostItemStore> favoritesStoreProvider,
            Provider<ReadStateStore> readStateStoreProvider,
            Provider<AppSettings> settingsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
            Provider<ThrottledWorkQueue> throttledWorkQueueProvider,
            Provider<TimeZoneResolver> timeZoneResolverProvider) {
        // Java assert statements run only when assertions are enabled. With assertions off, a null
        // provider is stored silently and surfaces later as a NullPointerException at its get()
        // call inside injectMembers.
        assert httpClientFactoryProvider != null;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        assert geocodeServiceProvider != null;
        this.geocodeServiceProvider = geocodeServiceProvider;
        assert favoritesStoreProvider != null;
        this.favoritesStoreProvider = favoritesStoreProvider;
        assert readStateStoreProvider != null;
        this.readStateStoreProvider = readStateStoreProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert locationServiceProvider != null;
        this.locationServiceProvider = locationServiceProvider;
        assert postItemActionsFactoryProvider != null;
        this.postItemActionsFactoryProvider = postItemActionsFactoryProvider;
        assert throttledWorkQueueProvider != null;
        this.throttledWorkQueueProvider = throttledWorkQueueProvider;
        assert timeZoneResolverProvider != null;
        this.timeZoneResolverProvider = timeZoneResolverProvider;
    }

    @Override
    public void injectMembers(PostItemFeedFactory instance) {
        // A null target fails fast with a descriptive NullPointerException before any provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each assignment calls get() once per injection and overwrites whatever the field held,
        // including values from the nine-argument constructor. If a provider throws, the fields
        // assigned before it keep their new values.
        instance.httpClientFactory = httpClientFactoryProvider.get();
        instance.geocodeService = geocodeServiceProvider.get();
        instance.favoritesStore = favoritesStoreProvider.get();
        instance.readStateStore = readStateStoreProvider.get();
        instance.settings = settingsProvider.get();
        instance.locationService = locationServiceProvider.get();
        instance.postItemActionsFactory = postItemActionsFactoryProvider.get();
        instance.throttledWorkQueue = throttledWorkQueueProvider.get();
        instance.timeZoneResolver = timeZoneResolverProvider.get();
    }

    /**
     * Static factory equivalent to the constructor, returning the instance typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<PostItemFeedFactory> create(
            Provider<HttpClientFactory> httpClientFactoryProvider,
            Provider<GeocodeService> geocodeServiceProvider,
            Provider<PostItemStore> favoritesStoreProvider,
            Provider<ReadStateStore> readStateStoreProvider,
            Provider<AppSettings> settingsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
            Provider<ThrottledWorkQueue> throttledWorkQueueProvider,
            Provider<TimeZoneResolver> timeZoneResolverProvider) {
        return new PostItemFeedMembersInjector(
                httpClientFactoryProvider,
                geocodeServiceProvider,
                favoritesStoreProvider,
                readStateStoreProvider,
                settingsProvider,
                locationServiceProvider,
                postItemActionsFactoryProvider,
                throttledWorkQueueProvider,
                timeZoneResolverProvider);
    }
}
