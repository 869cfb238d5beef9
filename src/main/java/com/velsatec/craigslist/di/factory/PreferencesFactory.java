/*
 * Adapts AppModule.provideLogService to the Factory interface; its methods are named for
 * preferences but return a LogService. Each get asks the provider for a SessionManager and builds
 * a new EventLogFactory, throwing NullPointerException on a null result.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link LogService} built by {@link AppModule}.
 */
public final class PreferencesFactory implements Factory<LogService> {
  /**
   * Supplies the SessionManager passed to provideLogService.
   */
  private final Provider<SessionManager> provider;

  public PreferencesFactory(Provider<SessionManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public LogService providePreferences() {
    // Runs on every get, so each call reads the application context again inside AppModule.
    return Preconditions.checkNotNull(AppModule.provideLogService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogService> createPreferencesFactory(
      Provider<SessionManager> provider) {
    return new PreferencesFactory(provider);
  }

  @Override public LogService get() {
    return providePreferences();
  }
}
