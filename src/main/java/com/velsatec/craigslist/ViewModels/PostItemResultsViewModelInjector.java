/*
 * Sets six service fields on an already built PostItemResultsViewModel. The constructor stores one
 * provider per service, and injectMembers asks each provider for a value and writes it into the
 * matching field of the given instance. It writes the same six fields, from the same six provider
 * types, as ScreenViewModelBaseInjector. PostItemResultsViewModelFactory calls it right after the
 * view model's constructor returns, so these fields are still null while that constructor runs.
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

public final class PostItemResultsViewModelInjector implements MembersInjector<PostItemResultsViewModel> {
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The asserts catch a null provider only when assertions are enabled; without them a null
   * provider is kept and fails with a NullPointerException on the first injectMembers call.
   */
  public PostItemResultsViewModelInjector(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {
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
   * A null instance is rejected with an explicit message before any provider is asked, so no
   * service is fetched for nothing. Every call asks the providers again and overwrites whatever
   * the fields held, so injecting the same view model twice replaces its services. The fields are
   * written in a fixed order, dialog service first and event logger last. If a provider throws,
   * the fields after it stay unset.
   */
  @Override
  public void injectMembers(PostItemResultsViewModel instance) {  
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
   * Static wrapper around the constructor, returning the injector under its MembersInjector
   * interface.
   */
  public static MembersInjector<PostItemResultsViewModel> create(Provider<DialogService> dialogServiceProvider, Provider<ScreenNavigator> navigationServiceProvider, Provider<AppSettings> settingsStoreProvider, Provider<EventBus> eventAggregatorProvider, Provider<LogService> logServiceProvider, Provider<Analytics> eventLoggerProvider) {  
    return new PostItemResultsViewModelInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }
}
