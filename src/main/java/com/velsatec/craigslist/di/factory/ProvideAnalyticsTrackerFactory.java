package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link AppState} built by {@link AppModule}.
 */
public final class ProvideAnalyticsTrackerFactory implements Factory<AppState> {
  private static final ProvideAnalyticsTrackerFactory INSTANCE = new ProvideAnalyticsTrackerFactory();

  @Override public AppState get() {
    return Preconditions.checkNotNull(AppModule.provideAppState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppState> create() {
    return INSTANCE;
  }
}
