/*
 * Injects a HomeViewModel with the six services the other view model injectors also set, plus five
 * child view models: search, categories, favorites, saved searches and user accounts. Each
 * provider is captured once; every injectMembers call asks each of them for an instance, in a
 * fixed order, and stores it in the matching field. A child provider may itself build and inject a
 * whole view model, so one injection here can start several nested constructions.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModelMembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The five child providers make the home view model depend on its sub-screens; if
   * homeSearchViewModelProvider is a HomeSearchViewModelFactory, each injection builds a new,
   * fully injected search view model.
   */
  private final Provider<HomeSearchViewModel> homeSearchViewModelProvider;

  private final Provider<HomeCategoriesViewModel> homeCategoriesViewModelProvider;

  private final Provider<FavoritesViewModel> favoritesViewModelProvider;

  private final Provider<SavedSearchesViewModel> savedSearchesViewModelProvider;

  private final Provider<EditUserAccountsViewModel> editUserAccountsViewModelProvider;

  /**
   * Takes the six shared service providers first and the five child providers after them; callers
   * must keep this order, since parameters are matched by position and type.
   */
  public HomeViewModelMembersInjector(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider,
      Provider<HomeSearchViewModel> homeSearchViewModelProvider,
      Provider<HomeCategoriesViewModel> homeCategoriesViewModelProvider,
      Provider<FavoritesViewModel> favoritesViewModelProvider,
      Provider<SavedSearchesViewModel> savedSearchesViewModelProvider,
      Provider<EditUserAccountsViewModel> editUserAccountsViewModelProvider) {
    // Assertions run only when enabled at run time; with them off, a null provider is stored and
    // the NullPointerException appears in injectMembers instead.
    assert dialogServiceProvider != null;
    this.dialogServiceProvider = dialogServiceProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
    assert eventAggregatorProvider != null;
    this.eventAggregatorProvider = eventAggregatorProvider;
    assert logServiceProvider != null;
    this.logServiceProvider = logServiceProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert homeSearchViewModelProvider != null;
    this.homeSearchViewModelProvider = homeSearchViewModelProvider;
    assert homeCategoriesViewModelProvider != null;
    this.homeCategoriesViewModelProvider = homeCategoriesViewModelProvider;
    assert favoritesViewModelProvider != null;
    this.favoritesViewModelProvider = favoritesViewModelProvider;
    assert savedSearchesViewModelProvider != null;
    this.savedSearchesViewModelProvider = savedSearchesViewModelProvider;
    assert editUserAccountsViewModelProvider != null;
    this.editUserAccountsViewModelProvider = editUserAccountsViewModelProvider;
  }

  /**
   * Static equivalent of the constructor with the same eleven parameters in the same order,
   * returned as a MembersInjector.
   */
  public static MembersInjector<HomeViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider,
      Provider<HomeSearchViewModel> homeSearchViewModelProvider,
      Provider<HomeCategoriesViewModel> homeCategoriesViewModelProvider,
      Provider<FavoritesViewModel> favoritesViewModelProvider,
      Provider<SavedSearchesViewModel> savedSearchesViewModelProvider,
      Provider<EditUserAccountsViewModel> editUserAccountsViewModelProvider) {
    return new HomeViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider,
        homeSearchViewModelProvider,
        homeCategoriesViewModelProvider,
        favoritesViewModelProvider,
        savedSearchesViewModelProvider,
        editUserAccountsViewModelProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // A null target is rejected before any provider runs, so no child view model is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six services are set before the child view models, so by the time a child provider is
    // called, this instance already has its services.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
    // If any child provider throws, the services and the earlier children remain assigned while
    // the later child fields keep their previous values.
    instance.searchViewModel = homeSearchViewModelProvider.get();
    instance.categoriesViewModel = homeCategoriesViewModelProvider.get();
    instance.favoritesViewModel = favoritesViewModelProvider.get();
    instance.savedSearchesViewModel = savedSearchesViewModelProvider.get();
    instance.userAccountsViewModel = editUserAccountsViewModelProvider.get();
  }
}
