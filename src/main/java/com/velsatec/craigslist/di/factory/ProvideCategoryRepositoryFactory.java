package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.CategoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link CategoryProvider} built by {@link AppModule}.
 */
public final class ProvideCategoryRepositoryFactory implements Factory<CategoryProvider> {
  private final Provider<AppSettings> appSettingsProvider;

  public ProvideCategoryRepositoryFactory(Provider<AppSettings> appSettingsProvider) {
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override public CategoryProvider get() {
    return Preconditions.checkNotNull(AppModule.provideCategoryProvider(appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryProvider> create(Provider<AppSettings> appSettingsProvider) {
    return new ProvideCategoryRepositoryFactory(appSettingsProvider);
  }
}
