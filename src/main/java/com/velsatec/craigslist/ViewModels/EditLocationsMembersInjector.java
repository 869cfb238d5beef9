/*
 * Completes an EditLocationsViewModel by setting its six service fields from Dagger providers. The
 * injector is built once with all providers, through the constructor or create, and can then be
 * applied to any number of view models. Each application goes from injectMembers to injectFields,
 * which takes one value per provider and writes it into the view model's field of the same name.
 * The view model must not rely on these fields before injection has finished.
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

public final class EditLocationsMembersInjector implements MembersInjector<EditLocationsViewModel> {
  private final Provider<DialogService> dialogServiceProvider;
  private final Provider<ScreenNavigator> navigationServiceProvider;
  private final Provider<AppSettings> settingsStoreProvider;
  private final Provider<EventBus> eventAggregatorProvider;
  private final Provider<LogService> logServiceProvider;
  private final Provider<Analytics> eventLoggerProvider;

  /**
   * Under enabled assertions a null provider stops construction here. Otherwise it is kept and
   * only causes a NullPointerException during injectFields.
   */
  public EditLocationsMembersInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * Static shortcut for the constructor, returning the MembersInjector interface.
   */
  public static MembersInjector<EditLocationsViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {
    return new EditLocationsMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  @Override public void injectMembers(EditLocationsViewModel instance) {
    injectFields(instance);
  }

  /**
   * Throws NullPointerException with a clear message for a null view model before any provider
   * runs.
   */
  public void injectFields(EditLocationsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per provider, in this order. An exception part way through leaves the fields already
    // written in place and the rest untouched.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
