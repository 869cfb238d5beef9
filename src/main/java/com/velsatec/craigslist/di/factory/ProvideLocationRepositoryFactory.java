package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.RecentItemsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link RecentItemsStore} built by {@link AppModule}.
 */
public final class ProvideLocationRepositoryFactory implements Factory<RecentItemsStore> {
  private static final ProvideLocationRepositoryFactory INSTANCE = new ProvideLocationRepositoryFactory();

  @Override public RecentItemsStore get() {
    return Preconditions.checkNotNull(AppModule.provideRecentItemsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentItemsStore> create() {
    return INSTANCE;
  }
}
