/*
 * Sets six service fields on an EditUserAccountsViewModel after it has been constructed, reading
 * each value from its own Dagger provider. injectMembers, the entry point a factory calls,
 * forwards to injectFields, which requests one value from every provider per call and assigns it
 * to the matching field. The six providers are set once in the constructor and reused for every
 * instance injected.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

public final class EditUserAccountsViewModelMembersInjector
    implements MembersInjector<EditUserAccountsViewModel> {
  /**
   * All six provider types differ, so the compiler catches a provider passed into the wrong
   * position.
   */
  private final javax.inject.Provider<DialogService> dialogServiceProvider;
  private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
  private final javax.inject.Provider<AppSettings> settingsStoreProvider;
  private final javax.inject.Provider<EventBus> eventAggregatorProvider;
  private final javax.inject.Provider<LogService> logServiceProvider;
  private final javax.inject.Provider<Analytics> eventLoggerProvider;

  @Override
  public void injectMembers(EditUserAccountsViewModel instance) {
    injectFields(instance);
  }

  /**
   * The asserts are skipped unless the JVM runs with assertions enabled; in that case a null
   * provider is kept and the failure comes on the first injection instead.
   */
  public EditUserAccountsViewModelMembersInjector(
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
   * Static entry point that mirrors the constructor's parameter order and returns a new injector
   * each time.
   */
  public static MembersInjector<EditUserAccountsViewModel> create(
      javax.inject.Provider<DialogService> dialogServiceProvider,
      javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
      javax.inject.Provider<AppSettings> settingsStoreProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<Analytics> eventLoggerProvider) {
    return new EditUserAccountsViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  public void injectFields(EditUserAccountsViewModel instance) {
    // A null target fails here before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order; if one provider throws, the fields above it stay set and
    // those below keep whatever they held before.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
