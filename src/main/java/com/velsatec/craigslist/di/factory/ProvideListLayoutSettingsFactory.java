package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link PostItemLoaderFactory} built by {@link AppModule}.
 */
public final class ProvideListLayoutSettingsFactory implements Factory<PostItemLoaderFactory> {
  private static final ProvideListLayoutSettingsFactory INSTANCE = new ProvideListLayoutSettingsFactory();

  @Override public PostItemLoaderFactory get() {
    return Preconditions.checkNotNull(AppModule.providePostItemLoaderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostItemLoaderFactory> create() {
    return INSTANCE;
  }
}
