package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Services.ThrottledWorkQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link ThrottledWorkQueue} built by {@link AppModule}.
 */
public final class ProvideDeferredDataLoaderFactory implements Factory<ThrottledWorkQueue> {
  private final Provider<AppSettings> appSettingsProvider;

  public ProvideDeferredDataLoaderFactory(Provider<AppSettings> appSettingsProvider) {
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override public ThrottledWorkQueue get() {
    return Preconditions.checkNotNull(AppModule.provideThrottledWorkQueue(appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThrottledWorkQueue> create(Provider<AppSettings> appSettingsProvider) {
    return new ProvideDeferredDataLoaderFactory(appSettingsProvider);
  }
}
