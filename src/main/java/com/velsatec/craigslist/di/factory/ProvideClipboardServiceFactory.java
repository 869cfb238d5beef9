package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link Logger} built by {@link AppModule}.
 */
public final class ProvideClipboardServiceFactory implements Factory<Logger> {
  private static final ProvideClipboardServiceFactory INSTANCE = new ProvideClipboardServiceFactory();

  @Override public Logger get() {
    return Preconditions.checkNotNull(AppModule.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Logger> create() {
    return INSTANCE;
  }
}
