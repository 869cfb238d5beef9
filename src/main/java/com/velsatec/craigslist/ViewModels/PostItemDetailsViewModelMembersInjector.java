/*
 * Sets six injected fields on a PostItemDetailsViewModel after construction: dialog service,
 * navigator, settings, event bus, log service and analytics logger. Each value is fetched from its
 * provider at injection time. injectMembers delegates to injectFields, and the factory invokes it
 * after the constructor. As a result, none of these values is present while the constructor runs.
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
public final class PostItemDetailsViewModelMembersInjector implements MembersInjector<PostItemDetailsViewModel> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The factory's only entry point; it does nothing besides calling injectFields.
   */
  @Override
  public void injectMembers(PostItemDetailsViewModel instance) {  injectFields(instance);
  }

  public PostItemDetailsViewModelMembersInjector(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    // These null checks run only when assertions are enabled in the JVM.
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
   * Static entry point passing the six providers unchanged to the constructor.
   */
  public static MembersInjector<PostItemDetailsViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new PostItemDetailsViewModelMembersInjector(
        dialogServiceProvider, 
        navigationServiceProvider, 
        settingsStoreProvider, 
        eventAggregatorProvider, 
        logServiceProvider, 
        eventLoggerProvider);
  }

  /**
   * A null target throws NullPointerException before any provider is called, so no dependency is
   * fetched for it.
   */
  public void injectFields(PostItemDetailsViewModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.dialogService = dialogServiceProvider.get();  
    instance.navigationService = navigationServiceProvider.get();  
    instance.settingsStore = settingsStoreProvider.get();  
    // The event bus goes through setEventAggregator, unlike the other five values, which are
    // assigned straight to fields. Any logic in that setter therefore runs during injection, after
    // construction.
    instance.setEventAggregator(eventAggregatorProvider.get());  
    instance.logService = logServiceProvider.get();  
    instance.eventLogger = eventLoggerProvider.get();
  }
}
