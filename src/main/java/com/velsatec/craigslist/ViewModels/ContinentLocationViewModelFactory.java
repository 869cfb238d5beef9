/*
 * Produces ContinentLocationViewModel objects in two steps: three providers supply the constructor
 * arguments, then a members injector fills the service fields. get and newInstance do the same
 * work, so each call builds and injects a separate view model. The injector and the providers are
 * fixed when the factory is constructed.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContinentLocationViewModelFactory implements Factory<ContinentLocationViewModel> {
  /**
   * locationStoreProvider holds the RecentItemsStore provider, and searchStoreProvider holds the
   * LocationService provider. Follow the types rather than the names when changing the wiring.
   */
  private final MembersInjector<ContinentLocationViewModel> membersInjector;
  private final Provider<RecentItemsStore> locationStoreProvider;
  private final Provider<LocationService> searchStoreProvider;
  private final Provider<ScreenController> viewStateStoreProvider;

  @Override
  public ContinentLocationViewModel get() {
    return newInstance();
  }

  public ContinentLocationViewModelFactory(MembersInjector<ContinentLocationViewModel> membersInjector,
      Provider<RecentItemsStore> locationStoreProvider,
      Provider<LocationService> searchStoreProvider,
      Provider<ScreenController> viewStateStoreProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert locationStoreProvider != null;
    this.locationStoreProvider = locationStoreProvider;
    assert searchStoreProvider != null;
    this.searchStoreProvider = searchStoreProvider;
    assert viewStateStoreProvider != null;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  /**
   * Constructor arguments are fetched in the order RecentItemsStore, LocationService,
   * ScreenController, which matches the view model constructor. Field injection runs only after
   * the constructor returns, so the constructor cannot see the injected service fields.
   */
  public ContinentLocationViewModel newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ContinentLocationViewModel(
            locationStoreProvider.get(),
            searchStoreProvider.get(),
            viewStateStoreProvider.get()));
  }

  public static Factory<ContinentLocationViewModel> create(
      MembersInjector<ContinentLocationViewModel> membersInjector,
      Provider<RecentItemsStore> locationStoreProvider,
      Provider<LocationService> searchStoreProvider,
      Provider<ScreenController> viewStateStoreProvider) {
    return new ContinentLocationViewModelFactory(
        membersInjector,
        locationStoreProvider,
        searchStoreProvider,
        viewStateStoreProvider);
  }
}
