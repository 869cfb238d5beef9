/*
 * A map entry for a single post. On top of the location and date kept by MapItem, it carries the
 * post's id, category, title, link, image lists, asking price and bedroom count. It is built
 * either from values or from a JSON object. toPostItemViewModel turns it into a post view model by
 * copying its fields into a PostItem first.
 */
package com.velsatec.craigslist.DataModel;

import android.util.Log;

import bolts.CancellationToken;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapPostItem extends MapItem {
    private String postingId;

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private List<String> imageThumbs;

    public List<String> getImageThumbs() {
        return imageThumbs;
    }

    public void setImageThumbs(List<String> imageThumbs) {
        this.imageThumbs = imageThumbs;
    }

    private List<String> imageUris;

    public List<String> getImageUris() {
        return imageUris;
    }

    public void setImageUris(List<String> imageUris) {
        this.imageUris = imageUris;
    }

    private String ask;

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    private String bedrooms;

    public String getBedrooms() {
        return bedrooms;
    }

    public void setBedrooms(String bedrooms) {
        this.bedrooms = bedrooms;
    }

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public MapPostItem(Geocoordinate coordinate, Date postedDate, String postingId, String categoryId, String title, String url, List<String> imageThumbs, List<String> imageUris, String ask, String bedrooms) {
        // A single post always counts as one in the inherited post count.
        super(coordinate, postedDate, 1);

        this.postingId = postingId;
        this.categoryId = categoryId;
        this.title = title;
        this.url = url;
        this.imageThumbs = imageThumbs;
        this.imageUris = imageUris;
        this.ask = ask;
        this.bedrooms = bedrooms;
    }

    /**
     * Passes the scalar fields to the main constructor with null image lists, then builds both
     * lists from the JSON; a missing key or a non-string entry throws JSONException.
     */
    public MapPostItem(JSONObject map) throws JSONException {
        this(new Geocoordinate(map.getJSONObject("coordinate")),
                Utilities.parseDate(map.getString("postedDate")),
                map.getString("postingId"),
                map.getString("categoryId"),
                map.getString("title"),
                map.getString("url"), null, null,
                map.getString("ask"),
                map.getString("bedrooms"));
        // Copies the JSON array into a new ArrayList of strings, so the item holds plain Java
        // lists rather than the JSON structure.
        JSONArray ids = map.getJSONArray("imageThumbs");
        List<String> idsList = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            idsList.add(ids.getString(i));
        }

        this.imageThumbs = idsList;

        // Builds a separate list for imageUris, so changes to one image list do not affect the
        // other.
        ids = map.getJSONArray("imageThumbs");
        idsList = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            idsList.add(ids.getString(i));
        }

        this.imageUris = idsList;
    }

    /**
     * Copies id, title, link, price and thumbnails onto a new PostItem, then lets PostItem build
     * the view model with the given services and cancellation token. Category, bedrooms,
     * coordinate and date are not passed on.
     */
    public PostItemViewModel toPostItemViewModel(PostItemActions postItemActions, GeocodeService geocodeService, AppSettings appSettings, CancellationToken cancellationToken) {
        PostItem postItem = new PostItem();

        postItem.setId(getPostingId());
        postItem.setTitle(getTitle());

        // A url that cannot be parsed is logged under the "MapPostItem" tag and rethrown
        // unchecked, so the caller gets a RuntimeException instead of a view model.
        try {
            postItem.setLink(new URL(getUrl()));
        } catch (MalformedURLException e) {
            Log.e("MapPostItem", "Invalid url: " + getUrl());
            throw new RuntimeException(e);
        }

        // Prefixes the ask with a dollar sign, so "1200" becomes "$1200"; a null or empty ask
        // gives an empty price rather than a bare "$".
        postItem.setPrice(getAsk() == null || getAsk().isEmpty() ? "" : "$" + getAsk());
        postItem.setThumbnailUris(getImageThumbs());
        // The first thumbnail serves as the main image, or the empty string when there are none;
        // imageThumbs has to be set, since size() is called on it.
        postItem.setThumbnail(getImageThumbs().size() > 0 ? getImageThumbs().get(0) : "");

        return postItem.toPostItemViewModel(postItemActions, geocodeService, appSettings, cancellationToken);
    }
}
