/*
 * Creates a new SendFeedbackViewModel on every get call from a SessionManager, an
 * HttpClientFactory and a ScreenController, then runs the members injector on it before returning
 * it. The ScreenController comes from the field named accountService.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SessionManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SendFeedbackViewModelProvider implements Factory<SendFeedbackViewModel> {
  private final MembersInjector<SendFeedbackViewModel> membersInjector;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<HttpClientFactory> httpClientFactoryProvider;
  private final Provider<ScreenController> accountService;

  /**
   * Stores the injector and the three providers; the asserts reject null only when assertions are
   * enabled.
   */
  public SendFeedbackViewModelProvider(
      MembersInjector<SendFeedbackViewModel> membersInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<ScreenController> accountService) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    assert accountService != null;
    this.accountService = accountService;
  }

  @Override
  public SendFeedbackViewModel get() {
    return provide();
  }

  /**
   * Each call asks every provider once, in constructor order, then injects the shared service
   * fields into the new instance, so two calls give two separate view models.
   */
  public SendFeedbackViewModel provide() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SendFeedbackViewModel(
            sessionManagerProvider.get(),
            httpClientFactoryProvider.get(),
            accountService.get()));
  }

  /**
   * Same as the constructor, returned as a Factory.
   */
  public static Factory<SendFeedbackViewModel> create(
      MembersInjector<SendFeedbackViewModel> membersInjector,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<ScreenController> accountService) {
    return new SendFeedbackViewModelProvider(membersInjector, sessionManagerProvider, httpClientFactoryProvider, accountService);
  }
}
