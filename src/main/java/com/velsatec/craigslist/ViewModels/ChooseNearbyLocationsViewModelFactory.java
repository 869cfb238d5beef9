/*
 * Creates a ChooseNearbyLocationsViewModel from four constructor dependencies, each drawn from its
 * own provider, and then lets the members injector fill the injected fields. Every get call builds
 * a new view model and fetches each dependency again, and the factory stores only the providers.
 * create is a static shortcut that takes the same parameters as the constructor.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;

import dagger.internal.MembersInjectors;

public final class ChooseNearbyLocationsViewModelFactory
        implements dagger.internal.Factory<ChooseNearbyLocationsViewModel> {
    private final dagger.MembersInjector<ChooseNearbyLocationsViewModel> membersInjector;
    private final javax.inject.Provider<GeocoordinateSource> geolocatorService;
    private final javax.inject.Provider<LocationService> locationProvider;
    private final javax.inject.Provider<RecentItemsStore> locationsRepository;
    private final javax.inject.Provider<ScreenController> licenseService;

    public ChooseNearbyLocationsViewModelFactory(
            dagger.MembersInjector<ChooseNearbyLocationsViewModel> membersInjector,
            javax.inject.Provider<GeocoordinateSource> geolocatorService,
            javax.inject.Provider<LocationService> locationProvider,
            javax.inject.Provider<RecentItemsStore> locationsRepository,
            javax.inject.Provider<ScreenController> licenseService) {
        // These checks are asserts, so they guard against null providers only when assertions are
        // enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert geolocatorService != null;
        this.geolocatorService = geolocatorService;
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert locationsRepository != null;
        this.locationsRepository = locationsRepository;
        assert licenseService != null;
        this.licenseService = licenseService;
    }

    @Override
    public ChooseNearbyLocationsViewModel get() {
        // The four providers are called left to right, and their results are passed by position in
        // this order: geocoordinate source, location service, recent-items store, screen
        // controller. If any provider throws, no view model is created, and injection runs only
        // once the constructor has returned.
        return MembersInjectors.injectMembers(membersInjector, new ChooseNearbyLocationsViewModel(
                geolocatorService.get(),
                locationProvider.get(),
                locationsRepository.get(),
                licenseService.get()));
    }

    public static dagger.internal.Factory<ChooseNearbyLocationsViewModel> create(
            dagger.MembersInjector<ChooseNearbyLocationsViewModel> membersInjector,
            javax.inject.Provider<GeocoordinateSource> geolocatorService,
            javax.inject.Provider<LocationService> locationProvider,
            javax.inject.Provider<RecentItemsStore> locationsRepository,
            javax.inject.Provider<ScreenController> licenseService) {
        return new ChooseNearbyLocationsViewModelFactory(
                membersInjector,
                geolocatorService,
                locationProvider,
                locationsRepository,
                licenseService);
    }
}
