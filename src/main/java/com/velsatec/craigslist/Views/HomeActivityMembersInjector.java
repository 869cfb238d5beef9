package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.HomeViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of {@link HomeActivity}.
 */
public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ScreenNavigator> viewModelResolverProvider;
  private final Provider<HomeViewModel> viewModelProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ScreenController> upgradeHandlerProvider;

  public HomeActivityMembersInjector(Provider<ScreenNavigator> viewModelResolverProvider, Provider<HomeViewModel> viewModelProvider, Provider<EventBus> eventBusProvider, Provider<ScreenController> upgradeHandlerProvider) {
    assert viewModelResolverProvider != null;
    this.viewModelResolverProvider = viewModelResolverProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert upgradeHandlerProvider != null;
    this.upgradeHandlerProvider = upgradeHandlerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<ScreenNavigator> viewModelResolverProvider, Provider<HomeViewModel> viewModelProvider, Provider<EventBus> eventBusProvider, Provider<ScreenController> upgradeHandlerProvider) {
    return new HomeActivityMembersInjector(viewModelResolverProvider, viewModelProvider, eventBusProvider, upgradeHandlerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = viewModelResolverProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.upgradeHandler = upgradeHandlerProvider.get();
  }
}
