/*
 * Makes a ChooseLocationsViewModel with its no-argument constructor and then passes it through the
 * members injector, so all of its dependencies arrive through field injection rather than through
 * the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import dagger.internal.MembersInjectors;

public final class ChooseLocationsViewModelFactory
        implements dagger.internal.Factory<ChooseLocationsViewModel> {
    private final dagger.MembersInjector<ChooseLocationsViewModel> membersInjector;

    public ChooseLocationsViewModelFactory(
            dagger.MembersInjector<ChooseLocationsViewModel> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ChooseLocationsViewModel get() {
        // Every get returns a new instance; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new ChooseLocationsViewModel());
    }

    public static dagger.internal.Factory<ChooseLocationsViewModel> create(
            dagger.MembersInjector<ChooseLocationsViewModel> membersInjector) {
        return new ChooseLocationsViewModelFactory(membersInjector);
    }
}
