package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;

/**
 * Injector that fills the nine package-visible fields of PostFetcherRouter from their providers.
 */
public final class PostFetcherRouterFactory implements dagger.MembersInjector<PostFetcherRouter> {
  private final javax.inject.Provider<PostItemStore> settingsProvider;

  private final javax.inject.Provider<ReadStateStore> locationRepositoryProvider;

  private final javax.inject.Provider<HttpClientFactory> urlBuilderSourceProvider;

  private final javax.inject.Provider<GeocodeService> accountSourceProvider;

  private final javax.inject.Provider<AppSettings> networkSourceProvider;

  private final javax.inject.Provider<LocationService> clientSourceProvider;

  private final javax.inject.Provider<PostItemActionsFactory> cookieSourceProvider;

  private final javax.inject.Provider<ThrottledWorkQueue> throttleSourceProvider;

  private final javax.inject.Provider<TimeZoneResolver> configSourceProvider;

  /**
   * The null checks use assert, so they run only when assertions are enabled; otherwise a null
   * provider is stored and fails later on get(). Parameter order matches create and the field
   * assignments.
   */
  public PostFetcherRouterFactory(
      javax.inject.Provider<PostItemStore> settingsProvider,
      javax.inject.Provider<ReadStateStore> locationRepositoryProvider,
      javax.inject.Provider<HttpClientFactory> urlBuilderSourceProvider,
      javax.inject.Provider<GeocodeService> accountSourceProvider,
      javax.inject.Provider<AppSettings> networkSourceProvider,
      javax.inject.Provider<LocationService> clientSourceProvider,
      javax.inject.Provider<PostItemActionsFactory> cookieSourceProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttleSourceProvider,
      javax.inject.Provider<TimeZoneResolver> configSourceProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert urlBuilderSourceProvider != null;
    this.urlBuilderSourceProvider = urlBuilderSourceProvider;
    assert accountSourceProvider != null;
    this.accountSourceProvider = accountSourceProvider;
    assert networkSourceProvider != null;
    this.networkSourceProvider = networkSourceProvider;
    assert clientSourceProvider != null;
    this.clientSourceProvider = clientSourceProvider;
    assert cookieSourceProvider != null;
    this.cookieSourceProvider = cookieSourceProvider;
    assert throttleSourceProvider != null;
    this.throttleSourceProvider = throttleSourceProvider;
    assert configSourceProvider != null;
    this.configSourceProvider = configSourceProvider;
  }

  /**
   * A null instance throws NullPointerException before any field is touched.
   */
  @Override
  public void injectMembers(PostFetcherRouter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on every provider, so an unscoped provider hands this router
    // fresh objects. Fields must be filled before the router builds its first fetcher factory.
    instance.settings = settingsProvider.get();
    instance.locationRepository = locationRepositoryProvider.get();
    instance.urlBuilderSource = urlBuilderSourceProvider.get();
    instance.accountSource = accountSourceProvider.get();
    instance.networkSource = networkSourceProvider.get();
    instance.clientSource = clientSourceProvider.get();
    instance.cookieSource = cookieSourceProvider.get();
    instance.throttleSource = throttleSourceProvider.get();
    instance.configSource = configSourceProvider.get();
  }

  /**
   * Static factory; each call returns a new injector over the given providers.
   */
  public static dagger.MembersInjector<PostFetcherRouter> create(
      javax.inject.Provider<PostItemStore> settingsProvider,
      javax.inject.Provider<ReadStateStore> locationRepositoryProvider,
      javax.inject.Provider<HttpClientFactory> urlBuilderSourceProvider,
      javax.inject.Provider<GeocodeService> accountSourceProvider,
      javax.inject.Provider<AppSettings> networkSourceProvider,
      javax.inject.Provider<LocationService> clientSourceProvider,
      javax.inject.Provider<PostItemActionsFactory> cookieSourceProvider,
      javax.inject.Provider<ThrottledWorkQueue> throttleSourceProvider,
      javax.inject.Provider<TimeZoneResolver> configSourceProvider) {
    return new PostFetcherRouterFactory(settingsProvider, locationRepositoryProvider, urlBuilderSourceProvider, accountSourceProvider, networkSourceProvider, clientSourceProvider, cookieSourceProvider, throttleSourceProvider, configSourceProvider);
  }

  /**
   * Assigns the same nine fields as injectMembers, in the same order, after the same null check.
   */
  public void injectFields(PostFetcherRouter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.locationRepository = locationRepositoryProvider.get();
    instance.urlBuilderSource = urlBuilderSourceProvider.get();
    instance.accountSource = accountSourceProvider.get();
    instance.networkSource = networkSourceProvider.get();
    instance.clientSource = clientSourceProvider.get();
    instance.cookieSource = cookieSourceProvider.get();
    instance.throttleSource = throttleSourceProvider.get();
    instance.configSource = configSourceProvider.get();
  }
}
