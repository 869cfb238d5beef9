/*
 * Adapts AppModule.provideFlagService to the Factory interface. Each get takes an HttpClient from
 * its provider, builds a new FlagServiceImpl through the module, and rejects a null result with a
 * NullPointerException.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link FlagService} built by {@link AppModule}.
 */
public final class ListFactory implements Factory<FlagService> {
  private final Provider<HttpClient> httpClientProvider;

  public ListFactory(Provider<HttpClient> httpClientProvider) {
    // Checked only when assertions are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public FlagService provideFlagService() {
    // The provider is asked on every get, so a new FlagService is built even if the provider
    // returns the same HttpClient.
    return Preconditions.checkNotNull(AppModule.provideFlagService(httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlagService> createListFactory(
      Provider<HttpClient> httpClientProvider) {
    return new ListFactory(httpClientProvider);
  }

  @Override public FlagService get() {
    return provideFlagService();
  }
}
