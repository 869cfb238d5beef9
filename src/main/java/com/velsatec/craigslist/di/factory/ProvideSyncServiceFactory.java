package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Services.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link NetworkService} built by {@link AppModule}.
 */
public final class ProvideSyncServiceFactory implements Factory<NetworkService> {
  private static final ProvideSyncServiceFactory INSTANCE = new ProvideSyncServiceFactory();

  @Override public NetworkService get() {
    return Preconditions.checkNotNull(AppModule.provideNetworkService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkService> create() {
    return INSTANCE;
  }
}
