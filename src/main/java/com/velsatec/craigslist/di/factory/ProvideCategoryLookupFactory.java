package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.SortProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link SortProvider} built by {@link AppModule}.
 */
public final class ProvideCategoryLookupFactory implements Factory<SortProvider> {
  private final Provider<CategoryProvider> categoryProviderProvider;

  public ProvideCategoryLookupFactory(Provider<CategoryProvider> categoryProviderProvider) {
    assert categoryProviderProvider != null;
    this.categoryProviderProvider = categoryProviderProvider;
  }

  @Override public SortProvider get() {
    return Preconditions.checkNotNull(AppModule.provideSortProvider(categoryProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SortProvider> create(Provider<CategoryProvider> categoryProviderProvider) {
    return new ProvideCategoryLookupFactory(categoryProviderProvider);
  }
}
