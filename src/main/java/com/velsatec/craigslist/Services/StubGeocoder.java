/*
 * Geocoder that ignores the address and returns an already completed task holding the coordinate
 * (0.0, 0.0).
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.Interfaces.GeocodeService;

public class StubGeocoder implements GeocodeService {
  @Override
  public Task<Geocoordinate> geocodeAddress(String address) {
    return Task.forResult(new Geocoordinate(0.0, 0.0));
  }
}
