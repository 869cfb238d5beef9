/*
 * Sets the six injected service fields on an AccountPostsViewModel after its constructor has run.
 * The companion factory builds the object from its constructor providers and only then calls
 * injectMembers, so these services arrive second and cannot be used from the constructor. Every
 * call fetches a new value from each provider, and the injector holds only the providers, so one
 * injector can be reused across instances.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

public final class AccountPostsViewModelMembersInjector
        implements dagger.MembersInjector<AccountPostsViewModel> {
    private final javax.inject.Provider<DialogService> dialogServiceProvider;
    private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
    private final javax.inject.Provider<AppSettings> settingsStoreProvider;
    private final javax.inject.Provider<EventBus> eventAggregatorProvider;
    private final javax.inject.Provider<LogService> logServiceProvider;
    private final javax.inject.Provider<Analytics> eventLoggerProvider;

    public AccountPostsViewModelMembersInjector(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        // The asserts guard each provider only when assertions are enabled; with them off, a null
        // provider slips through until injectMembers dereferences it.
        assert dialogServiceProvider != null;
        this.dialogServiceProvider = dialogServiceProvider;
        assert navigationServiceProvider != null;
        this.navigationServiceProvider = navigationServiceProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert eventAggregatorProvider != null;
        this.eventAggregatorProvider = eventAggregatorProvider;
        assert logServiceProvider != null;
        this.logServiceProvider = logServiceProvider;
        assert eventLoggerProvider != null;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public void injectMembers(AccountPostsViewModel instance) {
        // A null target is thrown out before any provider is read, with the same message the other
        // injectors in this package use.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order, and a failing provider stops the sequence,
        // leaving the fields after it at their previous values. These direct writes need the
        // target's fields to be reachable from this package.
        instance.dialogService = dialogServiceProvider.get();
        instance.navigationService = navigationServiceProvider.get();
        instance.settingsStore = settingsStoreProvider.get();
        instance.eventAggregator = eventAggregatorProvider.get();
        instance.logService = logServiceProvider.get();
        instance.eventLogger = eventLoggerProvider.get();
    }

    /**
     * This static helper calls the constructor with the same six providers in the same order and
     * returns the result as a MembersInjector.
     */
    public static dagger.MembersInjector<AccountPostsViewModel> create(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        return new AccountPostsViewModelMembersInjector(
                dialogServiceProvider,
                navigationServiceProvider,
                settingsStoreProvider,
                eventAggregatorProvider,
                logServiceProvider,
                eventLoggerProvider);
    }
}
