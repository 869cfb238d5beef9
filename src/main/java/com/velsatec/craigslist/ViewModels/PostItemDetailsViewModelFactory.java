/*
 * Builds PostItemDetailsViewModel instances for the Dagger graph. The factory keeps eleven
 * constructor providers, covering events, sessions, flags, post storage, screen control, post
 * actions, HTTP, geocoding, read state, availability and string filtering. get() resolves every
 * provider, calls the constructor with the values in declaration order, then runs the members
 * injector to set the remaining fields. This factory is the only path shown that produces a fully
 * populated instance, so constructor and field dependencies arrive in that order.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.StringListFilter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PostItemDetailsViewModelFactory implements Factory<PostItemDetailsViewModel> {
  /**
   * Applied after construction to fill the fields not passed to the constructor.
   */
  private final MembersInjector<PostItemDetailsViewModel> membersInjector;

  /**
   * Each provider field is final and set once in the constructor. Whether a provider hands out a
   * shared or a fresh object is decided by the provider itself.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FlagService> flagServiceProvider;

  private final Provider<PostItemStore> postItemStoreProvider;

  private final Provider<ScreenController> screenControllerProvider;

  /**
   * Post item actions, HTTP client factory and geocode service are also constructor inputs of
   * MapShowViewModel, so both view models take these from providers of the same types.
   */
  private final Provider<PostItemActionsFactory> postItemActionsFactoryProvider;

  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  private final Provider<GeocodeService> geocodeServiceProvider;

  private final Provider<ReadStateStore> readStateStoreProvider;

  private final Provider<AvailabilityChecker> availabilityCheckerProvider;

  private final Provider<StringListFilter> stringListFilterProvider;

  public PostItemDetailsViewModelFactory(
      MembersInjector<PostItemDetailsViewModel> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FlagService> flagServiceProvider,
      Provider<PostItemStore> postItemStoreProvider,
      Provider<ScreenController> screenControllerProvider,
      Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<GeocodeService> geocodeServiceProvider,
      Provider<ReadStateStore> readStateStoreProvider,
      Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<StringListFilter> stringListFilterProvider) {  
    // These asserts fire only when assertions are enabled. With them off, a null provider is
    // accepted here and fails as a NullPointerException at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;  
    assert flagServiceProvider != null;
    this.flagServiceProvider = flagServiceProvider;  
    assert postItemStoreProvider != null;
    this.postItemStoreProvider = postItemStoreProvider;  
    assert screenControllerProvider != null;
    this.screenControllerProvider = screenControllerProvider;  
    assert postItemActionsFactoryProvider != null;
    this.postItemActionsFactoryProvider = postItemActionsFactoryProvider;  
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;  
    assert geocodeServiceProvider != null;
    this.geocodeServiceProvider = geocodeServiceProvider;  
    assert readStateStoreProvider != null;
    this.readStateStoreProvider = readStateStoreProvider;  
    assert availabilityCheckerProvider != null;
    this.availabilityCheckerProvider = availabilityCheckerProvider;  
    assert stringListFilterProvider != null;
    this.stringListFilterProvider = stringListFilterProvider;
  }

  @Override
  public PostItemDetailsViewModel get() {  
    // The constructor's parameter order must match this argument list. If a parameter is added to
    // the view model, it needs a provider field, a constructor argument, an assert and an entry
    // here and in create.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PostItemDetailsViewModel(
            eventBusProvider.get(), 
            sessionManagerProvider.get(), 
            flagServiceProvider.get(), 
            postItemStoreProvider.get(), 
            screenControllerProvider.get(), 
            postItemActionsFactoryProvider.get(), 
            httpClientFactoryProvider.get(), 
            geocodeServiceProvider.get(), 
            readStateStoreProvider.get(), 
            availabilityCheckerProvider.get(), 
            stringListFilterProvider.get()
    ));
  }

  /**
   * Static entry point that forwards all twelve arguments unchanged, in the same order, to the
   * constructor.
   */
  public static Factory<PostItemDetailsViewModel> create(
      MembersInjector<PostItemDetailsViewModel> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FlagService> flagServiceProvider,
      Provider<PostItemStore> postItemStoreProvider,
      Provider<ScreenController> screenControllerProvider,
      Provider<PostItemActionsFactory> postItemActionsFactoryProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<GeocodeService> geocodeServiceProvider,
      Provider<ReadStateStore> readStateStoreProvider,
      Provider<AvailabilityChecker> availabilityCheckerProvider,
      Provider<StringListFilter> stringListFilterProvider) {  
    return new PostItemDetailsViewModelFactory(
        membersInjector, 
        eventBusProvider, 
        sessionManagerProvider, 
        flagServiceProvider, 
        postItemStoreProvider, 
        screenControllerProvider, 
        postItemActionsFactoryProvider, 
        httpClientFactoryProvider, 
        geocodeServiceProvider, 
        readStateStoreProvider, 
        availabilityCheckerProvider, 
        stringListFilterProvider);
  }
}
