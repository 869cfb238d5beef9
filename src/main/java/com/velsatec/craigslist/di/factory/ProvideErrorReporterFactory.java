package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Placeholder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link Placeholder} built by {@link AppModule}.
 */
public final class ProvideErrorReporterFactory implements Factory<Placeholder> {
  private static final ProvideErrorReporterFactory INSTANCE = new ProvideErrorReporterFactory();

  @Override public Placeholder get() {
    return Preconditions.checkNotNull(AppModule.providePlaceholder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Placeholder> create() {
    return INSTANCE;
  }
}
