/*
 * Builds SavedSearchesViewModel instances for Dagger. get() requests one value from each of seven
 * providers, passes them to the view model's constructor in the order of the arg fields, and then
 * lets the members injector fill the remaining service fields. The factory keeps only the injector
 * and the providers, all set once in the constructor, so one factory serves any number of builds.
 * create() is a static wrapper around the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SavedSearchesViewModelFactory implements Factory<SavedSearchesViewModel> {
  private final MembersInjector<SavedSearchesViewModel> membersInjector;

  /**
   * arg1 to arg7 match the view model constructor's parameters by position; a change to that
   * constructor's order has to be mirrored in these fields, this constructor, get() and create().
   */
  private final Provider<SearchRepository> arg1Provider;

  private final Provider<CategoryProvider> arg2Provider;

  private final Provider<LocationService> arg3Provider;

  private final Provider<RecentItemsStore> arg4Provider;

  private final Provider<SearchStore> arg5Provider;

  /**
   * Provides the EventBus passed into the constructor. The members injector also requests an
   * EventBus for its own field, so the view model receives one through each path, and each is
   * requested separately.
   */
  private final Provider<EventBus> arg6Provider;

  private final Provider<ScreenController> arg7Provider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise a null provider
   * is stored and get() throws a NullPointerException when it reaches it.
   */
  public SavedSearchesViewModelFactory(MembersInjector<SavedSearchesViewModel> membersInjector, Provider<SearchRepository> arg1Provider, Provider<CategoryProvider> arg2Provider, Provider<LocationService> arg3Provider, Provider<RecentItemsStore> arg4Provider, Provider<SearchStore> arg5Provider, Provider<EventBus> arg6Provider, Provider<ScreenController> arg7Provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
    assert arg2Provider != null;
    this.arg2Provider = arg2Provider;
    assert arg3Provider != null;
    this.arg3Provider = arg3Provider;
    assert arg4Provider != null;
    this.arg4Provider = arg4Provider;
    assert arg5Provider != null;
    this.arg5Provider = arg5Provider;
    assert arg6Provider != null;
    this.arg6Provider = arg6Provider;
    assert arg7Provider != null;
    this.arg7Provider = arg7Provider;
  }

  /**
   * Each call creates a new view model and asks every provider again. The constructor arguments
   * are evaluated left to right, from SearchRepository to ScreenController. Because injection
   * happens after the constructor returns, the injected fields are not yet set inside that
   * constructor.
   */
  @Override
  public SavedSearchesViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new SavedSearchesViewModel(arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), arg5Provider.get(), arg6Provider.get(), arg7Provider.get()));
  }

  /**
   * Accepts the same eight arguments in the same order as the constructor and returns the result
   * as a plain Factory.
   */
  public static Factory<SavedSearchesViewModel> create(MembersInjector<SavedSearchesViewModel> membersInjector, Provider<SearchRepository> arg1Provider, Provider<CategoryProvider> arg2Provider, Provider<LocationService> arg3Provider, Provider<RecentItemsStore> arg4Provider, Provider<SearchStore> arg5Provider, Provider<EventBus> arg6Provider, Provider<ScreenController> arg7Provider) {  
    return new SavedSearchesViewModelFactory(membersInjector, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider);
  }
}
