/*
 * A dependency-injection members injector that supplies six services to an
 * EditableCollectionScreen through its base class. create builds the injector from one provider
 * per service, and injectMembers hands each provider to the matching ScreenViewModelBaseInjector
 * method in a fixed order. The element type T plays no part in injection, so one injector class
 * serves screens of any item type.
 */
package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBaseInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditableCollectionScreen_MembersInjector<T>
        implements MembersInjector<EditableCollectionScreen<T>> {
    private final Provider<DialogService> dialogServiceProvider;
    private final Provider<ScreenNavigator> navigationServiceProvider;
    private final Provider<AppSettings> settingsStoreProvider;
    private final Provider<EventBus> eventAggregatorProvider;
    private final Provider<LogService> logServiceProvider;
    private final Provider<Analytics> eventLoggerProvider;

    public EditableCollectionScreen_MembersInjector(
            Provider<DialogService> dialogServiceProvider,
            Provider<ScreenNavigator> navigationServiceProvider,
            Provider<AppSettings> settingsStoreProvider,
            Provider<EventBus> eventAggregatorProvider,
            Provider<LogService> logServiceProvider,
            Provider<Analytics> eventLoggerProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored as it is.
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

    public static <T> MembersInjector<EditableCollectionScreen<T>> create(
            Provider<DialogService> dialogServiceProvider,
            Provider<ScreenNavigator> navigationServiceProvider,
            Provider<AppSettings> settingsStoreProvider,
            Provider<EventBus> eventAggregatorProvider,
            Provider<LogService> logServiceProvider,
            Provider<Analytics> eventLoggerProvider) {
        // Static factory equivalent to the constructor, letting the caller's context fix T.
        return new EditableCollectionScreen_MembersInjector<T>(
                dialogServiceProvider,
                navigationServiceProvider,
                settingsStoreProvider,
                eventAggregatorProvider,
                logServiceProvider,
                eventLoggerProvider);
    }

    @Override
    public void injectMembers(EditableCollectionScreen<T> instance) {
        // A null instance fails at once with a clear message rather than partway through the
        // injection calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ScreenViewModelBaseInjector.injectDialogService(instance, dialogServiceProvider);
        ScreenViewModelBaseInjector.injectNavigationService(instance, navigationServiceProvider);
        // Base-class names differ from the service types: AppSettings goes to injectSettingsStore,
        // EventBus to injectEventAggregator and Analytics to injectEventLogger.
        ScreenViewModelBaseInjector.injectSettingsStore(instance, settingsStoreProvider);
        ScreenViewModelBaseInjector.injectEventAggregator(instance, eventAggregatorProvider);
        ScreenViewModelBaseInjector.injectLogService(instance, logServiceProvider);
        ScreenViewModelBaseInjector.injectEventLogger(instance, eventLoggerProvider);
    }
}
