/*
 * Assigns six service fields on a SendFeedbackViewModel once it has been constructed, each taken
 * from its own Provider. SendFeedbackViewModelProvider creates the view model from its session
 * manager, HTTP client factory and screen controller and then hands it to this injector, so these
 * fields are unset while that constructor runs. Each call to injectMembers or injectFields asks
 * every provider again, and the provider's scope decides whether view models share a service.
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
public final class SendFeedbackViewModelMembersInjector implements MembersInjector<SendFeedbackViewModel> {
  /**
   * Holds providers instead of values so each injection does its own lookup.
   */
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * With assertions disabled these checks do nothing, and a null provider is only noticed when
   * injectFields calls get() on it.
   */
  public SendFeedbackViewModelMembersInjector(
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
  public void injectMembers(SendFeedbackViewModel instance) {
    injectFields((SendFeedbackViewModel) instance);
  }

  /**
   * Builds the injector exactly as the constructor does, returned as a MembersInjector.
   */
  public static MembersInjector<SendFeedbackViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new SendFeedbackViewModelMembersInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }

  
  /**
   * Checks the instance for null first, so a null argument never reaches a provider; assignments
   * then run in declaration order, and a provider that throws leaves the fields before it set and
   * the rest unset.
   */
  public void injectFields(SendFeedbackViewModel instance) {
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
