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

/**
 * Dagger members injector for PostItemSourceImpl's package-private fields. Provider names do not
 * follow the fields they fill; injectMembers pairs them by type. For example, sessionProvider
 * fills api and apiProvider fills navigation.
 */
public final class PostItemSourceImpl_MembersInjector implements MembersInjector<PostItemSourceImpl> {
  private final javax.inject.Provider<PostItemStore> favoritesProvider;

  private final javax.inject.Provider<ReadStateStore> navigationProvider;

  private final javax.inject.Provider<HttpClientFactory> sessionProvider;

  private final javax.inject.Provider<GeocodeService> geocoderProvider;

  private final javax.inject.Provider<AppSettings> featureFlagsProvider;

  private final javax.inject.Provider<LocationService> networkConfigProvider;

  private final javax.inject.Provider<PostItemActionsFactory> favoritesSourceProvider;

  private final javax.inject.Provider<ThrottledWorkQueue> preferencesProvider;

  private final javax.inject.Provider<TimeZoneResolver> apiProvider;

  public PostItemSourceImpl_MembersInjector(
      javax.inject.Provider<PostItemStore> favoritesProvider,
      javax.inject.Provider<ReadStateStore> navigationProvider,
      javax.inject.Provider<HttpClientFactory> sessionProvider,
      javax.inject.Provider<GeocodeService> geocoderProvider,
      javax.inject.Provider<AppSettings> featureFlagsProvider,
      javax.inject.Provider<LocationService> networkConfigProvider,
      javax.inject.Provider<PostItemActionsFactory> favoritesSourceProvider,
      javax.inject.Provider<ThrottledWorkQueue> preferencesProvider,
      javax.inject.Provider<TimeZoneResolver> apiProvider) {
    // These asserts run only with assertions enabled. Without them a null provider surfaces later,
    // as a NullPointerException in injectMembers.
    assert favoritesProvider != null;
    this.favoritesProvider = favoritesProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert geocoderProvider != null;
    this.geocoderProvider = geocoderProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert networkConfigProvider != null;
    this.networkConfigProvider = networkConfigProvider;
    assert favoritesSourceProvider != null;
    this.favoritesSourceProvider = favoritesSourceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  /**
   * Parameter order follows the PostItemSourceImpl constructor: PostItemStore, ReadStateStore,
   * HttpClientFactory, GeocodeService, AppSettings, LocationService, PostItemActionsFactory,
   * ThrottledWorkQueue, TimeZoneResolver.
   */
  public static MembersInjector<PostItemSourceImpl> create(
      javax.inject.Provider<PostItemStore> favoritesProvider,
      javax.inject.Provider<ReadStateStore> navigationProvider,
      javax.inject.Provider<HttpClientFactory> sessionProvider,
      javax.inject.Provider<GeocodeService> geocoderProvider,
      javax.inject.Provider<AppSettings> featureFlagsProvider,
      javax.inject.Provider<LocationService> networkConfigProvider,
      javax.inject.Provider<PostItemActionsFactory> favoritesSourceProvider,
      javax.inject.Provider<ThrottledWorkQueue> preferencesProvider,
      javax.inject.Provider<TimeZoneResolver> apiProvider) {
    return new PostItemSourceImpl_MembersInjector(
    		  favoritesProvider,
    	      navigationProvider,
    	      sessionProvider,
    	      geocoderProvider,
    	      featureFlagsProvider,
    	      networkConfigProvider,
    	      favoritesSourceProvider,
    	      preferencesProvider,
    	      apiProvider);
  }

  @Override
  public void injectMembers(PostItemSourceImpl instance) {
    // A null instance fails here, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values from the providers and overwrites fields already set, including
    // those set by the nine-argument constructor.
    instance.session = favoritesProvider.get();
    instance.readStates = navigationProvider.get();
    instance.api = sessionProvider.get();
    instance.geocoder = geocoderProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
    instance.networkConfig = networkConfigProvider.get();
    instance.favorites = favoritesSourceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.navigation = apiProvider.get();
  }
}
