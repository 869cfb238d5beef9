package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link QuerySuggestProvider} built by {@link AppModule}.
 */
public final class ProvideDateFormatterFactory implements Factory<QuerySuggestProvider> {
  private static final ProvideDateFormatterFactory INSTANCE = new ProvideDateFormatterFactory();

  @Override public QuerySuggestProvider get() {
    return Preconditions.checkNotNull(AppModule.provideQuerySuggestProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuerySuggestProvider> create() {
    return INSTANCE;
  }
}
