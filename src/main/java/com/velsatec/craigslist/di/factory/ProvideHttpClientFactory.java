package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link HttpClientFactory} built by {@link AppModule}.
 */
public final class ProvideHttpClientFactory implements Factory<HttpClientFactory> {
  private final Provider<EventEmitter> eventEmitterProvider;
  private final Provider<AppSettings> appSettingsProvider;

  public ProvideHttpClientFactory(Provider<EventEmitter> eventEmitterProvider, Provider<AppSettings> appSettingsProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override public HttpClientFactory get() {
    return Preconditions.checkNotNull(AppModule.provideHttpClientFactory(eventEmitterProvider.get(), appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClientFactory> create(Provider<EventEmitter> eventEmitterProvider, Provider<AppSettings> appSettingsProvider) {
    return new ProvideHttpClientFactory(eventEmitterProvider, appSettingsProvider);
  }
}
