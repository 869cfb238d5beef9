package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;

import dagger.internal.Factory;

/**
 * Dagger factory for MapViewModelFactory. Every get() builds a new instance and pulls a fresh
 * value from each provider, so any sharing depends on how each provider is scoped.
 */
public final class ServiceFactory implements Factory<MapViewModelFactory> {
  private final javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider;

  private final javax.inject.Provider<GeocodeService> geocoderProvider;

  private final javax.inject.Provider<PostItemStore> favoriteStoreProvider;

  private final javax.inject.Provider<ReadStateStore> readStateProvider;

  private final javax.inject.Provider<AppSettings> featureFlagsProvider;

  private final javax.inject.Provider<DeferredDataLoader> mapItemServiceProvider;

  private final javax.inject.Provider<LocationService> networkConfigProvider;

  private final javax.inject.Provider<PostItemActionsFactory> favoritesProvider;

  private final javax.inject.Provider<ThrottledWorkQueue> preferencesProvider;

  public ServiceFactory(
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocoderProvider,
      javax.inject.Provider<PostItemStore> favoriteStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateProvider,
      javax.inject.Provider<AppSettings> featureFlagsProvider,
      javax.inject.Provider<DeferredDataLoader> mapItemServiceProvider,
      javax.inject.Provider<LocationService> networkConfigProvider,
      javax.inject.Provider<PostItemActionsFactory> favoritesProvider,
      javax.inject.Provider<ThrottledWorkQueue> preferencesProvider) {
    // These asserts run only with assertions enabled. Without them a null provider is stored here
    // and fails later, with a NullPointerException, in get().
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    assert geocoderProvider != null;
    this.geocoderProvider = geocoderProvider;
    assert favoriteStoreProvider != null;
    this.favoriteStoreProvider = favoriteStoreProvider;
    assert readStateProvider != null;
    this.readStateProvider = readStateProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert mapItemServiceProvider != null;
    this.mapItemServiceProvider = mapItemServiceProvider;
    assert networkConfigProvider != null;
    this.networkConfigProvider = networkConfigProvider;
    assert favoritesProvider != null;
    this.favoritesProvider = favoritesProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MapViewModelFactory get() {
    // Argument order must follow the MapViewModelFactory constructor. The field names do not say
    // what each provider supplies, so go by the declared types when editing.
    return new MapViewModelFactory(
        httpClientFactoryProvider.get(),
        geocoderProvider.get(),
        favoriteStoreProvider.get(),
        readStateProvider.get(),
        featureFlagsProvider.get(),
        mapItemServiceProvider.get(),
        networkConfigProvider.get(),
        favoritesProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static entry point used instead of the constructor. It adds no checks beyond the constructor's
   * asserts.
   */
  public static Factory<MapViewModelFactory> create(
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocoderProvider,
      javax.inject.Provider<PostItemStore> favoriteStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateProvider,
      javax.inject.Provider<AppSettings> featureFlagsProvider,
      javax.inject.Provider<DeferredDataLoader> mapItemServiceProvider,
      javax.inject.Provider<LocationService> networkConfigProvider,
      javax.inject.Provider<PostItemActionsFactory> favoritesProvider,
      javax.inject.Provider<ThrottledWorkQueue> preferencesProvider) {
    return new ServiceFactory(
    		httpClientFactoryProvider,
        geocoderProvider,
        favoriteStoreProvider,
        readStateProvider,
        featureFlagsProvider,
        mapItemServiceProvider,
        networkConfigProvider,
        favoritesProvider,
        preferencesProvider);
  }
}
