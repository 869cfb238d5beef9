package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link PostItemResultsActivity}.
 */
public final class PostItemResultsActivityMembersInjector implements MembersInjector<PostItemResultsActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<PostItemResultsViewModel> viewModelProvider;

  public PostItemResultsActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<PostItemResultsViewModel> viewModelProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PostItemResultsActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<PostItemResultsViewModel> viewModelProvider) {
    return new PostItemResultsActivityMembersInjector(viewModelResolverProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PostItemResultsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
