package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.PostListFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link PostListFetcher} built by {@link AppModule}.
 */
public final class ProvideSessionStoreFactory implements Factory<PostListFetcher> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ProvideSessionStoreFactory(Provider<EventEmitter> eventEmitterProvider) {
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override public PostListFetcher get() {
    return Preconditions.checkNotNull(AppModule.providePostListFetcher(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostListFetcher> create(Provider<EventEmitter> eventEmitterProvider) {
    return new ProvideSessionStoreFactory(eventEmitterProvider);
  }
}
