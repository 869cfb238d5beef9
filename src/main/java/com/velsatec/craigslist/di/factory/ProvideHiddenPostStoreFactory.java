package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link HttpClient} built by {@link AppModule}.
 */
public final class ProvideHiddenPostStoreFactory implements Factory<HttpClient> {
  private static final ProvideHiddenPostStoreFactory INSTANCE = new ProvideHiddenPostStoreFactory();

  @Override public HttpClient get() {
    return Preconditions.checkNotNull(AppModule.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClient> create() {
    return INSTANCE;
  }
}
