/*
 * Adapts AppModule.providePostItemActionsFactory to the Factory interface. On each get it pulls a
 * PostItemSaver from its provider, passes it to the module, and throws a NullPointerException if
 * the module returns null.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link PostItemActionsFactory} built by {@link AppModule}.
 */
public final class CollectionFactory implements Factory<PostItemActionsFactory> {
  private final Provider<PostItemSaver> postItemSaverProvider;

  public CollectionFactory(Provider<PostItemSaver> postItemSaverProvider) {
    // This assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails only at the first get.
    assert postItemSaverProvider != null;
    this.postItemSaverProvider = postItemSaverProvider;
  }

  public PostItemActionsFactory providePostItemActionsFactory() {
    // Asks the provider again on every call, so whether the saver is shared depends on that
    // provider.
    return Preconditions.checkNotNull(AppModule.providePostItemActionsFactory(postItemSaverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostItemActionsFactory> createCollectionFactory(
      Provider<PostItemSaver> postItemSaverProvider) {
    return new CollectionFactory(postItemSaverProvider);
  }

  @Override public PostItemActionsFactory get() {
    return providePostItemActionsFactory();
  }
}
