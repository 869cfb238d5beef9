/*
 * Creates a new SetupLocationsViewModel on every get call from four providers (a RecentItemsStore,
 * a LocationService, a GeocoordinateSource and a ScreenController), then runs the members injector
 * on it so the shared service fields are set before the caller receives it.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SetupLocationsViewModelProvider implements Factory<SetupLocationsViewModel> {
  /**
   * Holds providers, not values, so every provide call pulls the instances current at that moment.
   */
  private final MembersInjector<SetupLocationsViewModel> membersInjector;
  private final Provider<RecentItemsStore> recentItemsStoreProvider;
  private final Provider<LocationService> locationServiceProvider;
  private final Provider<GeocoordinateSource> geocoordinateSourceProvider;
  private final Provider<ScreenController> apiService;

  /**
   * Parameter names follow their types, except apiService, which supplies the ScreenController.
   * Wiring goes by type and position, not by name, so the order must keep matching the
   * SetupLocationsViewModel constructor.
   */
  public SetupLocationsViewModelProvider(
      MembersInjector<SetupLocationsViewModel> membersInjector,
      Provider<RecentItemsStore> recentItemsStoreProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<GeocoordinateSource> geocoordinateSourceProvider,
      Provider<ScreenController> apiService) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recentItemsStoreProvider != null;
    this.recentItemsStoreProvider = recentItemsStoreProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert geocoordinateSourceProvider != null;
    this.geocoordinateSourceProvider = geocoordinateSourceProvider;
    assert apiService != null;
    this.apiService = apiService;
  }

  /**
   * Delegates to provide; nothing is cached, so each get returns a distinct view model.
   */
  @Override
  public SetupLocationsViewModel get() {
    return provide();
  }

  /**
   * Providers are called in constructor order, each once per call; field injection follows
   * construction, so the constructor can use only these four arguments.
   */
  public SetupLocationsViewModel provide() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SetupLocationsViewModel(
            recentItemsStoreProvider.get(),
            locationServiceProvider.get(),
            geocoordinateSourceProvider.get(),
            apiService.get()));
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static Factory<SetupLocationsViewModel> create(
      MembersInjector<SetupLocationsViewModel> membersInjector,
      Provider<RecentItemsStore> recentItemsStoreProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<GeocoordinateSource> geocoordinateSourceProvider,
      Provider<ScreenController> apiService) {
    return new SetupLocationsViewModelProvider(membersInjector, recentItemsStoreProvider, locationServiceProvider, geocoordinateSourceProvider, apiService);
  }
}
