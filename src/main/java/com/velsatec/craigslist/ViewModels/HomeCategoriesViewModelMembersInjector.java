/*
 * Fills six service fields of a HomeCategoriesViewModel through Dagger's MembersInjector contract.
 * The constructor or create captures one javax.inject Provider per service. Each later
 * injectMembers call asks every provider for an instance and writes it into the matching field of
 * the view model it is given. The injector holds no state besides these providers, so one injector
 * can serve any number of view models.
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

public final class HomeCategoriesViewModelMembersInjector implements MembersInjector<HomeCategoriesViewModel> {
  /**
   * Providers are kept instead of instances, so each injection calls get() again; whether that
   * returns a new or a shared service depends on how the provider was bound.
   */
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  public HomeCategoriesViewModelMembersInjector(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {
    // These checks run only when assertions are enabled; with them off, a null provider is stored
    // and fails later with a NullPointerException inside injectMembers.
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
   * Static entry point that does the same as the constructor and returns the injector under its
   * MembersInjector interface.
   */
  public static MembersInjector<HomeCategoriesViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {
    return new HomeCategoriesViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  @Override
  public void injectMembers(HomeCategoriesViewModel instance) {
    // Rejecting null first means no provider is called for an injection that could not store its
    // result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a later provider throws, the fields before it are
    // already assigned and the rest keep their previous values.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
