package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link ManagedPostDetailsActivity}.
 */
public final class ManagedPostDetailsActivityMembersInjector implements MembersInjector<ManagedPostDetailsActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<ManagedPostDetailsViewModel> viewModelProvider;

  public ManagedPostDetailsActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<ManagedPostDetailsViewModel> viewModelProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ManagedPostDetailsActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<ManagedPostDetailsViewModel> viewModelProvider) {
    return new ManagedPostDetailsActivityMembersInjector(viewModelResolverProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(ManagedPostDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
