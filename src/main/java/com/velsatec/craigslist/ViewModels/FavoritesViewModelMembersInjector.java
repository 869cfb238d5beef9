/*
 * Fills six service fields on an already constructed FavoritesViewModel, each from its own Dagger
 * provider. injectMembers, which a factory calls after building the view model, forwards to
 * injectFields. Each injection requests one value from every provider and writes it to the field
 * sharing the provider's name without the Provider suffix. The providers are set once in the
 * constructor and reused for each view model injected.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

public final class FavoritesViewModelMembersInjector implements MembersInjector<FavoritesViewModel> {
  /**
   * Each of the six provider types is distinct, so the compiler catches a provider passed into the
   * wrong position.
   */
  private final javax.inject.Provider<DialogService> dialogServiceProvider;
  private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
  private final javax.inject.Provider<AppSettings> settingsStoreProvider;
  private final javax.inject.Provider<EventBus> eventAggregatorProvider;
  private final javax.inject.Provider<LogService> logServiceProvider;
  private final javax.inject.Provider<Analytics> eventLoggerProvider;

  @Override
  public void injectMembers(FavoritesViewModel instance) {
    injectFields(instance);
  }

  /**
   * Because these checks are asserts, they run only with assertions enabled; otherwise a null
   * provider is kept and fails with a NullPointerException on the first injection.
   */
  public FavoritesViewModelMembersInjector(
      javax.inject.Provider<DialogService> dialogServiceProvider,
      javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
      javax.inject.Provider<AppSettings> settingsStoreProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<Analytics> eventLoggerProvider) {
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
  }

  /**
   * Static entry point using the constructor's parameter order; it returns a new injector each
   * time.
   */
  public static MembersInjector<FavoritesViewModel> create(
      javax.inject.Provider<DialogService> dialogServiceProvider,
      javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
      javax.inject.Provider<AppSettings> settingsStoreProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<Analytics> eventLoggerProvider) {
    return new FavoritesViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  public void injectFields(FavoritesViewModel instance) {
    if (instance == null) {
      // A null instance is rejected here before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes happen in this fixed order; if a provider throws partway, the fields already written
    // stay set and the remaining ones keep their old values.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
