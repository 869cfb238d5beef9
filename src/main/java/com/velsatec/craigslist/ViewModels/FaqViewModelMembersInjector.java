/*
 * Assigns six service fields on a FaqViewModel that already exists, each taken from its own Dagger
 * provider. A factory calls injectMembers, which forwards to injectFields, and each call requests
 * one value from every provider and writes it to the field whose name matches the provider name
 * minus Provider. The providers are set once in the constructor and shared by all injections.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

public final class FaqViewModelMembersInjector implements MembersInjector<FaqViewModel> {
  /**
   * The six provider types are all different, so the compiler rejects any provider put in the
   * wrong argument position.
   */
  private final javax.inject.Provider<DialogService> dialogServiceProvider;
  private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
  private final javax.inject.Provider<AppSettings> settingsStoreProvider;
  private final javax.inject.Provider<EventBus> eventAggregatorProvider;
  private final javax.inject.Provider<LogService> logServiceProvider;
  private final javax.inject.Provider<Analytics> eventLoggerProvider;

  @Override
  public void injectMembers(FaqViewModel instance) {
    injectFields(instance);
  }

  /**
   * These null checks are asserts, active only with assertions enabled; otherwise a null provider
   * is stored and throws a NullPointerException at the first injection.
   */
  public FaqViewModelMembersInjector(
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
   * Static entry point with the constructor's parameter order; each call returns a new injector.
   */
  public static MembersInjector<FaqViewModel> create(
      javax.inject.Provider<DialogService> dialogServiceProvider,
      javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
      javax.inject.Provider<AppSettings> settingsStoreProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<Analytics> eventLoggerProvider) {
    return new FaqViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  public void injectFields(FaqViewModel instance) {
    // A null view model is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six fields are set in this order; a provider that throws leaves the earlier fields
    // assigned and the later ones untouched.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
