package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link ScreenController} built by {@link AppModule}.
 */
public final class ProvideSearchNavigatorFactory implements Factory<ScreenController> {
  private final Provider<AppSettings> appSettingsProvider;
  private final Provider<SearchStore> searchStoreProvider;

  public ProvideSearchNavigatorFactory(Provider<AppSettings> appSettingsProvider, Provider<SearchStore> searchStoreProvider) {
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert searchStoreProvider != null;
    this.searchStoreProvider = searchStoreProvider;
  }

  @Override public ScreenController get() {
    return Preconditions.checkNotNull(AppModule.provideScreenController(appSettingsProvider.get(), searchStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenController> create(Provider<AppSettings> appSettingsProvider, Provider<SearchStore> searchStoreProvider) {
    return new ProvideSearchNavigatorFactory(appSettingsProvider, searchStoreProvider);
  }
}
