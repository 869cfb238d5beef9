/*
 * Resolves locations asynchronously: by id or name, as the children of a parent location, or by
 * coordinate and radius. It also geocodes a city id to coordinates.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.DataModel.Location;

import java.util.List;

public interface LocationService {
    bolts.Task<Location> findLocationById(String id);

    bolts.Task<Location> findLocationByName(String name);

    bolts.Task<String> lookupName(String name);

    bolts.Task<List<Location>> getChildLocations(Location location);

    bolts.Task<List<Location>> findLocations(Geocoordinate geo, int radiusKm);

    bolts.Task<Geocoordinate> geocode(String cityId);
}
