package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link FilterProvider} built by {@link AppModule}.
 */
public final class ProvideCategoryFilterFactory implements Factory<FilterProvider> {
  private final Provider<CategoryProvider> categoryProviderProvider;

  public ProvideCategoryFilterFactory(Provider<CategoryProvider> categoryProviderProvider) {
    assert categoryProviderProvider != null;
    this.categoryProviderProvider = categoryProviderProvider;
  }

  @Override public FilterProvider get() {
    return Preconditions.checkNotNull(AppModule.provideFilterProvider(categoryProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterProvider> create(Provider<CategoryProvider> categoryProviderProvider) {
    return new ProvideCategoryFilterFactory(categoryProviderProvider);
  }
}
