/*
 * Injects six services into a ChooseLocationsViewModel after it has been constructed. Its factory
 * calls a no-argument constructor, so these fields are the only dependencies the view model
 * receives, and they stay null until injectMembers finishes. Each injection fetches every service
 * again from its provider, and the injector holds no other state, so it can be reused across
 * instances.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

public final class ChooseLocationsViewModelMembersInjector
        implements dagger.MembersInjector<ChooseLocationsViewModel> {
    private final javax.inject.Provider<DialogService> dialogServiceProvider;
    private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
    private final javax.inject.Provider<AppSettings> settingsStoreProvider;
    private final javax.inject.Provider<EventBus> eventAggregatorProvider;
    private final javax.inject.Provider<LogService> logServiceProvider;
    private final javax.inject.Provider<Analytics> eventLoggerProvider;

    public ChooseLocationsViewModelMembersInjector(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        // Assert statements run only with assertions enabled; otherwise a null provider is stored
        // and fails on first use.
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
    public void injectMembers(ChooseLocationsViewModel instance) {
        // A null target is rejected up front with a clear message, instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in a fixed order, and an exception from any provider aborts the rest,
        // leaving a partly injected object. These direct writes need the target's fields to be
        // reachable from this package.
        instance.dialogService = dialogServiceProvider.get();
        instance.navigationService = navigationServiceProvider.get();
        instance.settingsStore = settingsStoreProvider.get();
        instance.eventAggregator = eventAggregatorProvider.get();
        instance.logService = logServiceProvider.get();
        instance.eventLogger = eventLoggerProvider.get();
    }

    /**
     * This static builder passes its six providers straight through to the constructor, in the
     * same order, and returns the result as a MembersInjector.
     */
    public static dagger.MembersInjector<ChooseLocationsViewModel> create(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        return new ChooseLocationsViewModelMembersInjector(
                dialogServiceProvider,
                navigationServiceProvider,
                settingsStoreProvider,
                eventAggregatorProvider,
                logServiceProvider,
                eventLoggerProvider);
    }
}
