package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link EditUserAccountsActivity}.
 */
public final class EditUserAccountsActivityMembersInjector implements MembersInjector<EditUserAccountsActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<EditUserAccountsViewModel> viewModelProvider;

  public EditUserAccountsActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<EditUserAccountsViewModel> viewModelProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EditUserAccountsActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<EditUserAccountsViewModel> viewModelProvider) {
    return new EditUserAccountsActivityMembersInjector(viewModelResolverProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(EditUserAccountsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
  }
}
