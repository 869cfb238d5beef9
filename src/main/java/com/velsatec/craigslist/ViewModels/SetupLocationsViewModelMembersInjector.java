/*
 * Populates six service fields on a SetupLocationsViewModel after construction, drawing each from
 * its own Provider. SetupLocationsViewModelProvider constructs the view model from four
 * constructor arguments and only then runs this injector, so the constructor cannot rely on these
 * fields. Every injection fetches from each provider again, leaving it to the provider's scope
 * whether view models share an instance.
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

@SuppressWarnings("all")
public final class SetupLocationsViewModelMembersInjector implements MembersInjector<SetupLocationsViewModel> {
  /**
   * Providers, not services, are stored, so nothing is resolved until a view model is injected.
   */
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * These asserts are skipped unless assertions are enabled; a null provider then stays stored
   * until injectFields calls it and a NullPointerException results.
   */
  public SetupLocationsViewModelMembersInjector(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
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

  @Override
  public void injectMembers(SetupLocationsViewModel instance) {
    injectFields((SetupLocationsViewModel) instance);
  }

  /**
   * Same as the constructor, exposed as a static method returning MembersInjector.
   */
  public static MembersInjector<SetupLocationsViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new SetupLocationsViewModelMembersInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }

  
  /**
   * Rejects a null view model with NullPointerException before any lookup; assignments follow
   * declaration order, so if one provider throws, fields already assigned keep their values and
   * the remaining ones stay unset.
   */
  public void injectFields(SetupLocationsViewModel instance) {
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
}
