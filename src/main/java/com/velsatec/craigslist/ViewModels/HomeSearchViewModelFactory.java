/*
 * Builds HomeSearchViewModel objects in two stages. get() first calls the constructor with one
 * instance from each of six providers, then passes the new object to membersInjector, which fills
 * its remaining fields, and returns that injected object. Because get() calls new every time, each
 * call yields a separate view model, while the services it receives depend on their own providers'
 * bindings.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SortProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeSearchViewModelFactory implements Factory<HomeSearchViewModel> {
  /**
   * Applied to every object that get() builds, only after the constructor has run, so the view
   * model's constructor cannot rely on the injected fields yet.
   */
  private final MembersInjector<HomeSearchViewModel> membersInjector;

  private final Provider<AppState> bookmarkProvider;

  private final Provider<CategoryProvider> searchProvider;

  private final Provider<LocationService> navigationProvider;

  private final Provider<FilterProvider> dataProvider;

  private final Provider<SortProvider> resourceProvider;

  private final Provider<ScreenController> settingsProvider;

  public HomeSearchViewModelFactory(
      MembersInjector<HomeSearchViewModel> membersInjector,
      Provider<AppState> bookmarkProvider,
      Provider<CategoryProvider> searchProvider,
      Provider<LocationService> navigationProvider,
      Provider<FilterProvider> dataProvider,
      Provider<SortProvider> resourceProvider,
      Provider<ScreenController> settingsProvider) {
    // Assertions guard only when they are enabled at run time; with them off, a null provider
    // shows up as a NullPointerException on the first get().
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
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HomeSearchViewModel get() {
    // Constructor arguments are matched by position, so the providers here must follow the
    // HomeSearchViewModel constructor's parameter order; each is identified by its Provider type.
    // All six get() calls finish before injection starts.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomeSearchViewModel(
            bookmarkProvider.get(),
            searchProvider.get(),
            navigationProvider.get(),
            dataProvider.get(),
            resourceProvider.get(),
            settingsProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory as a Factory.
   */
  public static Factory<HomeSearchViewModel> create(
      MembersInjector<HomeSearchViewModel> membersInjector,
      Provider<AppState> bookmarkProvider,
      Provider<CategoryProvider> searchProvider,
      Provider<LocationService> navigationProvider,
      Provider<FilterProvider> dataProvider,
      Provider<SortProvider> resourceProvider,
      Provider<ScreenController> settingsProvider) {
    return new HomeSearchViewModelFactory(
        membersInjector,
        bookmarkProvider,
        searchProvider,
        navigationProvider,
        dataProvider,
        resourceProvider,
        settingsProvider);
  }
}
