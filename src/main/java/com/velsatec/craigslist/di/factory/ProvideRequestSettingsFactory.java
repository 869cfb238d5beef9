package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link TimeZoneResolver} built by {@link AppModule}.
 */
public final class ProvideRequestSettingsFactory implements Factory<TimeZoneResolver> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ProvideRequestSettingsFactory(Provider<EventEmitter> eventEmitterProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override public TimeZoneResolver get() {
    return Preconditions.checkNotNull(AppModule.provideTimeZoneResolver(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeZoneResolver> create(Provider<EventEmitter> eventEmitterProvider) {
    return new ProvideRequestSettingsFactory(eventEmitterProvider);
  }
}
