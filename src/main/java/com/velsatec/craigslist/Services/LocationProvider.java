/*
 * Serves the location tree and city coordinates, each built by a method wrapped in its own
 * LazyTask. Locations come as JSON from the event emitter's helper, are flattened into an id
 * index, and then get neighborhoods attached through that index. Coordinates come from a bundled
 * CSV keyed by resolved host. Lookups chain on the matching loader; findLocations uses both by
 * turning nearby coordinate keys into location lookups.
 */
package com.velsatec.craigslist.Services;

import android.support.v4.util.Pair;
import android.util.Log;

import bolts.Task;

import com.google.gson.Gson;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.tasks.LazyTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class LocationProvider implements LocationService {
  /**
   * Resolved host URL to coordinates, replaced whole by loadGeocoordinates.
   */
  Map<String, Geocoordinate> geocoordinates;
  private final LazyTask<Void> locationsLoader;
  private List<Location> locations;
  /**
   * Only locations with a non-empty site, keyed by id; the first seen wins on a duplicate id.
   */
  private Map<String, Location> locationsById;
  private final LazyTask<Void> geocoordinatesLoader;
  private final EventEmitter server;

  public Map<String, Geocoordinate> getGeocoordinates() {
    return geocoordinates;
  }

  public void setGeocoordinates(Map<String, Geocoordinate> geocoordinates) {
    this.geocoordinates = geocoordinates;
  }

  public List<Location> getLocations() {
    return locations;
  }

  public void setLocations(List<Location> locations) {
    this.locations = locations;
  }

  public Map<String, Location> getLocationsById() {
    return locationsById;
  }

  public void setLocationsById(Map<String, Location> locationsById) {
    this.locationsById = locationsById;
  }

  public EventEmitter getServer() {
    return server;
  }

  public LocationProvider(EventEmitter server) {
    this.server = server;

    locationsLoader = new LazyTask<>(() -> {
      return loadLocations();
    });

    geocoordinatesLoader = new LazyTask<>(() -> {
      return loadGeocoordinates();
    });
  }

  private Task<Void> loadLocations() {
    final Gson gson = new Gson();

    return getServer()
      .getHelper()
      .invoke("ILocationProvider.getJson",
        new Object[]{})
      .onSuccess(task -> {
        // The reply is the JSON text of an array of root locations with nested children.
        final JsonLocation[] jsonLocations = gson.fromJson((String) task.getResult(), JsonLocation[].class);

        setLocations(RefStreams.of(jsonLocations)
          .map((Function<JsonLocation, Location>) JsonLocation::toLocation)
          .collect(Collectors.toList()));

        // flatten the location tree, keeping only locations that have a site
        List<Location> items = StreamSupport.stream(getLocations())
          .flatMap((Function<Location, Stream<Location>>) s -> RefStreams.concat(RefStreams.of(s), s.getDescendents()))
          .filter((Predicate<Location>) s -> !(s.getSite() == null || s.getSite().isEmpty()))
          .collect(Collectors.toList());

        // Locations without a site are left out, so looking up their ids returns null.
        Map<String, Location> index = new HashMap<>();

        for (Location item : items) {
          if (!index.containsKey(item.getId())) {
            index.put(item.getId(), item);
          }
        }

        this.setLocationsById(index);

        // Logs the number of root entries, not the flattened count.
        Log.i("loadLocations",
          String.format("number of %d", new Object[]{jsonLocations.length}));

        return null;
      })
      .onSuccessTask(locationsLoadingTask -> {
        // Neighborhoods load only after the index is set, because they are attached through it.
        return getServer()
          .getHelper()
          .invoke("ILocationProvider.getNeighborhoodsJson",
            new Object[]{}
          ).onSuccess(neighborhoodsOptionsTask -> {
            final JsonNeighborhood[] jsonNeighborhoods = gson
              .fromJson((String) neighborhoodsOptionsTask.getResult(), JsonNeighborhood[].class);

            for (JsonNeighborhood jsonNeighborhood : jsonNeighborhoods) {
              List<com.velsatec.craigslist.DataModel.Neighborhood> neighborhoods = RefStreams.of(jsonNeighborhood.options)
                .map((Function<JsonNeighborhood.Neighborhood, com.velsatec.craigslist.DataModel.Neighborhood>) option -> new com.velsatec.craigslist.DataModel.Neighborhood(option.value, option.name))
                .collect(Collectors.toList());
              // Each uri must be an indexed location id; an unknown one throws here and faults the
              // loading task.
              getLocationsById().get(jsonNeighborhood.uri).setNeighborhoods(neighborhoods);
            }

            return null;
          });
      });
  }

  private Task<Void> loadGeocoordinates() {
    return Task.callInBackground(() -> {
      Map<String, Geocoordinate> geocoordinates = new HashMap<>();

      InputStream is = MainApplication
        .getAppContext()
        .getAssets()
        .open("CraiglistCityGeo.csv");

      BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
      String line;
      try {
        // Each line must be a URL and two numbers split by commas; the URL is switched from http
        // to https and resolved to a host before it becomes the key.
        while ((line = reader.readLine()) != null) {
          String[] parts = line.split(",");
          geocoordinates.put(SessionHolder.getInstance().getContainer().getAppSettings().resolveHost(parts[0].replace("http://", "https://")),
            new Geocoordinate(new Double(parts[1]), new Double(parts[2])));
        }
      } catch (IOException e) {
        // A read error keeps the lines parsed so far, and those are still stored below; a
        // malformed number is not caught here.
        Log.e(LocationProvider.class.getSimpleName(),
          e.getLocalizedMessage());
      } finally {
        is.close();
        reader.close();
      }

      setGeocoordinates(geocoordinates);

      return null;
    });
  }

  @Override
  public Task<String> lookupName(String ipAddress) {
    // Returns the same fixed name for any address.
    return Task.forResult("Washington");
  }

  @Override
  public Task<Location> findLocationByName(String name) {
    // The name is looked up as an id in the index.
    return locationsLoader.continueWith(ignored -> getLocationsById().get(name));
  }

  @Override
  public Task<List<Location>> getChildLocations(Location locale) {
    // The children come from the given location itself; the loader is only awaited first.
    return locationsLoader
      .continueWith(ignored -> locale.getLocations());
  }

  @Override
  public Task<Location> findLocationById(String locationId) {
    return locationsLoader.continueWith(ignored -> {
      return getLocationsById().get(locationId);
    });
  }

  @Override
  public Task<List<Location>> findLocations(Geocoordinate loc, int km) {
    // Measures distance from loc to each known city, keeps those under km and sorts nearest first.
    // Example: cities at 12, 40 and 75 with km 50 give the 12 city, then the 40 city.
    return geocoordinatesLoader.continueWithTask(ignored -> {
      List<Pair<String, Double>> result = new ArrayList<>();
      for (String url : getGeocoordinates().keySet()) {
        Geocoordinate curr = getGeocoordinates().get(url);
        result.add(new Pair<>(url, curr.distance(loc)));
      }

      List<Pair<String, Double>> filtered = StreamSupport.stream(result)
        .filter((Predicate<Pair<String, Double>>) t -> t.second < km)
        .collect(Collectors.toList());

      Collections.sort(filtered, (left, right) -> left.second.compareTo(right.second));

      // Results come back in the sorted order; a URL that is not an indexed location id gives a
      // null entry.
      return Task.whenAllResult(StreamSupport.stream(filtered)
        .map((Function<Pair<String, Double>, Task<Location>>) t -> findLocationById(t.first))
        .collect(Collectors.toList()));
    });
  }

  @Override
  public Task<Geocoordinate> geocode(String cityId) {
    // Reads the field after loading; an unknown city id gives null.
    return geocoordinatesLoader.continueWith(x -> geocoordinates.get(cityId));
  }

  static class JsonNeighborhood {
    public String uri;
    public Neighborhood[] options;

    static class Neighborhood {
      public String name;
      public String value;
    }
  }

  static class JsonLocation {
    private JsonLocation[] children;
    private String name;
    private String areaID;
    private String site;
    private String sublink;
    private String postUri;

    /**
     * Children convert recursively; a missing sublink becomes "", otherwise it gets a leading
     * slash, e.g. "abc" becomes "/abc". Neighborhood lists start empty and are filled by
     * loadLocations.
     */
    public Location toLocation() {
      List<Location> s = children == null ? new ArrayList<>()
        : RefStreams.of(children)
        .map((Function<JsonLocation, Location>) JsonLocation::toLocation).collect(Collectors.toList());

      return new Location(
        name,
        site,
        sublink == null ? "" : "/" + sublink,
        postUri,
        s,
        new ArrayList<>()
      );
    }
  }
}
