/*
 * Sets six injected fields on an OtherPostItemsViewModel after its constructor has run: dialog
 * service, navigator, settings, event bus, log service and analytics logger. Each value comes
 * fresh from its provider. injectMembers is the entry point used by the factory and simply
 * delegates to injectFields.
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
public final class OtherPostItemsViewModelMembersInjector implements MembersInjector<OtherPostItemsViewModel> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * No work of its own; all injection happens in injectFields.
   */
  @Override
  public void injectMembers(OtherPostItemsViewModel instance) {  injectFields(instance);
  }

  public OtherPostItemsViewModelMembersInjector(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    // These null checks run only when the JVM has assertions enabled.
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
   * Static entry point forwarding the six providers unchanged to the constructor.
   */
  public static MembersInjector<OtherPostItemsViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new OtherPostItemsViewModelMembersInjector(
        dialogServiceProvider, 
        navigationServiceProvider, 
        settingsStoreProvider, 
        eventAggregatorProvider, 
        logServiceProvider, 
        eventLoggerProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is called. The fields are
   * written directly, so they must remain accessible from this package.
   */
  public void injectFields(OtherPostItemsViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.dialogService = dialogServiceProvider.get();  
    instance.navigationService = navigationServiceProvider.get();  
    instance.settingsStore = settingsStoreProvider.get();  
    instance.eventAggregator = eventAggregatorProvider.get();  
    instance.logService = logServiceProvider.get();  
    // If any provider throws, the fields assigned before it remain set and the ones after it are
    // left unset.
    instance.eventLogger = eventLoggerProvider.get();
  }
}
