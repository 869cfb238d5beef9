package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link SearchRepository} built by {@link AppModule}.
 */
public final class ProvideSavedSearchServiceFactory implements Factory<SearchRepository> {
  private final Provider<SearchStore> searchStoreProvider;

  public ProvideSavedSearchServiceFactory(Provider<SearchStore> searchStoreProvider) {
    assert searchStoreProvider != null;
    this.searchStoreProvider = searchStoreProvider;
  }

  @Override public SearchRepository get() {
    return Preconditions.checkNotNull(AppModule.provideSearchRepository(searchStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(Provider<SearchStore> searchStoreProvider) {
    return new ProvideSavedSearchServiceFactory(searchStoreProvider);
  }
}
