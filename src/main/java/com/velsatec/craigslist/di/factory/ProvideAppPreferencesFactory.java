package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link EventEmitter} built by {@link AppModule}.
 */
public final class ProvideAppPreferencesFactory implements Factory<EventEmitter> {
  private static final ProvideAppPreferencesFactory INSTANCE = new ProvideAppPreferencesFactory();

  @Override public EventEmitter get() {
    return Preconditions.checkNotNull(AppModule.provideEventEmitter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventEmitter> create() {
    return INSTANCE;
  }
}
