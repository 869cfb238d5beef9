/*
 * Builds PostItemResultsViewModel instances for Dagger. get() takes one value from each of fifteen
 * providers and passes them to the view model's constructor in the order of the arg fields. It
 * then hands the new object to the members injector, so the remaining service fields are filled
 * only after construction. The factory holds only the injector and the providers, all set once in
 * the constructor, so one factory can build any number of view models. create() is a static
 * wrapper around the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.IntentionTracker;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.SortProvider;
import com.velsatec.craigslist.Interfaces.StringListFilter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostItemResultsViewModelFactory implements Factory<PostItemResultsViewModel> {
  /**
   * Fills the view model's non-constructor fields; get() applies it to every instance it builds,
   * after the constructor has returned.
   */
  private final MembersInjector<PostItemResultsViewModel> membersInjector;

  /**
   * The arg1 to arg15 providers match the view model constructor's parameters by position, so a
   * change to that constructor's order has to be mirrored here, in this class's constructor, in
   * get() and in create().
   */
  private final Provider<LocationService> arg1Provider;

  private final Provider<CategoryProvider> arg2Provider;

  private final Provider<FilterProvider> arg3Provider;

  private final Provider<SortProvider> arg4Provider;

  private final Provider<FlagService> arg5Provider;

  private final Provider<AppState> arg6Provider;

  private final Provider<PostItemLoaderFactory> arg7Provider;

  private final Provider<SessionManager> arg8Provider;

  private final Provider<PostItemStore> arg9Provider;

  private final Provider<ReadStateStore> arg10Provider;

  private final Provider<SearchRepository> arg11Provider;

  private final Provider<ScreenController> arg12Provider;

  private final Provider<IntentionTracker> arg13Provider;

  private final Provider<AvailabilityChecker> arg14Provider;

  private final Provider<StringListFilter> arg15Provider;

  /**
   * Each assert rejects a null argument only when the JVM runs with assertions enabled; otherwise
   * a null is stored and the failure appears later as a NullPointerException inside get().
   */
  public PostItemResultsViewModelFactory(MembersInjector<PostItemResultsViewModel> membersInjector, Provider<LocationService> arg1Provider, Provider<CategoryProvider> arg2Provider, Provider<FilterProvider> arg3Provider, Provider<SortProvider> arg4Provider, Provider<FlagService> arg5Provider, Provider<AppState> arg6Provider, Provider<PostItemLoaderFactory> arg7Provider, Provider<SessionManager> arg8Provider, Provider<PostItemStore> arg9Provider, Provider<ReadStateStore> arg10Provider, Provider<SearchRepository> arg11Provider, Provider<ScreenController> arg12Provider, Provider<IntentionTracker> arg13Provider, Provider<AvailabilityChecker> arg14Provider, Provider<StringListFilter> arg15Provider) {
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
    assert arg8Provider != null;
    this.arg8Provider = arg8Provider;
    assert arg9Provider != null;
    this.arg9Provider = arg9Provider;
    assert arg10Provider != null;
    this.arg10Provider = arg10Provider;
    assert arg11Provider != null;
    this.arg11Provider = arg11Provider;
    assert arg12Provider != null;
    this.arg12Provider = arg12Provider;
    assert arg13Provider != null;
    this.arg13Provider = arg13Provider;
    assert arg14Provider != null;
    this.arg14Provider = arg14Provider;
    assert arg15Provider != null;
    this.arg15Provider = arg15Provider;
  }

  /**
   * Every call builds a new view model and asks each provider again; whether two view models share
   * a dependency depends on how that provider is bound.
   */
  @Override
  public PostItemResultsViewModel get() {
    // The arguments are evaluated left to right, so LocationService is requested first and
    // StringListFilter last. MembersInjectors.injectMembers returns the same instance it was
    // given, after the injector has written its fields.
    return MembersInjectors.injectMembers(membersInjector, new PostItemResultsViewModel(arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), arg5Provider.get(), arg6Provider.get(), arg7Provider.get(), arg8Provider.get(), arg9Provider.get(), arg10Provider.get(), arg11Provider.get(), arg12Provider.get(), arg13Provider.get(), arg14Provider.get(), arg15Provider.get()));
  }

  /**
   * Takes the same sixteen arguments in the same order as the constructor and returns the result
   * typed as Factory, so callers depend only on get().
   */
  public static Factory<PostItemResultsViewModel> create(MembersInjector<PostItemResultsViewModel> membersInjector, Provider<LocationService> arg1Provider, Provider<CategoryProvider> arg2Provider, Provider<FilterProvider> arg3Provider, Provider<SortProvider> arg4Provider, Provider<FlagService> arg5Provider, Provider<AppState> arg6Provider, Provider<PostItemLoaderFactory> arg7Provider, Provider<SessionManager> arg8Provider, Provider<PostItemStore> arg9Provider, Provider<ReadStateStore> arg10Provider, Provider<SearchRepository> arg11Provider, Provider<ScreenController> arg12Provider, Provider<IntentionTracker> arg13Provider, Provider<AvailabilityChecker> arg14Provider, Provider<StringListFilter> arg15Provider) {  
    return new PostItemResultsViewModelFactory(membersInjector, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider, arg6Provider, arg7Provider, arg8Provider, arg9Provider, arg10Provider, arg11Provider, arg12Provider, arg13Provider, arg14Provider, arg15Provider);
  }
}
