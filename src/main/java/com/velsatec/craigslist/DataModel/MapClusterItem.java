/*
 * A map marker that stands for a group of posts at one place. It adds a cluster key, the ids of
 * its posts and a link to the coordinate, date and post count kept by MapItem. It can be built
 * from values directly or from a JSON object whose keys match its fields.
 */
package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.Common.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapClusterItem extends MapItem {

    private String geoCluster;
    private List<String> postingIds;
    private String url;

    public String getGeoCluster() {
        return geoCluster;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getPostingIds() {
        return postingIds;
    }

    public MapClusterItem(Geocoordinate coordinate, Date postedDate, String geoCluster, int numPosts, List<String> postingIds, String url) {
        super(coordinate, postedDate, numPosts);

        this.geoCluster = geoCluster;
        this.postingIds = postingIds;
        this.url = url;
    }

    /**
     * Passes null for postingIds to the main constructor, because this() must be the first
     * statement, then fills the list from the "postingIds" JSON array. A missing key or a wrong
     * type throws JSONException.
     */
    public MapClusterItem(JSONObject map) throws JSONException {
        this(
            new Geocoordinate(map.getJSONObject("coordinate")),
            Utilities.parseDate(map.getString("postedDate")),
            map.getString("geoCluster"),
            map.getInt("numPosts"),
            null,
            map.getString("url"));

        JSONArray ids = map.getJSONArray("postingIds");
        List<String> postingIds = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            postingIds.add(ids.getString(i));
        }

        this.postingIds = postingIds;
    }
}
