package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link HomeActivity.HomePagerAdapter}.
 */
public final class HomeActivityHolderMembersInjector implements MembersInjector<HomeActivity.HomePagerAdapter> {
  private final Provider<ScreenFactory> fragmentFactoryProvider;

  public HomeActivityHolderMembersInjector(Provider<ScreenFactory> fragmentFactoryProvider) {
    assert fragmentFactoryProvider != null;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<HomeActivity.HomePagerAdapter> create(Provider<ScreenFactory> fragmentFactoryProvider) {
    return new HomeActivityHolderMembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity.HomePagerAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentFactory = fragmentFactoryProvider.get();
  }
}
