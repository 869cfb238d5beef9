/*
 * Injects a ChooseNearbyLocationsActivity from two providers, one for the ScreenNavigator and one
 * for the ChooseNearbyLocationsViewModel. Callers go through create and injectMembers, and
 * injectMembers ends in inject, which rejects null before reading either provider.
 */
package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Unlike the other activity injectors this one sets no eventBus, only viewModelResolver and
 * viewModel.
 */
public final class ChooseNearbyLocationsActivityInjector implements MembersInjector {
  private final Provider<ScreenNavigator> screenNavigatorProvider;

  private final Provider<ChooseNearbyLocationsViewModel> chooseNearbyLocationsViewModelProvider;

  public ChooseNearbyLocationsActivityInjector(Provider<ScreenNavigator> screenNavigatorProvider, Provider<ChooseNearbyLocationsViewModel> chooseNearbyLocationsViewModelProvider) {  
    // These asserts are enforced only when assertions are enabled.
    assert screenNavigatorProvider != null;
    this.screenNavigatorProvider = screenNavigatorProvider;
    assert chooseNearbyLocationsViewModelProvider != null;
    this.chooseNearbyLocationsViewModelProvider = chooseNearbyLocationsViewModelProvider;
  }

  public static MembersInjector<ChooseNearbyLocationsActivity> create(Provider<ScreenNavigator> screenNavigatorProvider, Provider<ChooseNearbyLocationsViewModel> chooseNearbyLocationsViewModelProvider) {  
      return new ChooseNearbyLocationsActivityInjector(screenNavigatorProvider, chooseNearbyLocationsViewModelProvider);
  }

  public void inject(ChooseNearbyLocationsActivity instance) {  
    // The null check comes first, so no provider is touched for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // viewModelResolver receives the ScreenNavigator, and each injection issues a fresh get() on
    // both providers.
    instance.viewModelResolver = screenNavigatorProvider.get();
    instance.viewModel = chooseNearbyLocationsViewModelProvider.get();
  }
  @Override
public void injectMembers(Object arg0) {
	// The cast makes this injector accept only a ChooseNearbyLocationsActivity; any other object
	// throws a ClassCastException.
	inject((ChooseNearbyLocationsActivity)arg0);
	
}
}
