/*
 * Builds OtherPostItemsViewModel instances for the Dagger graph. The factory holds six constructor
 * dependencies: event bus, post item store, flag service, presenter factory, read-state store and
 * string list filter. get() resolves each of them, constructs the view model, then runs the
 * members injector to set the remaining fields. Constructor arguments are therefore usable in the
 * constructor, while injected fields are set only afterwards.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.StringListFilter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OtherPostItemsViewModelFactory implements Factory<OtherPostItemsViewModel> {
  /**
   * Runs after construction to set the fields that the constructor does not receive.
   */
  private final MembersInjector<OtherPostItemsViewModel> membersInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PostItemStore> postItemStoreProvider;

  private final Provider<FlagService> flagServiceProvider;

  /**
   * PostItemPresenterFactory lives in this package, which is why it has no import.
   */
  private final Provider<PostItemPresenterFactory> presenterFactoryProvider;

  private final Provider<ReadStateStore> readStateStoreProvider;

  private final Provider<StringListFilter> stringListFilterProvider;

  public OtherPostItemsViewModelFactory(
      MembersInjector<OtherPostItemsViewModel> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<PostItemStore> postItemStoreProvider,
      Provider<FlagService> flagServiceProvider,
      Provider<PostItemPresenterFactory> presenterFactoryProvider,
      Provider<ReadStateStore> readStateStoreProvider,
      Provider<StringListFilter> stringListFilterProvider) {  
    // Enforced only with assertions enabled; otherwise a null provider is kept and fails at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert postItemStoreProvider != null;
    this.postItemStoreProvider = postItemStoreProvider;  
    assert flagServiceProvider != null;
    this.flagServiceProvider = flagServiceProvider;  
    assert presenterFactoryProvider != null;
    this.presenterFactoryProvider = presenterFactoryProvider;  
    assert readStateStoreProvider != null;
    this.readStateStoreProvider = readStateStoreProvider;  
    assert stringListFilterProvider != null;
    this.stringListFilterProvider = stringListFilterProvider;
  }

  @Override
  public OtherPostItemsViewModel get() {  
    // Arguments are passed in the constructor's parameter order. Each call yields a new instance
    // built from freshly fetched dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OtherPostItemsViewModel(
            eventBusProvider.get(), 
            postItemStoreProvider.get(), 
            flagServiceProvider.get(), 
            presenterFactoryProvider.get(), 
            readStateStoreProvider.get(), 
            stringListFilterProvider.get()
    ));
  }

  /**
   * Static entry point that passes all seven arguments unchanged to the constructor.
   */
  public static Factory<OtherPostItemsViewModel> create(
      MembersInjector<OtherPostItemsViewModel> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<PostItemStore> postItemStoreProvider,
      Provider<FlagService> flagServiceProvider,
      Provider<PostItemPresenterFactory> presenterFactoryProvider,
      Provider<ReadStateStore> readStateStoreProvider,
      Provider<StringListFilter> stringListFilterProvider) {  
    return new OtherPostItemsViewModelFactory(
        membersInjector, 
        eventBusProvider, 
        postItemStoreProvider, 
        flagServiceProvider, 
        presenterFactoryProvider, 
        readStateStoreProvider, 
        stringListFilterProvider);
  }
}
