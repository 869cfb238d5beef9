/*
 * Builds an AboutViewModel in two steps: get constructs it with the SessionManager from the
 * service provider, then passes it to the members injector, which fills its injected fields before
 * it is returned.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.SessionManager;

import dagger.internal.MembersInjectors;

public final class AboutViewModelFactory implements dagger.internal.Factory<AboutViewModel> {
    private final dagger.MembersInjector<AboutViewModel> membersInjector;
    private final javax.inject.Provider<SessionManager> service;

    public AboutViewModelFactory(dagger.MembersInjector<AboutViewModel> membersInjector,
                                 javax.inject.Provider<SessionManager> service) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and only fails later, inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert service != null;
        this.service = service;
    }

    @Override
    public AboutViewModel get() {
        return MembersInjectors.injectMembers(
                membersInjector, new AboutViewModel(service.get()));
    }

    public static dagger.internal.Factory<AboutViewModel> create(
            dagger.MembersInjector<AboutViewModel> membersInjector,
            javax.inject.Provider<SessionManager> service) {
        return new AboutViewModelFactory(membersInjector, service);
    }
}
