/*
 * Holds a recent-items store, a location service and a screen controller, all of which can be
 * replaced through setters. onInitialize asks the location service for the child locations of a
 * null parent, takes the returned task's result directly rather than through a continuation, and
 * keeps it only in a local variable.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;

import java.util.List;

public class ContinentLocationViewModel extends ScreenViewModelBase {

    private RecentItemsStore locationsRepository;

    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    public void setLocationsRepository(RecentItemsStore locationsRepository) {
        this.locationsRepository = locationsRepository;
    }

    private LocationService locationProvider;

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    public void setLocationProvider(LocationService locationProvider) {
        this.locationProvider = locationProvider;
    }

    private ScreenController licenseService;

    public ScreenController getLicenseService() {
        return licenseService;
    }

    public void setLicenseService(ScreenController licenseService) {
        this.licenseService = licenseService;
    }

    /**
     * Each dependency is stored as given, with no null checks.
     */
    public ContinentLocationViewModel(RecentItemsStore locationsRepository, LocationService locationProvider, ScreenController licenseService) {

        this.locationsRepository = locationsRepository;
        this.locationProvider = locationProvider;
        this.licenseService = licenseService;
    }

    @Override
    public void onInitialize() {
        // The cast to Location selects which getChildLocations overload receives the null parent.
        List<Location> locations = getLocationProvider().getChildLocations((Location) null).getResult();
    }
}
