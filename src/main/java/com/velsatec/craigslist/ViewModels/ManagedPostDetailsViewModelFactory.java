/*
 * Builds ManagedPostDetailsViewModel objects. get() takes one instance from each of six providers
 * (a DeferredDataLoader, user account store, HTTP client factory, Disposable, screen controller
 * and session manager), passes them to the constructor, and then runs membersInjector on the
 * result. Each get() creates a separate view model; whether the constructor arguments are shared
 * depends on each provider's binding. The fields set by injection are unset while the constructor
 * runs.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.Disposable;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Services.DeferredDataLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManagedPostDetailsViewModelFactory implements Factory<ManagedPostDetailsViewModel> {
  /**
   * Applied to every view model get() creates, after construction; its result is the object get()
   * returns.
   */
  private final MembersInjector<ManagedPostDetailsViewModel> membersInjector;

  private final Provider<DeferredDataLoader> deferredDataLoaderProvider;

  private final Provider<UserAccountStore> userAccountStoreProvider;

  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  /**
   * Holds a Disposable provider despite its name; go by the declared type when wiring it.
   */
  private final Provider<Disposable> apiClientFactoryProvider;

  private final Provider<ScreenController> screenControllerProvider;

  /**
   * Supplies the SessionManager, the sixth and last constructor argument.
   */
  private final Provider<SessionManager> userAccountsRepositoryProvider;

  public ManagedPostDetailsViewModelFactory(
      MembersInjector<ManagedPostDetailsViewModel> membersInjector,
      Provider<DeferredDataLoader> deferredDataLoaderProvider,
      Provider<UserAccountStore> userAccountStoreProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<Disposable> apiClientFactoryProvider,
      Provider<ScreenController> screenControllerProvider,
      Provider<SessionManager> userAccountsRepositoryProvider) {
    // All seven checks work only when assertions are enabled; otherwise a null provider is kept
    // and the failure appears on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deferredDataLoaderProvider != null;
    this.deferredDataLoaderProvider = deferredDataLoaderProvider;
    assert userAccountStoreProvider != null;
    this.userAccountStoreProvider = userAccountStoreProvider;
    assert httpClientFactoryProvider != null;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
    assert screenControllerProvider != null;
    this.screenControllerProvider = screenControllerProvider;
    assert userAccountsRepositoryProvider != null;
    this.userAccountsRepositoryProvider = userAccountsRepositoryProvider;
  }

  @Override
  public ManagedPostDetailsViewModel get() {
    // Arguments reach the constructor by position, so this order must match its parameters; all
    // six get() calls complete before injection, and an exception from any of them stops creation
    // before membersInjector runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ManagedPostDetailsViewModel(
            deferredDataLoaderProvider.get(),
            userAccountStoreProvider.get(),
            httpClientFactoryProvider.get(),
            apiClientFactoryProvider.get(),
            screenControllerProvider.get(),
            userAccountsRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returning the factory through the Factory interface with
   * the same parameter order.
   */
  public static Factory<ManagedPostDetailsViewModel> create(
      MembersInjector<ManagedPostDetailsViewModel> membersInjector,
      Provider<DeferredDataLoader> deferredDataLoaderProvider,
      Provider<UserAccountStore> userAccountStoreProvider,
      Provider<HttpClientFactory> httpClientFactoryProvider,
      Provider<Disposable> apiClientFactoryProvider,
      Provider<ScreenController> screenControllerProvider,
      Provider<SessionManager> userAccountsRepositoryProvider) {
    return new ManagedPostDetailsViewModelFactory(
        membersInjector,
        deferredDataLoaderProvider,
        userAccountStoreProvider,
        httpClientFactoryProvider,
        apiClientFactoryProvider,
        screenControllerProvider,
        userAccountsRepositoryProvider);
  }
}
