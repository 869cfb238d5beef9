/*
 * Builds HomeCategoriesViewModel objects for Dagger. createInstance requests one value from each
 * of six providers, passes them to the view model constructor by position, and then runs the
 * members injector over the new object before returning it. The seven dependencies are fixed when
 * the factory is made. get only delegates, so each request yields a new view model.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SortProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeCategoriesViewModelFactory implements Factory<HomeCategoriesViewModel> {
  private final MembersInjector<HomeCategoriesViewModel> membersInjector;
  /**
   * The constructor slot of each provider is set by its type, not its field name:
   * CategoryProvider, FilterProvider, SortProvider, LocationService, RecentItemsStore,
   * ScreenController, in that order.
   */
  private final javax.inject.Provider<CategoryProvider> categoryServiceProvider;
  private final javax.inject.Provider<FilterProvider> postingServiceProvider;
  private final javax.inject.Provider<SortProvider> listingServiceProvider;
  private final javax.inject.Provider<LocationService> postingStoreProvider;
  private final javax.inject.Provider<RecentItemsStore> imageServiceProvider;
  private final javax.inject.Provider<ScreenController> locationServiceProvider;

  @Override
  public HomeCategoriesViewModel get() {
    return createInstance();
  }

  /**
   * The asserts guard against null only when assertions are enabled; otherwise a null provider is
   * stored and fails when createInstance calls get on it.
   */
  public HomeCategoriesViewModelFactory(
      MembersInjector<HomeCategoriesViewModel> membersInjector,
      javax.inject.Provider<CategoryProvider> categoryServiceProvider,
      javax.inject.Provider<FilterProvider> postingServiceProvider,
      javax.inject.Provider<SortProvider> listingServiceProvider,
      javax.inject.Provider<LocationService> postingStoreProvider,
      javax.inject.Provider<RecentItemsStore> imageServiceProvider,
      javax.inject.Provider<ScreenController> locationServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert categoryServiceProvider != null;
    this.categoryServiceProvider = categoryServiceProvider;
    assert postingServiceProvider != null;
    this.postingServiceProvider = postingServiceProvider;
    assert listingServiceProvider != null;
    this.listingServiceProvider = listingServiceProvider;
    assert postingStoreProvider != null;
    this.postingStoreProvider = postingStoreProvider;
    assert imageServiceProvider != null;
    this.imageServiceProvider = imageServiceProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  public HomeCategoriesViewModel createInstance() {
    // Arguments are evaluated left to right, so the six providers are called in this order before
    // the constructor runs; an exception from any of them means no view model is built and the
    // injector is never called.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomeCategoriesViewModel(
            categoryServiceProvider.get(),
            postingServiceProvider.get(),
            listingServiceProvider.get(),
            postingStoreProvider.get(),
            imageServiceProvider.get(),
            locationServiceProvider.get()));
  }

  /**
   * Static entry point with the same seven parameters in the constructor's order; each call
   * returns a new factory.
   */
  public static Factory<HomeCategoriesViewModel> create(
      MembersInjector<HomeCategoriesViewModel> membersInjector,
      javax.inject.Provider<CategoryProvider> categoryServiceProvider,
      javax.inject.Provider<FilterProvider> postingServiceProvider,
      javax.inject.Provider<SortProvider> listingServiceProvider,
      javax.inject.Provider<LocationService> postingStoreProvider,
      javax.inject.Provider<RecentItemsStore> imageServiceProvider,
      javax.inject.Provider<ScreenController> locationServiceProvider) {
    return new HomeCategoriesViewModelFactory(
        membersInjector,
        categoryServiceProvider,
        postingServiceProvider,
        listingServiceProvider,
        postingStoreProvider,
        imageServiceProvider,
        locationServiceProvider);
  }
}
