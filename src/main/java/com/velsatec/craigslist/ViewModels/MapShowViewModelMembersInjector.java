/*
 * Sets six injected fields on a MapShowViewModel after construction: dialog service, navigator,
 * settings, event bus, log service and analytics logger. Each value is fetched fresh from its
 * provider. injectMembers delegates to injectFields, and the factory calls it once the constructor
 * has run. These fields are therefore still unset while the constructor executes.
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
public final class MapShowViewModelMembersInjector implements MembersInjector<MapShowViewModel> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * Single entry point used by the factory; it adds nothing beyond injectFields.
   */
  @Override
  public void injectMembers(MapShowViewModel instance) {  injectFields(instance);
  }

  public MapShowViewModelMembersInjector(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    // Checked only when assertions are enabled; with them off, a null provider surfaces as a
    // NullPointerException inside injectFields.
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
   * Static entry point forwarding all six providers unchanged to the constructor.
   */
  public static MembersInjector<MapShowViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new MapShowViewModelMembersInjector(
        dialogServiceProvider, 
        navigationServiceProvider, 
        settingsStoreProvider, 
        eventAggregatorProvider, 
        logServiceProvider, 
        eventLoggerProvider);
  }

  /**
   * A null target is rejected before any provider is called. The fields are assigned directly, so
   * they cannot be made private without changing this code.
   */
  public void injectFields(MapShowViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.dialogService = dialogServiceProvider.get();  
    instance.navigationService = navigationServiceProvider.get();  
    instance.settingsStore = settingsStoreProvider.get();  
    instance.eventAggregator = eventAggregatorProvider.get();  
    instance.logService = logServiceProvider.get();  
    // Assignments run in a fixed order. If a provider throws, the earlier fields are already set
    // and the later ones stay unset.
    instance.eventLogger = eventLoggerProvider.get();
  }
}
