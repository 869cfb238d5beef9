/*
 * Fills the package-private dependency fields of an existing PostItemSourceImpl from nine
 * providers. The providers are captured once, at construction. Each injectMembers call then asks
 * every provider for a value again through get(), so whether instances are shared depends on how
 * those providers are scoped. create is a static equivalent of the constructor. This is how a
 * PostItemSourceImpl built with its no-arg constructor gets its collaborators.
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

/**
 * Dagger members injector for PostItemSourceImpl's package-private fields. Each provider is named
 * after the field it fills; for example, httpClientFactoryProvider fills httpClientFactory.
 */
public final class PostItemSourceImpl_MembersInjector implements MembersInjector<PostItemSourceImpl> {
  /**
   * Each provider is final and set once in the constructor; injectMembers only reads it.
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

  public PostItemSourceImpl_MembersInjector(
      javax.inject.Provider<PostItemStore> favoritesStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateStoreProvider,
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocodeServiceProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider,
      javax.inject.Provider<TimeZoneResolver> timeZoneResolverProvider) {
    // These asserts run only when the VM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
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

  /**
   * Every provider has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than wiring the wrong field.
   */
  public static MembersInjector<PostItemSourceImpl> create(
      javax.inject.Provider<PostItemStore> favoritesStoreProvider,
      javax.inject.Provider<ReadStateStore> readStateStoreProvider,
      javax.inject.Provider<HttpClientFactory> httpClientFactoryProvider,
      javax.inject.Provider<GeocodeService> geocodeServiceProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<LocationService> locationServiceProvider,
      javax.inject.Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttledWorkQueueProvider,
      javax.inject.Provider<TimeZoneResolver> timeZoneResolverProvider) {
    return new PostItemSourceImpl_MembersInjector(
    		  favoritesStoreProvider,
    	      readStateStoreProvider,
    	      httpClientFactoryProvider,
    	      geocodeServiceProvider,
    	      settingsProvider,
    	      locationServiceProvider,
    	      postItemActionsFactoryProvider,
    	      throttledWorkQueueProvider,
    	      timeZoneResolverProvider);
  }

  @Override
  public void injectMembers(PostItemSourceImpl instance) {
    // A null target is rejected before any provider is asked, so no provider's get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If a provider throws, the fields before it are
    // already set and the ones after it are left as they were.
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
