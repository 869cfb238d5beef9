/*
 * Assigns six service fields on a FlagPostItemViewModel that already exists, each from its own
 * Dagger provider. injectMembers, the method a factory calls after construction, forwards to
 * injectFields. That method requests one value from every provider per call and writes it into the
 * field named like the provider without Provider. The providers are set once in the constructor
 * and reused for all instances.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

public final class FlagPostItemViewModelMembersInjector implements MembersInjector<FlagPostItemViewModel> {
  /**
   * Each provider has a different type, so the compiler rejects a provider supplied in the wrong
   * argument position.
   */
  private final javax.inject.Provider<DialogService> dialogServiceProvider;
  private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
  private final javax.inject.Provider<AppSettings> settingsStoreProvider;
  private final javax.inject.Provider<EventBus> eventAggregatorProvider;
  private final javax.inject.Provider<LogService> logServiceProvider;
  private final javax.inject.Provider<Analytics> eventLoggerProvider;

  @Override
  public void injectMembers(FlagPostItemViewModel instance) {
    injectFields(instance);
  }

  /**
   * These null checks are asserts and run only with assertions enabled; otherwise a null provider
   * is accepted and fails with a NullPointerException at the first injection.
   */
  public FlagPostItemViewModelMembersInjector(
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
   * Static entry point that takes the providers in the constructor's order and returns a new
   * injector on each call.
   */
  public static MembersInjector<FlagPostItemViewModel> create(
      javax.inject.Provider<DialogService> dialogServiceProvider,
      javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
      javax.inject.Provider<AppSettings> settingsStoreProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<Analytics> eventLoggerProvider) {
    return new FlagPostItemViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  public void injectFields(FlagPostItemViewModel instance) {
    // A null view model is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six fields are set in this order; a provider that throws leaves the earlier assignments
    // in place and the later fields unchanged.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
