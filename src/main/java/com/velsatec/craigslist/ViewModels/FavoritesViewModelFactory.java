/*
 * Builds FavoritesViewModel objects for Dagger. createInstance asks each of seven providers for
 * one value, passes the seven values to the view model constructor by position, and then hands the
 * new object to the members injector, which fills further fields before that same object is
 * returned. The eight dependencies are fixed when the factory is made. get only delegates, so each
 * request yields a new view model.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.StringListFilter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FavoritesViewModelFactory implements Factory<FavoritesViewModel> {
  private final MembersInjector<FavoritesViewModel> membersInjector;
  /**
   * The constructor slot of each provider is set by its type, not its field name: PostItemStore,
   * PostItemActions, GeocodeService, SessionManager, EventBus, FlagService, StringListFilter, in
   * that order.
   */
  private final javax.inject.Provider<PostItemStore> favoritesServiceProvider;
  private final javax.inject.Provider<PostItemActions> favoritesStoreProvider;
  private final javax.inject.Provider<GeocodeService> favoriteItemServiceProvider;
  private final javax.inject.Provider<SessionManager> favoriteCacheProvider;
  private final javax.inject.Provider<EventBus> eventAggregatorProvider;
  private final javax.inject.Provider<FlagService> flagServiceProvider;
  private final javax.inject.Provider<StringListFilter> searchServiceProvider;

  @Override
  public FavoritesViewModel get() {
    return createInstance();
  }

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider is accepted here
   * and fails later, when createInstance calls get on it.
   */
  public FavoritesViewModelFactory(
      MembersInjector<FavoritesViewModel> membersInjector,
      javax.inject.Provider<PostItemStore> favoritesServiceProvider,
      javax.inject.Provider<PostItemActions> favoritesStoreProvider,
      javax.inject.Provider<GeocodeService> favoriteItemServiceProvider,
      javax.inject.Provider<SessionManager> favoriteCacheProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<FlagService> flagServiceProvider,
      javax.inject.Provider<StringListFilter> searchServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert favoritesServiceProvider != null;
    this.favoritesServiceProvider = favoritesServiceProvider;
    assert favoritesStoreProvider != null;
    this.favoritesStoreProvider = favoritesStoreProvider;
    assert favoriteItemServiceProvider != null;
    this.favoriteItemServiceProvider = favoriteItemServiceProvider;
    assert favoriteCacheProvider != null;
    this.favoriteCacheProvider = favoriteCacheProvider;
    assert eventAggregatorProvider != null;
    this.eventAggregatorProvider = eventAggregatorProvider;
    assert flagServiceProvider != null;
    this.flagServiceProvider = flagServiceProvider;
    assert searchServiceProvider != null;
    this.searchServiceProvider = searchServiceProvider;
  }

  public FavoritesViewModel createInstance() {
    // Java evaluates arguments left to right, so the seven providers are called in this order
    // before the constructor runs; if one throws, no view model is built and the injector is never
    // reached.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FavoritesViewModel(
            favoritesServiceProvider.get(),
            favoritesStoreProvider.get(),
            favoriteItemServiceProvider.get(),
            favoriteCacheProvider.get(),
            eventAggregatorProvider.get(),
            flagServiceProvider.get(),
            searchServiceProvider.get()));
  }

  /**
   * Static entry point with the same eight parameters in the same order as the constructor; each
   * call returns a new factory.
   */
  public static Factory<FavoritesViewModel> create(
      MembersInjector<FavoritesViewModel> membersInjector,
      javax.inject.Provider<PostItemStore> favoritesServiceProvider,
      javax.inject.Provider<PostItemActions> favoritesStoreProvider,
      javax.inject.Provider<GeocodeService> favoriteItemServiceProvider,
      javax.inject.Provider<SessionManager> favoriteCacheProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<FlagService> flagServiceProvider,
      javax.inject.Provider<StringListFilter> searchServiceProvider) {
    return new FavoritesViewModelFactory(
        membersInjector,
        favoritesServiceProvider,
        favoritesStoreProvider,
        favoriteItemServiceProvider,
        favoriteCacheProvider,
        eventAggregatorProvider,
        flagServiceProvider,
        searchServiceProvider);
  }
}
