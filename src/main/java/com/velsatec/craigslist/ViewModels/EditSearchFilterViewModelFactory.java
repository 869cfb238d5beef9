/*
 * Builds EditSearchFilterViewModel objects from five constructor dependencies followed by field
 * injection. Each call to get or newInstance reads every provider once, passes the results to the
 * constructor in a fixed order, and runs the members injector on the new object before returning
 * it. The providers and the injector are set once, in the constructor or create, and are not
 * changed afterwards.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditSearchFilterViewModelFactory implements Factory<EditSearchFilterViewModel> {
  private final MembersInjector<EditSearchFilterViewModel> membersInjector;
  /**
   * Field names and provided types differ. locationStoreProvider gives the RecentItemsStore,
   * searchStoreProvider the LocationService, and searchFilterStoreProvider the CategoryProvider,
   * so follow the types when rewiring.
   */
  private final Provider<RecentItemsStore> locationStoreProvider;
  private final Provider<LocationService> searchStoreProvider;
  private final Provider<CategoryProvider> searchFilterStoreProvider;
  private final Provider<SearchRepository> searchFilterRepositoryProvider;
  private final Provider<ScreenController> viewStateStoreProvider;

  @Override
  public EditSearchFilterViewModel get() {
    return newInstance();
  }

  public EditSearchFilterViewModelFactory(MembersInjector<EditSearchFilterViewModel> membersInjector,
      Provider<RecentItemsStore> locationStoreProvider,
      Provider<LocationService> searchStoreProvider,
      Provider<CategoryProvider> searchFilterStoreProvider,
      Provider<SearchRepository> searchFilterRepositoryProvider,
      Provider<ScreenController> viewStateStoreProvider) {
    // As in the other factories, these null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert locationStoreProvider != null;
    this.locationStoreProvider = locationStoreProvider;
    assert searchStoreProvider != null;
    this.searchStoreProvider = searchStoreProvider;
    assert searchFilterStoreProvider != null;
    this.searchFilterStoreProvider = searchFilterStoreProvider;
    assert searchFilterRepositoryProvider != null;
    this.searchFilterRepositoryProvider = searchFilterRepositoryProvider;
    assert viewStateStoreProvider != null;
    this.viewStateStoreProvider = viewStateStoreProvider;
  }

  public EditSearchFilterViewModel newInstance() {
    // The arguments go to the view model constructor in this order: RecentItemsStore,
    // LocationService, CategoryProvider, SearchRepository, ScreenController. The injected service
    // fields are set only after the constructor has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EditSearchFilterViewModel(
            locationStoreProvider.get(),
            searchStoreProvider.get(),
            searchFilterStoreProvider.get(),
            searchFilterRepositoryProvider.get(),
            viewStateStoreProvider.get()));
  }

  public static Factory<EditSearchFilterViewModel> create(
      MembersInjector<EditSearchFilterViewModel> membersInjector,
      Provider<RecentItemsStore> locationStoreProvider,
      Provider<LocationService> searchStoreProvider,
      Provider<CategoryProvider> searchFilterStoreProvider,
      Provider<SearchRepository> searchFilterRepositoryProvider,
      Provider<ScreenController> viewStateStoreProvider) {
    return new EditSearchFilterViewModelFactory(
        membersInjector,
        locationStoreProvider,
        searchStoreProvider,
        searchFilterStoreProvider,
        searchFilterRepositoryProvider,
        viewStateStoreProvider);
  }
}
