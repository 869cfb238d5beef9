/*
 * Fills a DialogManager's dialogService and eventAggregator fields from two Dagger providers. It
 * can be reached through the raw MembersInjector entry point or the typed injectDependencies
 * method, and both end in the same field writes. Each injection asks each provider for a value
 * once.
 */
package com.velsatec.craigslist.React;

import com.velsatec.craigslist.Interfaces.DialogService;
import com.velsatec.craigslist.Interfaces.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogManagerMembersInjector implements MembersInjector {
    private final Provider<DialogService> alertPresenterProvider;
    private final Provider<EventBus> eventAggregatorProvider;

    public DialogManagerMembersInjector(Provider<DialogService> alertPresenterProvider, Provider<EventBus> eventAggregatorProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and only fails when get() is called during injection.
        assert alertPresenterProvider != null;
        this.alertPresenterProvider = alertPresenterProvider;
        assert eventAggregatorProvider != null;
        this.eventAggregatorProvider = eventAggregatorProvider;
    }

    public static MembersInjector<DialogManager> create(Provider<DialogService> alertPresenterProvider, Provider<EventBus> eventAggregatorProvider) {
        return new DialogManagerMembersInjector(alertPresenterProvider, eventAggregatorProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // The unchecked cast throws ClassCastException for any object that is not a DialogManager.
        injectDependencies((DialogManager)instance);
    }

    public void injectDependencies(DialogManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are written directly, so they must be visible from this package. A null
            // instance is rejected above before either provider is asked for a value.
            instance.dialogService = (DialogService)this.alertPresenterProvider.get();
            instance.eventAggregator = (EventBus)this.eventAggregatorProvider.get();
        }
    }
}
