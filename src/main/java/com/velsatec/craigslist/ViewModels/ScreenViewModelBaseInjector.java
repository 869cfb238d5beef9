/*
 * Supplies the six service fields of ScreenViewModelBase, namely dialog, navigation, settings,
 * event bus, logging and analytics, from providers stored once by the constructor. injectMembers
 * writes all six in one pass, and each static inject method writes a single field from a provider
 * passed in at the call. The per-view-model injectors in this package write the same six fields in
 * the same order, so a change to this set of fields means changing them too.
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

public final class ScreenViewModelBaseInjector implements MembersInjector<ScreenViewModelBase> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null provider is stored and throws a NullPointerException on the first injectMembers call.
   */
  public ScreenViewModelBaseInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * Rejects a null instance with an explicit NullPointerException before any provider is asked.
   * Each call requests fresh values and overwrites the fields, in order from dialog service to
   * event logger. A provider that throws part way leaves the later fields unset.
   */
  @Override
  public void injectMembers(ScreenViewModelBase instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }

  /**
   * Static wrapper that forwards the six providers, in order, to the constructor.
   */
  public static MembersInjector<ScreenViewModelBase> create(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {  
    return new ScreenViewModelBaseInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }

  /**
   * Each static inject method writes one field and leaves the others untouched. None of them
   * checks for a null instance, so a null instance fails at the field write with a plain
   * NullPointerException and no message.
   */
  public static void injectDialogService(ScreenViewModelBase instance, Provider<DialogService> dialogServiceProvider) {
    instance.dialogService = dialogServiceProvider.get();
  }

  public static void injectNavigationService(ScreenViewModelBase instance, Provider<ScreenNavigator> navigationServiceProvider) {
    instance.navigationService = navigationServiceProvider.get();
  }

  public static void injectSettingsStore(ScreenViewModelBase instance, Provider<AppSettings> settingsStoreProvider) {
    instance.settingsStore = settingsStoreProvider.get();
  }

  public static void injectEventAggregator(ScreenViewModelBase instance, Provider<EventBus> eventAggregatorProvider) {
    instance.eventAggregator = eventAggregatorProvider.get();
  }

  public static void injectLogService(ScreenViewModelBase instance, Provider<LogService> logServiceProvider) {
    instance.logService = logServiceProvider.get();
  }

  public static void injectEventLogger(ScreenViewModelBase instance, Provider<Analytics> eventLoggerProvider) {
    instance.eventLogger = eventLoggerProvider.get();
  }
}
