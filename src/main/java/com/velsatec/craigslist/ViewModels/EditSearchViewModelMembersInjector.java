/*
 * Fills six service fields on an EditSearchViewModel that already exists, using six Dagger
 * providers. A factory constructs the view model and then calls injectMembers, which forwards to
 * injectFields. Each injection asks every provider once and writes the result straight into the
 * field of the same name without the Provider suffix. The providers are fixed at construction, so
 * one injector can serve any number of view models.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;

public final class EditSearchViewModelMembersInjector implements MembersInjector<EditSearchViewModel> {
  /**
   * Each provider type is distinct, so the compiler rejects a provider passed into the wrong slot.
   */
  private final javax.inject.Provider<DialogService> dialogServiceProvider;
  private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
  private final javax.inject.Provider<AppSettings> settingsStoreProvider;
  private final javax.inject.Provider<EventBus> eventAggregatorProvider;
  private final javax.inject.Provider<LogService> logServiceProvider;
  private final javax.inject.Provider<Analytics> eventLoggerProvider;

  @Override
  public void injectMembers(EditSearchViewModel instance) {
    injectFields(instance);
  }

  /**
   * The null checks are assert statements and run only when the JVM has assertions enabled;
   * without them a null provider is stored and fails with a NullPointerException on the first
   * injection.
   */
  public EditSearchViewModelMembersInjector(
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
   * Static entry point that takes the same six providers in the same order and returns a new
   * injector on each call.
   */
  public static MembersInjector<EditSearchViewModel> create(
      javax.inject.Provider<DialogService> dialogServiceProvider,
      javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
      javax.inject.Provider<AppSettings> settingsStoreProvider,
      javax.inject.Provider<EventBus> eventAggregatorProvider,
      javax.inject.Provider<LogService> logServiceProvider,
      javax.inject.Provider<Analytics> eventLoggerProvider) {
    return new EditSearchViewModelMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  public void injectFields(EditSearchViewModel instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order; if a provider throws partway, the fields before it
    // are already set and the rest keep their previous values.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
