/*
 * Fills the six shared service fields of a SearchResultsMapViewModel after construction, one
 * Provider per field. SearchResultsMapViewModelProvider builds the view model with its six
 * constructor arguments and then runs this injector, so the fields set here are not yet available
 * inside that constructor. Every injection calls each provider again, so whether view models share
 * a service depends on that provider's scope.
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
public final class SearchResultsMapViewModelMembersInjector implements MembersInjector<SearchResultsMapViewModel> {
  /**
   * Only providers are held; the actual services are fetched when a view model is injected.
   */
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * Each assert guards one provider, but only with assertions enabled; otherwise a null provider
   * is kept and fails in injectFields with a NullPointerException.
   */
  public SearchResultsMapViewModelMembersInjector(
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
  public void injectMembers(SearchResultsMapViewModel instance) {
    injectFields((SearchResultsMapViewModel) instance);
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SearchResultsMapViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new SearchResultsMapViewModelMembersInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }

  
  /**
   * A null instance is rejected with NullPointerException before any provider runs. The
   * eventAggregator field is set here even though SearchResultsMapViewModelProvider also passes an
   * EventBus to the constructor, from a different provider. If any get() throws, the fields
   * assigned before it keep their new values.
   */
  public void injectFields(SearchResultsMapViewModel instance) {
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
