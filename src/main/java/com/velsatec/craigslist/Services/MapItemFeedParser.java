package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.DataModel.MapClusterItem;
import com.velsatec.craigslist.DataModel.MapItem;
import com.velsatec.craigslist.DataModel.MapPostItem;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.paging.ClusteredMapResult;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the map JSON: {"zoom", "coordinate", "clustered", "items": [...]}, where an item with a
 * "geoCluster" is a cluster and any other item a single post.
 */
public class MapItemFeedParser implements PageFetcher<MapItem> {
    public MapItemFeedParser(EventEmitter services) {
    }

    @Override
    public Task<PageResult<MapItem>> fetch(Object session, URL url) {
        return Task.call(() -> {
            JSONObject result = new JSONObject((String) session);
            JSONArray itemsJson = result.getJSONArray("items");
            List<MapItem> items = new ArrayList<>();
            for (int i = 0; i < itemsJson.length(); ++i) {
                JSONObject item = itemsJson.getJSONObject(i);
                items.add(item.has("geoCluster") ? new MapClusterItem(item) : new MapPostItem(item));
            }
            return new ClusteredMapResult<>(items, result);
        });
    }
}
