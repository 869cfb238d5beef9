/*
 * Adapts AppModule.providePostItemActions to the Factory interface. On each get it pulls a
 * HttpClientFactory and a PostItemSaver from their providers and passes both to the module. It
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.velsatec.craigslist.di.factory;

import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the {@link PostItemActions} built by {@link AppModule}.
 */
public final class ExtraFactory implements Factory<PostItemActions> {
  private final Provider<HttpClientFactory> httpClientFactoryProvider;
  private final Provider<PostItemSaver> postItemSaverProvider;

  public ExtraFactory(Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<PostItemSaver> postItemSaverProvider) {
    // Both asserts are checked only with assertions enabled; without them a null provider surfaces
    // at the first get.
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    assert postItemSaverProvider != null;
    this.postItemSaverProvider = postItemSaverProvider;
  }

  public PostItemActions providePostItemActions() {
    // The providers are asked in argument order, HttpClientFactory first. Each get yields a new
    // PostItemDetailsService, because the module always constructs one.
    return Preconditions.checkNotNull(AppModule.providePostItemActions(httpClientFactoryProvider.get(), postItemSaverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that behaves exactly like the constructor.
   */
  public static Factory<PostItemActions> createExtraFactory(
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<PostItemSaver> postItemSaverProvider) {
    return new ExtraFactory(httpClientFactoryProvider, postItemSaverProvider);
  }

  @Override public PostItemActions get() {
    return providePostItemActions();
  }
}
