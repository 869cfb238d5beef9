/*
 * A Dagger Factory that produces MapViewModelFactory instances from nine providers. The providers
 * are captured at construction. Each get() builds a new MapViewModelFactory, asking every provider
 * for a value again, so instance sharing follows the providers' own scoping. create is a static
 * equivalent of the constructor, with the same argument order.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<MapViewModelFactory> {
  /**
   * The providers are final and set once in the constructor. Only get() reads them.
   */
  private final javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider;

  private final javax.inject.Provider<GeocodeService> geocodeServiceProvider;

  private final javax.inject.Provider<PostItemStore> favoritesStoreProvider;

  private final javax.inject.Provider<ReadStateStore> readStateStoreProvider;

  private final javax.inject.Provider<AppSettings> settingsProvider;

  private final javax.inject.Provider<DeferredDataLoader> deferredDataLoaderProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  private final javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider;

  private final javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider;

  public ServiceFactory(
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocodeServiceProvider,
      javax.inject.Provider<PostItemStore> favoritesStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateStoreProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<DeferredDataLoader> deferredDataLoaderProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider) {
    // These asserts run only when the VM has assertions enabled. Otherwise a null provider is kept
    // and fails later with a NullPointerException in get().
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

  /**
   * Nothing is cached. Two calls return two distinct MapViewModelFactory objects, each built from
   * fresh provider values.
   */
  @Override
  public MapViewModelFactory get() {
    // Argument order must follow the MapViewModelFactory constructor. Each provider is named after
    // the constructor argument it supplies.
    return new MapViewModelFactory(
        httpClientFactoryProvider.get(),
        geocodeServiceProvider.get(),
        favoritesStoreProvider.get(),
        readStateStoreProvider.get(),
        settingsProvider.get(),
        deferredDataLoaderProvider.get(),
        locationServiceProvider.get(),
        postItemActionsFactoryProvider.get(),
        throttledWorkQueueProvider.get());
  }

  /**
   * Every provider has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than mis-wiring the factory.
   */
  public static Factory<MapViewModelFactory> create(
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocodeServiceProvider,
      javax.inject.Provider<PostItemStore> favoritesStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateStoreProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<DeferredDataLoader> deferredDataLoaderProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider) {
    return new ServiceFactory(
    		httpClientFactoryProvider,
        geocodeServiceProvider,
        favoritesStoreProvider,
        readStateStoreProvider,
        settingsProvider,
        deferredDataLoaderProvider,
        locationServiceProvider,
        postItemActionsFactoryProvider,
        throttledWorkQueueProvider);
  }
}
