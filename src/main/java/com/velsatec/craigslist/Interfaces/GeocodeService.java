/*
 * Converts an address string asynchronously into a Geocoordinate.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Geocoordinate;

public interface GeocodeService {
    bolts.Task<Geocoordinate> geocodeAddress(String address);
}
