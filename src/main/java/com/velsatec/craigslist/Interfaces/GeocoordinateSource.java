package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Geocoordinate;

public interface GeocoordinateSource {
    /**
     * The device's current position.
     */
    bolts.Task<Geocoordinate> getGeocoordinate();
}
