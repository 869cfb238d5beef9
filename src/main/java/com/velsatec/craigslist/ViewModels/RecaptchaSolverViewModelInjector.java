/*
 * Fills the six service fields of a RecaptchaSolverViewModel from six providers stored at
 * construction. RecaptchaSolverViewModelFactory calls it on each new instance straight after the
 * no-argument constructor, so the fields are null during that constructor. The set of fields and
 * their order match ScreenViewModelBaseInjector exactly. Each call asks every provider again, so
 * whether view models share a service is decided by that provider's binding.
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

public final class RecaptchaSolverViewModelInjector implements MembersInjector<RecaptchaSolverViewModel> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled; otherwise a
   * null is kept until injectMembers calls get() on it and throws.
   */
  public RecaptchaSolverViewModelInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * A null instance is rejected with a NullPointerException carrying its own message, before any
   * provider is asked. The six writes then run in a fixed order. An exception from one provider
   * leaves the fields after it unset. A second call on the same instance replaces every field with
   * newly requested values.
   */
  @Override
  public void injectMembers(RecaptchaSolverViewModel instance) {  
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
   * Static wrapper around the constructor, taking the six providers in the same order.
   */
  public static MembersInjector<RecaptchaSolverViewModel> create(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {  
    return new RecaptchaSolverViewModelInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }
}
