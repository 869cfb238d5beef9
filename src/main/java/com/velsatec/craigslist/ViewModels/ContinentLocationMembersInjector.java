/*
 * Sets the dialog, navigation, settings, event bus, log and analytics fields of a
 * ContinentLocationViewModel once that object exists. Dagger providers for all six are taken in
 * the constructor or create and never changed afterwards. injectMembers delegates to injectFields,
 * which fetches one value from each provider and stores it straight into the view model. Calling
 * it twice on the same object therefore replaces the fields with whatever the providers return the
 * second time.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinentLocationMembersInjector implements MembersInjector<ContinentLocationViewModel> {
  private final Provider<DialogService> dialogServiceProvider;
  private final Provider<ScreenNavigator> navigationServiceProvider;
  private final Provider<AppSettings> settingsStoreProvider;
  private final Provider<EventBus> eventAggregatorProvider;
  private final Provider<LogService> logServiceProvider;
  private final Provider<Analytics> eventLoggerProvider;

  /**
   * Null providers are caught here only when assertions are enabled. In a normal run they are
   * accepted and make injectFields fail later.
   */
  public ContinentLocationMembersInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * Convenience wrapper around the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ContinentLocationViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {
    return new ContinentLocationMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  @Override public void injectMembers(ContinentLocationViewModel instance) {
    injectFields(instance);
  }

  /**
   * The explicit null check makes the failure name the problem, instead of failing on the first
   * field write.
   */
  public void injectFields(ContinentLocationViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six fields are written in a fixed order. An exception from one provider stops the rest,
    // which leaves the view model partly injected.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
