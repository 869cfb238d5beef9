/*
 * Creates EditLocationsViewModel objects. It fetches a LocationService, a RecentItemsStore and a
 * ScreenController from their providers, passes them to the constructor, and then runs the members
 * injector on the new object. get delegates to newInstance, so each call yields a separately built
 * and injected view model.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditLocationsViewModelFactory implements Factory<EditLocationsViewModel> {
  private final MembersInjector<EditLocationsViewModel> membersInjector;
  /**
   * The constructor argument order here is LocationService first, then RecentItemsStore. This is
   * the reverse of the order used for ContinentLocationViewModel, so take care when copying wiring
   * between the two factories.
   */
  private final Provider<LocationService> searchStoreProvider;
  private final Provider<RecentItemsStore> locationStoreProvider;
  private final Provider<ScreenController> viewStateStoreProvider;

  @Override
  public EditLocationsViewModel get() {
    return newInstance();
  }

  public EditLocationsViewModelFactory(MembersInjector<EditLocationsViewModel> membersInjector,
      Provider<LocationService> searchStoreProvider,
      Provider<RecentItemsStore> locationStoreProvider,
      Provider<ScreenController> viewStateStoreProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchStoreProvider != null;
    this.searchStoreProvider = searchStoreProvider;
    assert locationStoreProvider != null;
    this.locationStoreProvider = locationStoreProvider;
    assert viewStateStoreProvider != null;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  /**
   * Providers are read in the order of the constructor parameters. The view model's service fields
   * stay unset until MembersInjectors.injectMembers returns it.
   */
  public EditLocationsViewModel newInstance() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new EditLocationsViewModel(
            searchStoreProvider.get(),
            locationStoreProvider.get(),
            viewStateStoreProvider.get()));
  }

  public static Factory<EditLocationsViewModel> create(
      MembersInjector<EditLocationsViewModel> membersInjector,
      Provider<LocationService> searchStoreProvider,
      Provider<RecentItemsStore> locationStoreProvider,
      Provider<ScreenController> viewStateStoreProvider) {
    return new EditLocationsViewModelFactory(
        membersInjector,
        searchStoreProvider,
        locationStoreProvider,
        viewStateStoreProvider);
  }
}
