/*
 * Adapts AppModule.provideScreenNavigator to the Factory interface, despite the class name. Each
 * get takes a ScreenFactory and a Preferences from their providers and builds a new
 * Services.ScreenNavigator through the module. It throws NullPointerException if that result is
 * null.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.Preferences;
import com.velsatec.craigslist.Interfaces.ScreenFactory;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link ScreenNavigator} built by {@link AppModule}.
 */
public final class RepositoryFactory implements Factory<ScreenNavigator> {
  private final Provider<ScreenFactory> screenFactoryProvider;
  private final Provider<Preferences> preferencesProvider;

  public RepositoryFactory(Provider<ScreenFactory> screenFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    // Both asserts run only with assertions enabled; without them a null provider is stored and
    // fails at the first get.
    assert screenFactoryProvider != null;
    this.screenFactoryProvider = screenFactoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public ScreenNavigator provideScreenNavigator() {
    // The ScreenFactory provider is asked before the Preferences provider. Each get yields a new
    // navigator, because the module always constructs one.
    return Preconditions.checkNotNull(AppModule.provideScreenNavigator(screenFactoryProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that matches the constructor.
   */
  public static Factory<ScreenNavigator> createRepositoryFactory(
      Provider<ScreenFactory> screenFactoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new RepositoryFactory(screenFactoryProvider, preferencesProvider);
  }

  @Override public ScreenNavigator get() {
    return provideScreenNavigator();
  }
}
