/*
 * Dagger members injector that sets a LocationsManager's locationsRepository field from a
 * RecentItemsStore provider, reached through injectMembers or injectLocationsRepository.
 */
package com.velsatec.craigslist.React;

import com.velsatec.craigslist.Interfaces.RecentItemsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationsManagerMembersInjector implements MembersInjector {
    private final Provider<RecentItemsStore> locationsRepositoryProvider;

    public LocationsManagerMembersInjector(Provider<RecentItemsStore> locationsRepositoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at get().
        assert locationsRepositoryProvider != null;
        this.locationsRepositoryProvider = locationsRepositoryProvider;
    }

    public static MembersInjector<LocationsManager> create(Provider<RecentItemsStore> locationsRepositoryProvider) {
        return new LocationsManagerMembersInjector(locationsRepositoryProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not a LocationsManager.
        injectLocationsRepository((LocationsManager)instance);
    }

    public void injectLocationsRepository(LocationsManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field is written directly rather than through setLocationsRepository.
            instance.locationsRepository = (RecentItemsStore)this.locationsRepositoryProvider.get();
        }
    }
}
