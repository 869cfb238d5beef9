/*
 * Sets two fields on a BaseReactActivity, each from its own provider, through inject. create is a
 * static factory over the constructor, and injectMembers is the untyped entry point that casts
 * before delegating.
 */
package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills eventBus and viewModelResolver on a BaseReactActivity, and the EventBus provider feeds
 * eventBus.
 */
public final class BaseReactActivityInjector implements MembersInjector {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ScreenNavigator> screenNavigatorProvider;

  public BaseReactActivityInjector(Provider<EventBus> eventBusProvider, Provider<ScreenNavigator> screenNavigatorProvider) {  
    // These asserts run only when assertions are enabled, so a null provider can pass construction
    // unnoticed.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert screenNavigatorProvider != null;
    this.screenNavigatorProvider = screenNavigatorProvider;
  }

  public static MembersInjector<BaseReactActivity> create(Provider<EventBus> eventBusProvider, Provider<ScreenNavigator> screenNavigatorProvider) {  
      return new BaseReactActivityInjector(eventBusProvider, screenNavigatorProvider);
  }

  public void inject(BaseReactActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.viewModelResolver = screenNavigatorProvider.get();
  }

@Override
public void injectMembers(Object arg0) {

	// A null argument passes the cast and is rejected by inject with a NullPointerException. Any
	// object that is not a BaseReactActivity fails here with a ClassCastException.
	inject((BaseReactActivity)arg0);
	
}
}
