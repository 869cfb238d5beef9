package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.UserAccountStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link UserAccountStore} built by {@link AppModule}.
 */
public final class ProvideUserAccountStoreFactory implements Factory<UserAccountStore> {
  private static final ProvideUserAccountStoreFactory INSTANCE = new ProvideUserAccountStoreFactory();

  @Override public UserAccountStore get() {
    return Preconditions.checkNotNull(AppModule.provideUserAccountStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAccountStore> create() {
    return INSTANCE;
  }
}
