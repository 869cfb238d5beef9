package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SessionManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SendFeedbackViewModel on every get() from a SessionManager, an HttpClientFactory
 * and a ScreenController, then injects its shared service fields.
 */
@SuppressWarnings("all")
public final class SendFeedbackViewModelProvider implements Factory<SendFeedbackViewModel> {
  private final MembersInjector<SendFeedbackViewModel> membersInjector;
  private final Provider<SessionManager> feedbackService;
  private final Provider<HttpClientFactory> apiService;
  private final Provider<ScreenController> accountService;

  public SendFeedbackViewModelProvider(
      MembersInjector<SendFeedbackViewModel> membersInjector,
      Provider<SessionManager> feedbackService,
      Provider<HttpClientFactory> apiService,
      Provider<ScreenController> accountService) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedbackService != null;
    this.feedbackService = feedbackService;
    assert apiService != null;
    this.apiService = apiService;
    assert accountService != null;
    this.accountService = accountService;
  }

  @Override
  public SendFeedbackViewModel get() {
    return provide();
  }

  public SendFeedbackViewModel provide() {
    // The three providers are asked in constructor order. The members injector runs only after the
    // constructor returns, so the constructor cannot rely on the injected fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SendFeedbackViewModel(
            feedbackService.get(),
            apiService.get(),
            accountService.get()));
  }

  public static Factory<SendFeedbackViewModel> create(
      MembersInjector<SendFeedbackViewModel> membersInjector,
      Provider<SessionManager> feedbackService,
      Provider<HttpClientFactory> apiService,
      Provider<ScreenController> accountService) {
    return new SendFeedbackViewModelProvider(membersInjector, feedbackService, apiService, accountService);
  }
}
