/*
 * Adapts AppModule.provideGeocodeService to the Factory interface, despite the class name. It
 * needs no inputs, so one shared instance serves every caller of the static creation method.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.GeocodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link GeocodeService} built by {@link AppModule}.
 */
public final class SessionStoreFactory implements Factory<GeocodeService> {
  /**
   * Safe to share because the class holds no fields.
   */
  private static final SessionStoreFactory INSTANCE = new SessionStoreFactory();

  public SessionStoreFactory() {
  }

  /**
   * Each call still returns a new StubGeocoder from the module, even through the shared INSTANCE.
   */
  public GeocodeService provideSessionStore() {
    return Preconditions.checkNotNull(AppModule.provideGeocodeService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeocodeService> createSessionStoreFactory() {
    return INSTANCE;
  }

  @Override public GeocodeService get() {
    return provideSessionStore();
  }
}
