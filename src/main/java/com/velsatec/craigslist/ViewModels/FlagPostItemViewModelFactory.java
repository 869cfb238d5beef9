/*
 * Builds FlagPostItemViewModel objects for Dagger: createInstance takes a FlagService from its
 * provider, passes it to the view model constructor, and then runs the members injector over the
 * new object. get delegates to createInstance, so each request returns a new view model.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.FlagService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FlagPostItemViewModelFactory implements Factory<FlagPostItemViewModel> {
  private final MembersInjector<FlagPostItemViewModel> membersInjector;
  private final javax.inject.Provider<FlagService> flagServiceProvider;

  @Override
  public FlagPostItemViewModel get() {
    return createInstance();
  }

  public FlagPostItemViewModelFactory(
      MembersInjector<FlagPostItemViewModel> membersInjector,
      javax.inject.Provider<FlagService> flagServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert flagServiceProvider != null;
    this.flagServiceProvider = flagServiceProvider;
  }

  public FlagPostItemViewModel createInstance() {
    // The FlagService is obtained before construction; if that call throws, no view model exists
    // and injection is skipped.
    return MembersInjectors.injectMembers(
        membersInjector, new FlagPostItemViewModel(flagServiceProvider.get()));
  }

  /**
   * Static entry point that takes the same two arguments in the same order and returns a new
   * factory each time.
   */
  public static Factory<FlagPostItemViewModel> create(
      MembersInjector<FlagPostItemViewModel> membersInjector,
      javax.inject.Provider<FlagService> flagServiceProvider) {
    return new FlagPostItemViewModelFactory(membersInjector, flagServiceProvider);
  }
}
