/*
 * Single-page result for clustered map data that also carries the map center, the zoom level and a
 * clustered count.
 */
package com.velsatec.craigslist.paging;

import com.velsatec.craigslist.DataModel.Geocoordinate;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClusteredMapResult<T> extends PageResult<T> {
    private Geocoordinate coordinate;
    public Geocoordinate getCoordinate() {
        return coordinate;
    }
    private int zoom;
    public int getZoom() {
        return zoom;
    }

    private int clustered;

    public int getClustered() {
        return clustered;
    }

    public ClusteredMapResult(List<T> list, int zoom, Geocoordinate coordinate, int clustered) {
        // All items form page 1 of 1: the total and the page size are both the list size, with no
        // next URL and no more pages.
        super(list, list.size(), list.size(), 1, null, false);
        this.coordinate = coordinate;
        this.zoom = zoom;
        this.clustered = clustered;
    }

    public ClusteredMapResult(List<T> list, JSONObject result) throws JSONException {
        // zoom and clustered are read as doubles and truncated, so 12.9 becomes 12, and a missing
        // key throws JSONException.
        this(list,
            (int)result.getDouble("zoom"),
            new Geocoordinate(result.getJSONObject("coordinate")),
            (int)result.getDouble("clustered"));
    }
}
