package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Marker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link Marker} built by {@link AppModule}.
 */
public final class ProvideRatingPromptFactory implements Factory<Marker> {
  private static final ProvideRatingPromptFactory INSTANCE = new ProvideRatingPromptFactory();

  @Override public Marker get() {
    return Preconditions.checkNotNull(AppModule.provideMarker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Marker> create() {
    return INSTANCE;
  }
}
