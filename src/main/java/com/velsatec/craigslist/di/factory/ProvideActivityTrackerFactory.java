package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.ScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link ScreenFactory} built by {@link AppModule}.
 */
public final class ProvideActivityTrackerFactory implements Factory<ScreenFactory> {
  private static final ProvideActivityTrackerFactory INSTANCE = new ProvideActivityTrackerFactory();

  @Override public ScreenFactory get() {
    return Preconditions.checkNotNull(AppModule.provideScreenFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenFactory> create() {
    return INSTANCE;
  }
}
