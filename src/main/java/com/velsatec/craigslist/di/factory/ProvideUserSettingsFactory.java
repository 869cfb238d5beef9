package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link Analytics} built by {@link AppModule}.
 */
public final class ProvideUserSettingsFactory implements Factory<Analytics> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ProvideUserSettingsFactory(Provider<EventEmitter> eventEmitterProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override public Analytics get() {
    return Preconditions.checkNotNull(AppModule.provideAnalytics(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(Provider<EventEmitter> eventEmitterProvider) {
    return new ProvideUserSettingsFactory(eventEmitterProvider);
  }
}
