package com.velsatec.craigslist.Services;

import bolts.Task;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.MainApplication;

/**
 * Ads need Google Play services, so they are available when Play services are.
 */
public class AvailabilityCheckerImpl implements AvailabilityChecker {
    @Override
    public Task<Boolean> isAvailable() {
        return Task.call(() -> GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainApplication.getAppContext()) == ConnectionResult.SUCCESS);
    }
}
