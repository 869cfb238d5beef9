package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link OtherPostItemsActivity}.
 */
public final class OtherPostItemsActivityMembersInjector implements MembersInjector<OtherPostItemsActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<OtherPostItemsViewModel> viewModelProvider;

  public OtherPostItemsActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<OtherPostItemsViewModel> viewModelProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OtherPostItemsActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<OtherPostItemsViewModel> viewModelProvider) {
    return new OtherPostItemsActivityMembersInjector(viewModelResolverProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(OtherPostItemsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
