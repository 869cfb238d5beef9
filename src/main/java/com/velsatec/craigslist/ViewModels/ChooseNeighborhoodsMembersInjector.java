/*
 * Injects six services into an already built ChooseNeighborhoodsViewModel by writing its fields
 * directly. The providers are supplied once, through the constructor or create, and held in final
 * fields. Every injectMembers call goes through injectFields, which reads one value from each
 * provider and assigns it. Whether two view models share the same service object depends on how
 * each provider is bound, not on this class.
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

public final class ChooseNeighborhoodsMembersInjector implements MembersInjector<ChooseNeighborhoodsViewModel> {
  private final Provider<DialogService> dialogServiceProvider;
  private final Provider<ScreenNavigator> navigationServiceProvider;
  private final Provider<AppSettings> settingsStoreProvider;
  private final Provider<EventBus> eventAggregatorProvider;
  private final Provider<LogService> logServiceProvider;
  private final Provider<Analytics> eventLoggerProvider;

  /**
   * Each assert guards one provider, but only when assertions are enabled. Otherwise a null
   * provider passes through here and fails only on the first injection.
   */
  public ChooseNeighborhoodsMembersInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * Static entry point that wraps the constructor and hands back the MembersInjector interface
   * type.
   */
  public static MembersInjector<ChooseNeighborhoodsViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {
    return new ChooseNeighborhoodsMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  @Override public void injectMembers(ChooseNeighborhoodsViewModel instance) {
    injectFields(instance);
  }

  /**
   * Rejects a null view model with a NullPointerException carrying an explicit message, before any
   * provider is touched.
   */
  public void injectFields(ChooseNeighborhoodsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get per provider per call, in declaration order. A provider that throws leaves
    // the fields after it unset.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
