/*
 * Adapts AppModule.providePostItemSaver to the Factory interface. Each get takes an EventEmitter
 * from its provider, builds a new PostItemDetailsParser, and throws NullPointerException if the
 * module returns null.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.PostItemSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link PostItemSaver} built by {@link AppModule}.
 */
public final class ResourceFactory implements Factory<PostItemSaver> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public ResourceFactory(Provider<EventEmitter> eventEmitterProvider) {
    // Checked only when assertions are enabled.
    assert eventEmitterProvider != null;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public PostItemSaver providePostItemSaver() {
    // A new saver per get. CollectionFactory and ExtraFactory each pull a PostItemSaver when they
    // build, so two gets give them separate savers.
    return Preconditions.checkNotNull(AppModule.providePostItemSaver(eventEmitterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostItemSaver> createResourceFactory(
      Provider<EventEmitter> eventEmitterProvider) {
    return new ResourceFactory(eventEmitterProvider);
  }

  @Override public PostItemSaver get() {
    return providePostItemSaver();
  }
}
