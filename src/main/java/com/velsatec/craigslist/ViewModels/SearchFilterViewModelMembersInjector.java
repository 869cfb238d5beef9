/*
 * Sets six service fields on a SearchFilterViewModel after it already exists, taking each value
 * from its own Provider. SearchFilterViewModelProvider first constructs the view model with its
 * CategoryProvider and then passes it here, so these fields are still unset while the view model's
 * constructor runs. Each injection asks every provider again, so whether two view models share a
 * service depends on how that provider is scoped.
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
public final class SearchFilterViewModelMembersInjector implements MembersInjector<SearchFilterViewModel> {
  /**
   * Providers are kept rather than the services themselves, so the lookup happens anew at each
   * injection.
   */
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<ScreenNavigator> navigationServiceProvider;

  private final Provider<AppSettings> settingsStoreProvider;

  private final Provider<EventBus> eventAggregatorProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Analytics> eventLoggerProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; without them a null provider is
   * stored and surfaces as a NullPointerException only when injectFields calls it.
   */
  public SearchFilterViewModelMembersInjector(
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
  public void injectMembers(SearchFilterViewModel instance) {
    injectFields((SearchFilterViewModel) instance);
  }

  /**
   * Same as calling the constructor, but returns the MembersInjector type that callers wire
   * against.
   */
  public static MembersInjector<SearchFilterViewModel> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<ScreenNavigator> navigationServiceProvider,
      Provider<AppSettings> settingsStoreProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<LogService> logServiceProvider,
      Provider<Analytics> eventLoggerProvider) {  
    return new SearchFilterViewModelMembersInjector(dialogServiceProvider, navigationServiceProvider, settingsStoreProvider, eventAggregatorProvider, logServiceProvider, eventLoggerProvider);
  }

  
  /**
   * A null instance raises NullPointerException before any provider is called; fields are assigned
   * in declaration order, so if a provider throws partway, the earlier fields stay set and the
   * later ones stay unset.
   */
  public void injectFields(SearchFilterViewModel instance) {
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
