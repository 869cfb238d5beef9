package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.IntentionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link IntentionTracker} built by {@link AppModule}.
 */
public final class ProvideSortOptionsFactory implements Factory<IntentionTracker> {
  private static final ProvideSortOptionsFactory INSTANCE = new ProvideSortOptionsFactory();

  @Override public IntentionTracker get() {
    return Preconditions.checkNotNull(AppModule.provideIntentionTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentionTracker> create() {
    return INSTANCE;
  }
}
