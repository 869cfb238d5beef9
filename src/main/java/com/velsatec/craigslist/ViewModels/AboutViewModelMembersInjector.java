/*
 * Fills the injected fields of an AboutViewModel that has already been constructed, using six
 * providers. The factory calls injectMembers right after the constructor returns, so none of these
 * six fields is set while the constructor runs, and code that needs them must run later. Each
 * injectMembers call asks every provider again, so whether two view models share a service depends
 * on how each provider is scoped. create is a static shortcut to the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

public final class AboutViewModelMembersInjector
        implements dagger.MembersInjector<AboutViewModel> {
    private final javax.inject.Provider<DialogService> dialogServiceProvider;
    private final javax.inject.Provider<ScreenNavigator> navigationServiceProvider;
    private final javax.inject.Provider<AppSettings> settingsStoreProvider;
    private final javax.inject.Provider<EventBus> eventAggregatorProvider;
    private final javax.inject.Provider<LogService> logServiceProvider;
    private final javax.inject.Provider<Analytics> eventLoggerProvider;

    public AboutViewModelMembersInjector(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        // The null checks here are Java asserts and are skipped when assertions are disabled, so a
        // null provider then fails with a NullPointerException at the first injectMembers call.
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
    public void injectMembers(AboutViewModel instance) {
        // A null instance is rejected with an explicit exception before any provider is touched,
        // so no service is fetched only to be thrown away.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These six assignments write straight into the instance's fields, so those fields must
        // stay visible to this package. A provider that throws leaves the earlier fields set and
        // the later ones unset.
        instance.dialogService = dialogServiceProvider.get();
        instance.navigationService = navigationServiceProvider.get();
        instance.settingsStore = settingsStoreProvider.get();
        instance.eventAggregator = eventAggregatorProvider.get();
        instance.logService = logServiceProvider.get();
        instance.eventLogger = eventLoggerProvider.get();
    }

    public static dagger.MembersInjector<AboutViewModel> create(
            javax.inject.Provider<DialogService> dialogServiceProvider,
            javax.inject.Provider<ScreenNavigator> navigationServiceProvider,
            javax.inject.Provider<AppSettings> settingsStoreProvider,
            javax.inject.Provider<EventBus> eventAggregatorProvider,
            javax.inject.Provider<LogService> logServiceProvider,
            javax.inject.Provider<Analytics> eventLoggerProvider) {
        return new AboutViewModelMembersInjector(
                dialogServiceProvider,
                navigationServiceProvider,
                settingsStoreProvider,
                eventAggregatorProvider,
                logServiceProvider,
                eventLoggerProvider);
    }
}
