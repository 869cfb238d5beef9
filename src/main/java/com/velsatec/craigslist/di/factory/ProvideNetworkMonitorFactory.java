package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link TokenProvider} built by {@link AppModule}.
 */
public final class ProvideNetworkMonitorFactory implements Factory<TokenProvider> {
  private static final ProvideNetworkMonitorFactory INSTANCE = new ProvideNetworkMonitorFactory();

  @Override public TokenProvider get() {
    return Preconditions.checkNotNull(AppModule.provideTokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenProvider> create() {
    return INSTANCE;
  }
}
