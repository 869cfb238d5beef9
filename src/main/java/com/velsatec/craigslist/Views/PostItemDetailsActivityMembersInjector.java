package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link PostItemDetailsActivity}.
 */
public final class PostItemDetailsActivityMembersInjector implements MembersInjector<PostItemDetailsActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<PostItemDetailsViewModel> viewModelProvider;

  public PostItemDetailsActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<PostItemDetailsViewModel> viewModelProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PostItemDetailsActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<PostItemDetailsViewModel> viewModelProvider) {
    return new PostItemDetailsActivityMembersInjector(viewModelResolverProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PostItemDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
