/*
 * Fills the viewModelResolver field of a BaseActivity from a ScreenNavigator provider. create
 * wraps the constructor, and injectMembers casts its raw argument and hands it to inject.
 */
package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector {
  private final Provider<ScreenNavigator> screenNavigatorProvider;

  public BaseActivityInjector(Provider<ScreenNavigator> screenNavigatorProvider) {  
    // This check runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails as a NullPointerException at the get() call inside inject.
    assert screenNavigatorProvider != null;
    this.screenNavigatorProvider = screenNavigatorProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<ScreenNavigator> screenNavigatorProvider) {  
      return new BaseActivityInjector(screenNavigatorProvider);
  }

  public void inject(BaseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelResolver = screenNavigatorProvider.get();
  }

@Override
public void injectMembers(Object arg0) {
	inject((BaseActivity)arg0);
	
}
}
