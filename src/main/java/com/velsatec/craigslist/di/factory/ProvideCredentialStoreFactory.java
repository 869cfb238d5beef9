package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Cancellable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link Cancellable} built by {@link AppModule}.
 */
public final class ProvideCredentialStoreFactory implements Factory<Cancellable> {
  private static final ProvideCredentialStoreFactory INSTANCE = new ProvideCredentialStoreFactory();

  @Override public Cancellable get() {
    return Preconditions.checkNotNull(AppModule.provideCancellable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cancellable> create() {
    return INSTANCE;
  }
}
