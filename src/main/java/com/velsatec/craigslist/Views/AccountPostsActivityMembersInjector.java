package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link AccountPostsActivity}.
 */
public final class AccountPostsActivityMembersInjector implements MembersInjector<AccountPostsActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<AccountPostsViewModel> viewModelProvider;
  private final Provider<ScreenFactory> fragmentProviderProvider;

  public AccountPostsActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<AccountPostsViewModel> viewModelProvider, Provider<ScreenFactory> fragmentProviderProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert fragmentProviderProvider != null;
    this.fragmentProviderProvider = fragmentProviderProvider;
  }

  public static MembersInjector<AccountPostsActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<AccountPostsViewModel> viewModelProvider, Provider<ScreenFactory> fragmentProviderProvider) {
    return new AccountPostsActivityMembersInjector(viewModelResolverProvider, viewModelProvider, fragmentProviderProvider);
  }

  @Override
  public void injectMembers(AccountPostsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.fragmentProvider = fragmentProviderProvider.get();
  }
}
