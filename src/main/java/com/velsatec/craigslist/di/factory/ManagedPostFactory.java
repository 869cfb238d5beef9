/*
 * Adapts AppModule.providePostSaver to the Factory interface, despite the class name. Each get
 * takes an HttpClient and an EventEmitter from their providers, builds a new ManagedPostSubmitter
 * through the module, and throws a NullPointerException if the module returns null.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.PostSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link PostSaver} built by {@link AppModule}.
 */
public final class ManagedPostFactory implements Factory<PostSaver> {
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<EventEmitter> eventEmitterProvider;

  public ManagedPostFactory(Provider<HttpClient> httpClientProvider,
                            Provider<EventEmitter> eventEmitterProvider) {
    // These null checks apply only with assertions enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public PostSaver providePostSaver() {
    // The HttpClient provider is asked before the EventEmitter provider. This PostSaver is what
    // ManagedPostPagedLoader hands to every view model it creates.
    return Preconditions.checkNotNull(AppModule.providePostSaver(httpClientProvider.get(), eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equal to calling the constructor.
   */
  public static Factory<PostSaver> createManagedPostFactory(
      Provider<HttpClient> httpClientProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new ManagedPostFactory(httpClientProvider, eventEmitterProvider);
  }

  @Override public PostSaver get() {
    return providePostSaver();
  }
}
