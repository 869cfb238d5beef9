/*
 * Builds MapShowViewModel instances for the Dagger graph. get() pulls four dependencies from their
 * providers, passes them to the constructor, then hands the new object to the members injector for
 * field injection. Constructor arguments are therefore available before any injected field is set.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MapShowViewModelFactory implements Factory<MapShowViewModel> {
  /**
   * Applied after construction to fill the fields that the constructor does not take.
   */
  private final MembersInjector<MapShowViewModel> membersInjector;

  private final Provider<PostItemActionsFactory> postItemActionsFactoryProvider;

  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  private final Provider<GeocodeService> geocodeServiceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public MapShowViewModelFactory(
      MembersInjector<MapShowViewModel> membersInjector,
      Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<GeocodeService> geocodeServiceProvider,
      Provider<AppSettings> appSettingsProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert postItemActionsFactoryProvider != null;
    this.postItemActionsFactoryProvider = postItemActionsFactoryProvider;  
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;  
    assert geocodeServiceProvider != null;
    this.geocodeServiceProvider = geocodeServiceProvider;  
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public MapShowViewModel get() {  
    // Each call creates a new view model and calls every provider again, so any sharing of
    // dependencies is up to the providers. MembersInjectors.injectMembers returns the same
    // instance after injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MapShowViewModel(
            postItemActionsFactoryProvider.get(), 
            httpClientFactoryProvider.get(), 
            geocodeServiceProvider.get(), 
            appSettingsProvider.get()
    ));
  }

  /**
   * Static entry point that forwards its arguments, in the same order, to the constructor.
   */
  public static Factory<MapShowViewModel> create(
      MembersInjector<MapShowViewModel> membersInjector,
      Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<GeocodeService> geocodeServiceProvider,
      Provider<AppSettings> appSettingsProvider) {  
    return new MapShowViewModelFactory(
        membersInjector, 
        postItemActionsFactoryProvider, 
        httpClientFactoryProvider, 
        geocodeServiceProvider, 
        appSettingsProvider);
  }
}
