package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link LocationService} built by {@link AppModule}.
 */
public final class ProvideLocationSelectionFactory implements Factory<LocationService> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ProvideLocationSelectionFactory(Provider<EventEmitter> eventEmitterProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override public LocationService get() {
    return Preconditions.checkNotNull(AppModule.provideLocationService(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationService> create(Provider<EventEmitter> eventEmitterProvider) {
    return new ProvideLocationSelectionFactory(eventEmitterProvider);
  }
}
