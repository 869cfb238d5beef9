/*
 * Creates HomeViewModel objects: get() passes one instance from each of five providers to the
 * constructor, then lets membersInjector fill the fields that are set by injection. A new view
 * model is built on every get(), and the injector step runs only after the constructor returns.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.Marker;
import com.velsatec.craigslist.Interfaces.ScreenController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  /**
   * Runs after construction on every object get() builds, so fields it sets are still unset while
   * the HomeViewModel constructor executes.
   */
  private final MembersInjector<HomeViewModel> membersInjector;

  private final Provider<AppState> bookmarkProvider;

  private final Provider<GeocoordinateSource> searchProvider;

  private final Provider<LocationService> navigationProvider;

  private final Provider<Marker> dataProvider;

  private final Provider<ScreenController> resourceProvider;

  public HomeViewModelFactory(
      MembersInjector<HomeViewModel> membersInjector,
      Provider<AppState> bookmarkProvider,
      Provider<GeocoordinateSource> searchProvider,
      Provider<LocationService> navigationProvider,
      Provider<Marker> dataProvider,
      Provider<ScreenController> resourceProvider) {
    // These checks take effect only with assertions enabled; otherwise a null provider fails on
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookmarkProvider != null;
    this.bookmarkProvider = bookmarkProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments go to the constructor by position, following the Provider types; the five get()
    // calls all complete before membersInjector runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomeViewModel(
            bookmarkProvider.get(),
            searchProvider.get(),
            navigationProvider.get(),
            dataProvider.get(),
            resourceProvider.get()));
  }

  /**
   * Static counterpart of the constructor that returns the factory through the Factory interface.
   */
  public static Factory<HomeViewModel> create(
      MembersInjector<HomeViewModel> membersInjector,
      Provider<AppState> bookmarkProvider,
      Provider<GeocoordinateSource> searchProvider,
      Provider<LocationService> navigationProvider,
      Provider<Marker> dataProvider,
      Provider<ScreenController> resourceProvider) {
    return new HomeViewModelFactory(
        membersInjector,
        bookmarkProvider,
        searchProvider,
        navigationProvider,
        dataProvider,
        resourceProvider);
  }
}
