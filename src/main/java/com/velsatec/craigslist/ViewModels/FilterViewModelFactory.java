/*
 * Builds FilterViewModel objects for Dagger: createInstance takes a CategoryProvider from its
 * provider, passes it to the view model constructor, and then runs the members injector over the
 * result. get only delegates, so each request makes a new view model.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.CategoryProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FilterViewModelFactory implements Factory<FilterViewModel> {
  private final MembersInjector<FilterViewModel> membersInjector;
  private final javax.inject.Provider<CategoryProvider> categoryServiceProvider;

  @Override
  public FilterViewModel get() {
    return createInstance();
  }

  public FilterViewModelFactory(
      MembersInjector<FilterViewModel> membersInjector,
      javax.inject.Provider<CategoryProvider> categoryServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert categoryServiceProvider != null;
    this.categoryServiceProvider = categoryServiceProvider;
  }

  public FilterViewModel createInstance() {
    // The CategoryProvider is fetched first; if that call throws, nothing is constructed and the
    // injector is never called.
    return MembersInjectors.injectMembers(
        membersInjector, new FilterViewModel(categoryServiceProvider.get()));
  }

  /**
   * Static entry point with the constructor's argument order; it returns a new factory on each
   * call.
   */
  public static Factory<FilterViewModel> create(
      MembersInjector<FilterViewModel> membersInjector,
      javax.inject.Provider<CategoryProvider> categoryServiceProvider) {
    return new FilterViewModelFactory(membersInjector, categoryServiceProvider);
  }
}
