package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AvailabilityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link AvailabilityChecker} built by {@link AppModule}.
 */
public final class ProvideShareServiceFactory implements Factory<AvailabilityChecker> {
  private static final ProvideShareServiceFactory INSTANCE = new ProvideShareServiceFactory();

  @Override public AvailabilityChecker get() {
    return Preconditions.checkNotNull(AppModule.provideAvailabilityChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AvailabilityChecker> create() {
    return INSTANCE;
  }
}
