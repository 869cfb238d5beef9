/*
 * Creates a new SearchFilterViewModel on every get call: the CategoryProvider from filterService
 * goes to the constructor, then the members injector sets the shared service fields before the
 * instance is returned.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.CategoryProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SearchFilterViewModelProvider implements Factory<SearchFilterViewModel> {
  private final MembersInjector<SearchFilterViewModel> membersInjector;
  private final Provider<CategoryProvider> filterService;

  public SearchFilterViewModelProvider(
      MembersInjector<SearchFilterViewModel> membersInjector,
      Provider<CategoryProvider> filterService) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert filterService != null;
    this.filterService = filterService;
  }

  @Override
  public SearchFilterViewModel get() {
    return provide();
  }

  /**
   * Construction comes first and field injection second, so code in the view model's constructor
   * sees only the category provider, not the injected services.
   */
  public SearchFilterViewModel provide() {
    return MembersInjectors.injectMembers(
        membersInjector, new SearchFilterViewModel(filterService.get()));
  }

  public static Factory<SearchFilterViewModel> create(
      MembersInjector<SearchFilterViewModel> membersInjector,
      Provider<CategoryProvider> filterService) {
    return new SearchFilterViewModelProvider(membersInjector, filterService);
  }
}
