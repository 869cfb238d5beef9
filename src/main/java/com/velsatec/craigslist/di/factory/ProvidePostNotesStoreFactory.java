package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.StringListFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link StringListFilter} built by {@link AppModule}.
 */
public final class ProvidePostNotesStoreFactory implements Factory<StringListFilter> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ProvidePostNotesStoreFactory(Provider<EventEmitter> eventEmitterProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override public StringListFilter get() {
    return Preconditions.checkNotNull(AppModule.provideStringListFilter(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringListFilter> create(Provider<EventEmitter> eventEmitterProvider) {
    return new ProvidePostNotesStoreFactory(eventEmitterProvider);
  }
}
