/*
 * Injects a PostingActivity from four providers, for its EventBus, ScreenNavigator,
 * PostingViewModel and AppSettings. create builds the injector, and injectMembers casts a raw
 * argument and calls inject. inject rejects null, then assigns each field from a fresh get() call.
 */
package com.velsatec.craigslist.Views;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.PostingViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PostingActivityInjector implements MembersInjector {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ScreenNavigator> screenNavigatorProvider;

  private final Provider<PostingViewModel> postingViewModelProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public PostingActivityInjector(Provider<EventBus> eventBusProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<PostingViewModel> postingViewModelProvider, Provider<AppSettings> appSettingsProvider) {  
    // Each assert runs only with assertions enabled. With them off, a null provider is kept and
    // fails with a NullPointerException at its get() in inject.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert screenNavigatorProvider != null;
    this.screenNavigatorProvider = screenNavigatorProvider;
    assert postingViewModelProvider != null;
    this.postingViewModelProvider = postingViewModelProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<PostingActivity> create(Provider<EventBus> eventBusProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<PostingViewModel> postingViewModelProvider, Provider<AppSettings> appSettingsProvider) {  
      return new PostingActivityInjector(eventBusProvider, screenNavigatorProvider, postingViewModelProvider, appSettingsProvider);
  }

  public void inject(PostingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The EventBus goes into eventBus and the ScreenNavigator into viewModelResolver; keep this
    // pairing when changing fields.
    instance.eventBus = eventBusProvider.get();
    instance.viewModelResolver = screenNavigatorProvider.get();
    // The view model and settings are fetched after the event bus and navigator, so a provider
    // that throws leaves the later fields unset.
    instance.viewModel = postingViewModelProvider.get();
    instance.settings = appSettingsProvider.get();
  }
  
  @Override
public void injectMembers(Object arg0) {
	// A non-PostingActivity argument throws a ClassCastException here; null passes the cast and
	// fails in inject.
	inject((PostingActivity)arg0);
	
}

}
