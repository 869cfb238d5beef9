package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;

import java.net.URL;
import java.util.TimeZone;

/**
 * Asks "ITimeZoneResolver.resolveTimeZone" for the time zone id of a site's pages. A result that is
 * not an id string gives the device's time zone.
 */
public class TimeZoneResolverImpl implements TimeZoneResolver {
    private final EventEmitter services;

    public TimeZoneResolverImpl(EventEmitter services) {
        this.services = services;
    }

    @Override
    public Task<TimeZone> resolveTimeZone(URL host) {
        return services.getHelper()
                .invoke("ITimeZoneResolver.resolveTimeZone", new Object[]{host.toString()})
                .onSuccess(t -> t.getResult() instanceof String ? TimeZone.getTimeZone((String) t.getResult()) : TimeZone.getDefault());
    }
}
