/*
 * Fills the six service fields of a ChooseNearbyLocationsViewModel after the object has been
 * constructed, using Dagger's MembersInjector contract. The six providers are captured once,
 * through the constructor or the static create method, and kept for the injector's whole life.
 * injectMembers only forwards to injectFields. injectFields asks each provider for one value per
 * call and writes it directly into the matching field of the view model. Those fields must
 * therefore be reachable from this package, and the view model should not use them until injection
 * has run.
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

public final class ChooseNearbyLocationsMembersInjector implements MembersInjector<ChooseNearbyLocationsViewModel> {
  private final Provider<DialogService> dialogServiceProvider;
  private final Provider<ScreenNavigator> navigationServiceProvider;
  private final Provider<AppSettings> settingsStoreProvider;
  private final Provider<EventBus> eventAggregatorProvider;
  private final Provider<LogService> logServiceProvider;
  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The asserts check for null providers only when the JVM runs with assertions enabled. Without
   * that, a null is stored here and shows up later as a NullPointerException inside injectFields.
   */
  public ChooseNearbyLocationsMembersInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * Does the same as calling the constructor, but returns the object typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ChooseNearbyLocationsViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {
    return new ChooseNearbyLocationsMembersInjector(
        dialogServiceProvider,
        navigationServiceProvider,
        settingsStoreProvider,
        eventAggregatorProvider,
        logServiceProvider,
        eventLoggerProvider);
  }

  @Override public void injectMembers(ChooseNearbyLocationsViewModel instance) {
    injectFields(instance);
  }

  /**
   * A null target is rejected up front, before any provider is asked for a value.
   */
  public void injectFields(ChooseNearbyLocationsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in this fixed order. If one provider's get throws, the earlier fields
    // are already set and the later ones are left untouched.
    instance.dialogService = dialogServiceProvider.get();
    instance.navigationService = navigationServiceProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
    instance.eventAggregator = eventAggregatorProvider.get();
    instance.logService = logServiceProvider.get();
    instance.eventLogger = eventLoggerProvider.get();
  }
}
