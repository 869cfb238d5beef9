/*
 * Keeps the clusters shown on a map, along with the zoom and center used to frame them. reloadMap
 * asks the loader for page 1. If the result is a clustered map result, it replaces items and zoom
 * and derives a new center from the clusters. Any other result type leaves all state unchanged.
 */
package com.velsatec.craigslist.ViewModels;

import android.util.Log;

import bolts.Task;

import com.velsatec.craigslist.DataModel.Geocoordinate;
import com.velsatec.craigslist.DataModel.MapItemViewModel;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.paging.ClusteredMapResult;
import com.velsatec.craigslist.paging.PageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapItemCollection {
    /**
     * Fallback center, used whenever the derived center fails isValid().
     */
    public static Geocoordinate defaultCenter = new Geocoordinate(37.0, -95.0);

    private PagedLoader<MapItemViewModel> callback;
    public PagedLoader<MapItemViewModel> getCallback() {
        return callback;
    }

    private List<MapItemViewModel> items;
    public List<MapItemViewModel> getItems() {
        return items;
    }
    public void setItems(List<MapItemViewModel> items) {
        this.items = items;
    }

    private Geocoordinate center;
    public Geocoordinate getCenter() {
        return center;
    }
    public void setCenter(Geocoordinate center) {
        this.center = center;
    }

    private int zoom;
    public int getZoom() {
        return zoom;
    }
    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public MapItemCollection(PagedLoader<MapItemViewModel> callback) {
        this.callback = callback;
        items = new ArrayList<>();
        // Starting view before any reload: zoom 10, centered on (0, 0).
        zoom = 10;
        center = new Geocoordinate(0.0, 0.0);
    }

    /**
     * Sum of absolute latitude and longitude differences in degrees. For example, (1, 2) to (4, 0)
     * gives 3 + 2 = 5. It is used only to rank clusters.
     */
    private double manhattanDistance(Geocoordinate coord1, Geocoordinate coord2) {
        return Math.abs(coord1.getLatitude() - coord2.getLatitude())
                + Math.abs(coord1.getLongitude() - coord2.getLongitude());
    }

    public Task<Void> reloadMap() {
        // onSuccess runs only after a successful load. A failed or cancelled load passes through
        // the returned task and keeps the current items, zoom and center.
        return getCallback().loadPage(1, null).onSuccess(mapResultTask -> {
            PageResult mapResult = mapResultTask.getResult();
            if (mapResult instanceof ClusteredMapResult) {
                ClusteredMapResult clusteredMapResult = (ClusteredMapResult)mapResult;

                setItems(clusteredMapResult.getItems());
                setZoom(clusteredMapResult.getZoom());

                // The sort reorders the stored list in place, so getItems() stays ordered by
                // nearness after the reload. With 50 or fewer clusters, the result's own
                // coordinate becomes the center unchanged.
                if (getItems().size() > 50) {
                    // Nearest clusters to the result's coordinate first
                    Collections.sort(items, (lhs, rhs) ->
                                    Double.compare(
                                    manhattanDistance(lhs.getCoordinate(), clusteredMapResult.getCoordinate()),
                                    manhattanDistance(rhs.getCoordinate(), clusteredMapResult.getCoordinate())));

                    // The loop covers indices below half the size, so 51 clusters use the 26
                    // nearest. Each coordinate is weighted by its post count. Clusters at latitude
                    // 10 with 3 posts and latitude 20 with 1 post give (30 + 20) / 4 = 12.5.
                    double latitudeSum = 0;
                    double longitudeSum = 0;
                    double weightSum = 0;

                    // Center on the post-weighted centroid of the nearer half
                    for (int i = 0; i < 0.5 * getItems().size(); i++) {
                        MapItemViewModel model = getItems().get(i);
                        latitudeSum += model.getCoordinate().getLatitude() * model.getNumPosts();
                        longitudeSum += model.getCoordinate().getLongitude() * model.getNumPosts();
                        weightSum += model.getNumPosts();
                    }

                    setCenter(new Geocoordinate(latitudeSum / weightSum, longitudeSum / weightSum));

                    Log.i("MapItemVMCollection", String.format("(%f, %f) -> (%f, %f)",
                            clusteredMapResult.getCoordinate().getLatitude(),
                            clusteredMapResult.getCoordinate().getLongitude(),
                            center.getLatitude(), center.getLongitude()
                    ));
                } else {
                    setCenter(clusteredMapResult.getCoordinate());
                }

                // This check applies to both branches, including a coordinate copied straight from
                // the result.
                if (!getCenter().isValid()) {
                    setCenter(defaultCenter);
                }
            }
            return null;
        });
    }
}
