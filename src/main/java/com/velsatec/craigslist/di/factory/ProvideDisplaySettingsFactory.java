package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.ReadStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link ReadStateStore} built by {@link AppModule}.
 */
public final class ProvideDisplaySettingsFactory implements Factory<ReadStateStore> {
  private static final ProvideDisplaySettingsFactory INSTANCE = new ProvideDisplaySettingsFactory();

  @Override public ReadStateStore get() {
    return Preconditions.checkNotNull(AppModule.provideReadStateStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReadStateStore> create() {
    return INSTANCE;
  }
}
