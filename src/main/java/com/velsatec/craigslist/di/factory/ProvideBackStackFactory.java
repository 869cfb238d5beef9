package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link Preferences} built by {@link AppModule}.
 */
public final class ProvideBackStackFactory implements Factory<Preferences> {
  private static final ProvideBackStackFactory INSTANCE = new ProvideBackStackFactory();

  @Override public Preferences get() {
    return Preconditions.checkNotNull(AppModule.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create() {
    return INSTANCE;
  }
}
