/*
 * Supplies PostItemPresenterFactory instances by holding one javax.inject Provider for each
 * dependency. The constructor, or the static create method, stores the nine providers. Each get()
 * call then asks every provider for a value and builds a new presenter factory from the results.
 * The values are passed in a fixed order that matches the PostItemPresenterFactory constructor
 * parameters. Nothing is cached here, so whether a dependency is shared across calls depends only
 * on the providers passed in.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Services.DeferredDataLoader;
import com.velsatec.craigslist.Services.ThrottledWorkQueue;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<PostItemPresenterFactory> {
    /**
     * Providers are kept instead of values so each get() call resolves its dependencies afresh;
     * the field order mirrors the argument order used in get().
     */
    private final Provider<HttpClientFactory> httpClientFactoryProvider;
    private final Provider<GeocodeService> geocodeServiceProvider;
    private final Provider<PostItemStore> favoritesStoreProvider;
    private final Provider<ReadStateStore> readStateStoreProvider;
    private final Provider<AppSettings> settingsProvider;
    private final Provider<DeferredDataLoader> deferredDataLoaderProvider;
    private final Provider<LocationService> locationServiceProvider;
    private final Provider<PostItemActionsFactory> postItemActionsFactoryProvider;
    private final Provider<ThrottledWorkQueue> throttledWorkQueueProvider;

    /**
     * The asserts check only when assertions are enabled. Otherwise a null provider is stored as
     * is and fails only later, when get() calls it.
     */
    public ViewModelFactory(Provider<HttpClientFactory> httpClientFactoryProvider, Provider<GeocodeService> geocodeServiceProvider, Provider<PostItemStore> favoritesStoreProvider, Provider<ReadStateStore> readStateStoreProvider, Provider<AppSettings> settingsProvider, Provider<DeferredDataLoader> deferredDataLoaderProvider, Provider<LocationService> locationServiceProvider, Provider<PostItemActionsFactory> postItemActionsFactoryProvider, Provider<ThrottledWorkQueue> throttledWorkQueueProvider) {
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
        assert deferredDataLoaderProvider != null;
        this.deferredDataLoaderProvider = deferredDataLoaderProvider;
        assert locationServiceProvider != null;
        this.locationServiceProvider = locationServiceProvider;
        assert postItemActionsFactoryProvider != null;
        this.postItemActionsFactoryProvider = postItemActionsFactoryProvider;
        assert throttledWorkQueueProvider != null;
        this.throttledWorkQueueProvider = throttledWorkQueueProvider;
    }

    @Override
    public PostItemPresenterFactory get() {
        // Calls each provider once per invocation and passes the results by position, so this
        // argument list must stay aligned with the PostItemPresenterFactory constructor signature.
        return new PostItemPresenterFactory(this.httpClientFactoryProvider.get(), this.geocodeServiceProvider.get(), this.favoritesStoreProvider.get(), this.readStateStoreProvider.get(), this.settingsProvider.get(), this.deferredDataLoaderProvider.get(), this.locationServiceProvider.get(), this.postItemActionsFactoryProvider.get(), this.throttledWorkQueueProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it returns the instance typed as the
     * Factory interface, so callers depend only on get().
     */
    public static Factory<PostItemPresenterFactory> create(Provider<HttpClientFactory> httpClientFactoryProvider, Provider<GeocodeService> geocodeServiceProvider, Provider<PostItemStore> favoritesStoreProvider, Provider<ReadStateStore> readStateStoreProvider, Provider<AppSettings> settingsProvider, Provider<DeferredDataLoader> deferredDataLoaderProvider, Provider<LocationService> locationServiceProvider, Provider<PostItemActionsFactory> postItemActionsFactoryProvider, Provider<ThrottledWorkQueue> throttledWorkQueueProvider) {
        return new ViewModelFactory(httpClientFactoryProvider, geocodeServiceProvider, favoritesStoreProvider, readStateStoreProvider, settingsProvider, deferredDataLoaderProvider, locationServiceProvider, postItemActionsFactoryProvider, throttledWorkQueueProvider);
    }


}
