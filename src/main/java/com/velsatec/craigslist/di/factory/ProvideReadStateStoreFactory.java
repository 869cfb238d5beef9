package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.PostItemStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link PostItemStore} built by {@link AppModule}.
 */
public final class ProvideReadStateStoreFactory implements Factory<PostItemStore> {
  private static final ProvideReadStateStoreFactory INSTANCE = new ProvideReadStateStoreFactory();

  @Override public PostItemStore get() {
    return Preconditions.checkNotNull(AppModule.providePostItemStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostItemStore> create() {
    return INSTANCE;
  }
}
