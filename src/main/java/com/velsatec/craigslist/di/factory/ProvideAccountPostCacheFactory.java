package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Disposable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link Disposable} built by {@link AppModule}.
 */
public final class ProvideAccountPostCacheFactory implements Factory<Disposable> {
  private static final ProvideAccountPostCacheFactory INSTANCE = new ProvideAccountPostCacheFactory();

  @Override public Disposable get() {
    return Preconditions.checkNotNull(AppModule.provideDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Disposable> create() {
    return INSTANCE;
  }
}
