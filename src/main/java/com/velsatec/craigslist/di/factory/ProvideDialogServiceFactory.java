package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.ScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link DialogService} built by {@link AppModule}.
 */
public final class ProvideDialogServiceFactory implements Factory<DialogService> {
  private final Provider<ScreenFactory> screenFactoryProvider;

  public ProvideDialogServiceFactory(Provider<ScreenFactory> screenFactoryProvider) {
    assert screenFactoryProvider != null;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  @Override public DialogService get() {
    return Preconditions.checkNotNull(AppModule.provideDialogService(screenFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogService> create(Provider<ScreenFactory> screenFactoryProvider) {
    return new ProvideDialogServiceFactory(screenFactoryProvider);
  }
}
