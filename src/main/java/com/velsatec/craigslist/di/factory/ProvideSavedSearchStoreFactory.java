package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.SearchStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link SearchStore} built by {@link AppModule}.
 */
public final class ProvideSavedSearchStoreFactory implements Factory<SearchStore> {
  private final Provider<EventEmitter> eventEmitterProvider;
  private final Provider<AppSettings> appSettingsProvider;

  public ProvideSavedSearchStoreFactory(Provider<EventEmitter> eventEmitterProvider, Provider<AppSettings> appSettingsProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override public SearchStore get() {
    return Preconditions.checkNotNull(AppModule.provideSearchStore(eventEmitterProvider.get(), appSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchStore> create(Provider<EventEmitter> eventEmitterProvider, Provider<AppSettings> appSettingsProvider) {
    return new ProvideSavedSearchStoreFactory(eventEmitterProvider, appSettingsProvider);
  }
}
