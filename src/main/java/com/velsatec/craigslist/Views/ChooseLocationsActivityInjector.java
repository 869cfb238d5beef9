/*
 * Injects a ChooseLocationsActivity with an EventBus, a ScreenNavigator and a
 * ChooseLocationsViewModel, taken from providers held since construction. inject does the work,
 * and create builds an instance. injectMembers adapts the raw MembersInjector signature by casting
 * to ChooseLocationsActivity.
 */
package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.ChooseLocationsViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills eventBus (from the EventBus provider), viewModelResolver and viewModel on a
 * ChooseLocationsActivity, in that order.
 */
public final class ChooseLocationsActivityInjector implements MembersInjector {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ScreenNavigator> screenNavigatorProvider;

  private final Provider<ChooseLocationsViewModel> chooseLocationsViewModelProvider;

  public ChooseLocationsActivityInjector(Provider<EventBus> eventBusProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<ChooseLocationsViewModel> chooseLocationsViewModelProvider) {  
    // Each assert runs only with assertions enabled. Without them, a null provider is stored and
    // fails at its get() call in inject.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert screenNavigatorProvider != null;
    this.screenNavigatorProvider = screenNavigatorProvider;
    assert chooseLocationsViewModelProvider != null;
    this.chooseLocationsViewModelProvider = chooseLocationsViewModelProvider;
  }

  public static MembersInjector<ChooseLocationsActivity> create(Provider<EventBus> eventBusProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<ChooseLocationsViewModel> chooseLocationsViewModelProvider) {  
      return new ChooseLocationsActivityInjector(eventBusProvider, screenNavigatorProvider, chooseLocationsViewModelProvider);
  }

  public void inject(ChooseLocationsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks its provider again on every injection, so whether two activities share an
    // EventBus or view model depends on how the provider is bound.
    instance.eventBus = eventBusProvider.get();
    instance.viewModelResolver = screenNavigatorProvider.get();
    instance.viewModel = chooseLocationsViewModelProvider.get();
  }

@Override
public void injectMembers(Object arg0) {
	// null reaches inject and raises a NullPointerException there; any other wrong type throws a
	// ClassCastException here.
	inject((ChooseLocationsActivity)arg0);
	
}
}
