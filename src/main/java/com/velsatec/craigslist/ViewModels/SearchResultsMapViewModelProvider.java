/*
 * Creates a new SearchResultsMapViewModel on every get call, passing six constructor arguments
 * taken from providers and then running the members injector on the result before returning it.
 * Which constructor argument each field supplies follows from its type parameter. The EventBus
 * reaches the view model twice, once through eventAggregatorProvider as a constructor argument and
 * once through the members injector's own provider for the eventAggregator field.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Services.MapViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SearchResultsMapViewModelProvider implements Factory<SearchResultsMapViewModel> {
  private final MembersInjector<SearchResultsMapViewModel> membersInjector;
  private final Provider<MapViewModelFactory> searchService;
  private final Provider<PostItemActionsFactory> mapSettingsProvider;
  private final Provider<HttpClientFactory> mapProvider;
  private final Provider<GeocodeService> listingProvider;
  private final Provider<EventBus> eventAggregatorProvider;
  private final Provider<ReadStateStore> locationProvider;

  /**
   * Each assert checks one provider, and only when assertions are enabled; otherwise nothing here
   * rejects null.
   */
  public SearchResultsMapViewModelProvider(
      MembersInjector<SearchResultsMapViewModel> membersInjector,
      Provider<MapViewModelFactory> searchService,
      Provider<PostItemActionsFactory> mapSettingsProvider,
      Provider<HttpClientFactory> mapProvider,
      Provider<GeocodeService> listingProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<ReadStateStore> locationProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchService != null;
    this.searchService = searchService;
    assert mapSettingsProvider != null;
    this.mapSettingsProvider = mapSettingsProvider;
    assert mapProvider != null;
    this.mapProvider = mapProvider;
    assert listingProvider != null;
    this.listingProvider = listingProvider;
    assert eventAggregatorProvider != null;
    this.eventAggregatorProvider = eventAggregatorProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public SearchResultsMapViewModel get() {
    // Delegates to provide with no caching, so repeated get calls return distinct view models.
    return provide();
  }

  /**
   * Constructor arguments, in order: MapViewModelFactory, PostItemActionsFactory,
   * HttpClientFactory, GeocodeService, EventBus, ReadStateStore. Each provider is asked once per
   * call, and all of them are asked before field injection runs.
   */
  public SearchResultsMapViewModel provide() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchResultsMapViewModel(
            searchService.get(),
            mapSettingsProvider.get(),
            mapProvider.get(),
            listingProvider.get(),
            eventAggregatorProvider.get(),
            locationProvider.get()));
  }

  /**
   * Static form of the constructor, taking its arguments in the same order.
   */
  public static Factory<SearchResultsMapViewModel> create(
      MembersInjector<SearchResultsMapViewModel> membersInjector,
      Provider<MapViewModelFactory> searchService,
      Provider<PostItemActionsFactory> mapSettingsProvider,
      Provider<HttpClientFactory> mapProvider,
      Provider<GeocodeService> listingProvider,
      Provider<EventBus> eventAggregatorProvider,
      Provider<ReadStateStore> locationProvider) {
    return new SearchResultsMapViewModelProvider(membersInjector, searchService, mapSettingsProvider, mapProvider, listingProvider, eventAggregatorProvider, locationProvider);
  }
}
