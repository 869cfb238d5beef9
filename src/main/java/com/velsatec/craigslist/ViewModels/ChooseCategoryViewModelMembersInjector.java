/*
 * Supplies the service fields of a ChooseCategoryViewModel once it has been constructed: dialog
 * service, navigator, settings store, event bus, log service and analytics. The factory for this
 * view model runs its constructor first and this injector second, so these fields are still null
 * inside the constructor. The injector holds only providers and keeps no per-instance state, so
 * one injector can serve many instances.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

public final class ChooseCategoryViewModelMembersInjector
        implements dagger.MembersInjector<ChooseCategoryViewModel> {
    private final javax.inject.Provider<DialogService> dialogServiceProvider;
    private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
    private final javax.inject.Provider<AppSettings> settingsStoreProvider;
    private final javax.inject.Provider<EventBus> eventAggregatorProvider;
    private final javax.inject.Provider<LogService> logServiceProvider;
    private final javax.inject.Provider<Analytics> eventLoggerProvider;

    public ChooseCategoryViewModelMembersInjector(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        // Each assert is skipped unless the JVM runs with -ea, so in ordinary runs these lines do
        // not enforce non-null providers.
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
    public void injectMembers(ChooseCategoryViewModel instance) {
        // This explicit null check gives a clear message; without it the first assignment below
        // would still fail, but with a less descriptive NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked one at a time in this order, and every injection asks all six
        // again. If one throws, the fields already assigned keep their new values and the rest
        // stay unchanged. These direct writes require the target's fields to be accessible from
        // this package.
        instance.dialogService = dialogServiceProvider.get();
        instance.navigationService = navigationServiceProvider.get();
        instance.settingsStore = settingsStoreProvider.get();
        instance.eventAggregator = eventAggregatorProvider.get();
        instance.logService = logServiceProvider.get();
        instance.eventLogger = eventLoggerProvider.get();
    }

    /**
     * Forwards its six providers, unchanged, to the constructor.
     */
    public static dagger.MembersInjector<ChooseCategoryViewModel> create(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        return new ChooseCategoryViewModelMembersInjector(
                dialogServiceProvider,
                navigationServiceProvider,
                settingsStoreProvider,
                eventAggregatorProvider,
                logServiceProvider,
                eventLoggerProvider);
    }
}
