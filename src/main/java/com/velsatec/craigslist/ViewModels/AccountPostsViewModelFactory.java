/*
 * Creates an AccountPostsViewModel whose seven constructor arguments come from seven providers,
 * then runs the members injector over the new object to fill its injected fields. Each call to get
 * asks every provider again and builds a fresh view model, and nothing is cached here. The factory
 * holds no other state, and create forwards to the constructor so the view model can be built from
 * providers alone.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.Disposable;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.UserAccountStore;
import com.velsatec.craigslist.Services.DeferredDataLoader;

import dagger.internal.MembersInjectors;

public final class AccountPostsViewModelFactory
        implements dagger.internal.Factory<AccountPostsViewModel> {
    /**
     * The injector is applied after construction, so the fields it fills are not available inside
     * the view model's constructor.
     */
    private final dagger.MembersInjector<AccountPostsViewModel> membersInjector;
    private final javax.inject.Provider<DeferredDataLoader> deferredDataLoader;
    private final javax.inject.Provider<UserAccountStore> userAccountsRepository;
    private final javax.inject.Provider<HttpClientFactory> httpClientFactory;
    private final javax.inject.Provider<AppState> userContext;
    private final javax.inject.Provider<LocationService> locationProvider;
    private final javax.inject.Provider<Disposable> composeBootstrapper;
    private final javax.inject.Provider<ScreenController> licenseService;

    public AccountPostsViewModelFactory(
            dagger.MembersInjector<AccountPostsViewModel> membersInjector,
            javax.inject.Provider<DeferredDataLoader> deferredDataLoader,
            javax.inject.Provider<UserAccountStore> userAccountsRepository,
            javax.inject.Provider<HttpClientFactory> httpClientFactory,
            javax.inject.Provider<AppState> userContext,
            javax.inject.Provider<LocationService> locationProvider,
            javax.inject.Provider<Disposable> composeBootstrapper,
            javax.inject.Provider<ScreenController> licenseService) {
        // Each provider is checked with an assert, which is active only under -ea; without it a
        // null provider is accepted and throws only when get calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert deferredDataLoader != null;
        this.deferredDataLoader = deferredDataLoader;
        assert userAccountsRepository != null;
        this.userAccountsRepository = userAccountsRepository;
        assert httpClientFactory != null;
        this.httpClientFactory = httpClientFactory;
        assert userContext != null;
        this.userContext = userContext;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert composeBootstrapper != null;
        this.composeBootstrapper = composeBootstrapper;
        assert licenseService != null;
        this.licenseService = licenseService;
    }

    @Override
    public AccountPostsViewModel get() {
        // The providers are resolved left to right in the order of the arguments below, before the
        // view model exists. If one of them throws, nothing is constructed and the injector never
        // runs. The object returned is the one MembersInjectors.injectMembers hands back after
        // injection.
        return MembersInjectors.injectMembers(membersInjector, new AccountPostsViewModel(
                deferredDataLoader.get(),
                userAccountsRepository.get(),
                httpClientFactory.get(),
                userContext.get(),
                locationProvider.get(),
                composeBootstrapper.get(),
                licenseService.get()));
    }

    /**
     * This static entry point takes the same parameters in the same order as the constructor and
     * returns the result typed as the Factory interface.
     */
    public static dagger.internal.Factory<AccountPostsViewModel> create(
            dagger.MembersInjector<AccountPostsViewModel> membersInjector,
            javax.inject.Provider<DeferredDataLoader> deferredDataLoader,
            javax.inject.Provider<UserAccountStore> userAccountsRepository,
            javax.inject.Provider<HttpClientFactory> httpClientFactory,
            javax.inject.Provider<AppState> userContext,
            javax.inject.Provider<LocationService> locationProvider,
            javax.inject.Provider<Disposable> composeBootstrapper,
            javax.inject.Provider<ScreenController> licenseService) {
        return new AccountPostsViewModelFactory(
                membersInjector,
                deferredDataLoader,
                userAccountsRepository,
                httpClientFactory,
                userContext,
                locationProvider,
                composeBootstrapper,
                licenseService);
    }
}
