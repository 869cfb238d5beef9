package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the {@link SessionManager} built by {@link AppModule}.
 */
public final class ProvideExternalAppLauncherFactory implements Factory<SessionManager> {
  private static final ProvideExternalAppLauncherFactory INSTANCE = new ProvideExternalAppLauncherFactory();

  @Override public SessionManager get() {
    return Preconditions.checkNotNull(AppModule.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create() {
    return INSTANCE;
  }
}
