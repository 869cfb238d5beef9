/*
 * Fills the nine package-private dependency fields of a PostFetcherRouter from javax.inject
 * Providers, in the shape of a Dagger MembersInjector. The constructor, or the static create,
 * stores one Provider per field. injectMembers and injectFields then make identical assignments,
 * calling each Provider's get() once per injection, so whether the router shares instances with
 * other objects depends on how each Provider is scoped. The router takes no constructor arguments
 * for these services, so it must pass through one of these methods before its fetcher getters or
 * createPostItemLoader are used.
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

public final class PostFetcherRouterFactory implements dagger.MembersInjector<PostFetcherRouter> {
  /**
   * Each Provider is held for the injector's lifetime. get() is not called at construction, only
   * at each injection.
   */
  private final javax.inject.Provider<PostItemStore> favoritesStoreProvider;

  private final javax.inject.Provider<ReadStateStore> readStateStoreProvider;

  private final javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider;

  private final javax.inject.Provider<GeocodeService> geocodeServiceProvider;

  private final javax.inject.Provider<AppSettings> settingsProvider;

  private final javax.inject.Provider<LocationService> locationServiceProvider;

  private final javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider;

  private final javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider;

  private final javax.inject.Provider<TimeZoneResolver> timeZoneResolverProvider;

  public PostFetcherRouterFactory(
      javax.inject.Provider<PostItemStore> favoritesStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateStoreProvider,
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocodeServiceProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider,
      javax.inject.Provider<TimeZoneResolver> timeZoneResolverProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null Provider is
    // stored and surfaces as a NullPointerException when injection calls it.
    assert favoritesStoreProvider != null;
    this.favoritesStoreProvider = favoritesStoreProvider;
    assert readStateStoreProvider != null;
    this.readStateStoreProvider = readStateStoreProvider;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    assert geocodeServiceProvider != null;
    this.geocodeServiceProvider = geocodeServiceProvider;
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
  public void injectMembers(PostFetcherRouter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoritesStore = favoritesStoreProvider.get();
    instance.readStateStore = readStateStoreProvider.get();
    instance.httpClientFactory = httpClientFactoryProvider.get();
    instance.geocodeService = geocodeServiceProvider.get();
    instance.settings = settingsProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.postItemActionsFactory = postItemActionsFactoryProvider.get();
    instance.throttledWorkQueue = throttledWorkQueueProvider.get();
    instance.timeZoneResolver = timeZoneResolverProvider.get();
  }

  /**
   * A static equivalent of the constructor that returns the injector typed as the Dagger
   * interface.
   */
  public static dagger.MembersInjector<PostFetcherRouter> create(
      javax.inject.Provider<PostItemStore> favoritesStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateStoreProvider,
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocodeServiceProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider,
      javax.inject.Provider<TimeZoneResolver> timeZoneResolverProvider) {
    return new PostFetcherRouterFactory(favoritesStoreProvider, readStateStoreProvider, httpClientFactoryProvider, geocodeServiceProvider, settingsProvider, locationServiceProvider, postItemActionsFactoryProvider, throttledWorkQueueProvider, timeZoneResolverProvider);
  }

  /**
   * Makes the same assignments as injectMembers, for callers that hold this concrete class rather
   * than the interface.
   */
  public void injectFields(PostFetcherRouter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.favoritesStore = favoritesStoreProvider.get();
    instance.readStateStore = readStateStoreProvider.get();
    instance.httpClientFactory = httpClientFactoryProvider.get();
    instance.geocodeService = geocodeServiceProvider.get();
    instance.settings = settingsProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.postItemActionsFactory = postItemActionsFactoryProvider.get();
    instance.throttledWorkQueue = throttledWorkQueueProvider.get();
    instance.timeZoneResolver = timeZoneResolverProvider.get();
  }
}
