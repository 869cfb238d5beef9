/*
 * Dagger members injector that sets a DispatchManager's eventEmitter field from one provider,
 * reached through injectMembers or the typed injectDispatcher.
 */
package com.velsatec.craigslist.React;

import com.velsatec.craigslist.Interfaces.EventEmitter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispatchManagerMembersInjector implements MembersInjector {
    private final Provider<EventEmitter> dispatcherProvider;

    public DispatchManagerMembersInjector(Provider<EventEmitter> dispatcherProvider) {
        // Checked only when assertions are enabled; otherwise a null provider would fail later, at
        // get().
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static MembersInjector<DispatchManager> create(Provider<EventEmitter> dispatcherProvider) {
        return new DispatchManagerMembersInjector(dispatcherProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not a DispatchManager.
        injectDispatcher((DispatchManager)instance);
    }

    public void injectDispatcher(DispatchManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every injection; whether it returns a shared instance is up
            // to the provider.
            instance.eventEmitter = (EventEmitter)this.dispatcherProvider.get();
        }
    }

}
