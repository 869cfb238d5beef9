package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link EventBus} built by {@link AppModule}.
 */
public final class ProvidePermissionServiceFactory implements Factory<EventBus> {
  private static final ProvidePermissionServiceFactory INSTANCE = new ProvidePermissionServiceFactory();

  @Override public EventBus get() {
    return Preconditions.checkNotNull(AppModule.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create() {
    return INSTANCE;
  }
}
