package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link AppSettings} built by {@link AppModule}.
 */
public final class ProvideResourceLoaderFactory implements Factory<AppSettings> {
  private static final ProvideResourceLoaderFactory INSTANCE = new ProvideResourceLoaderFactory();

  @Override public AppSettings get() {
    return Preconditions.checkNotNull(AppModule.provideAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppSettings> create() {
    return INSTANCE;
  }
}
