package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.CacheChecker;
import com.velsatec.craigslist.Interfaces.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link CacheChecker} built by {@link AppModule}.
 */
public final class ProvideFeatureFlagsFactory implements Factory<CacheChecker> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ProvideFeatureFlagsFactory(Provider<EventEmitter> eventEmitterProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override public CacheChecker get() {
    return Preconditions.checkNotNull(AppModule.provideCacheChecker(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheChecker> create(Provider<EventEmitter> eventEmitterProvider) {
    return new ProvideFeatureFlagsFactory(eventEmitterProvider);
  }
}
