package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A post. Its JSON keys are its field names; favorites are stored field by field, so renaming a
 * field changes the stored format. date is ISO-8601 text.
 */
public class PostItem implements Serializable {
    private String id;
    private String title;
    private URL link;
    private String price;
    private String date;
    private String location;
    private String category;
    private String thumbnail;
    private List<String> thumbnailUris = new ArrayList<>();
    private List<String> imageUris = new ArrayList<>();
    private boolean hasImage;
    private boolean hasHugeImage;
    private String bodyHtml;
    private List<String> attributes = new ArrayList<>();
    private URL replyUri;
    private URL showContactUri;
    private URL otherPostingUri;
    private String email;
    private String phone;
    private Double latitude;
    private Double longitude;
    private boolean expired;
    private String note;
    private boolean emailed;
    /**
     * When details were last merged in (milliseconds), 0 if never.
     */
    private long updated;

    public PostItem() {
    }

    public PostItem(JSONObject json) {
        copyFrom(json);
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public URL getLink() { return link; }
    public void setLink(URL link) { this.link = link; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDate() { return date; }
    public String getLocation() { return location; }
    public String getCategory() { return category; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public List<String> getThumbnailUris() { return thumbnailUris; }
    public void setThumbnailUris(List<String> thumbnailUris) { this.thumbnailUris = thumbnailUris; }
    public List<String> getImageUris() { return imageUris; }
    public boolean isHasImage() { return hasImage; }
    public boolean isHasHugeImage() { return hasHugeImage; }
    public String getBodyHtml() { return bodyHtml; }
    public List<String> getAttributes() { return attributes; }
    public URL getReplyUri() { return replyUri; }
    public URL getShowContactUri() { return showContactUri; }
    public URL getOtherPostingUri() { return otherPostingUri; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
    public void setCoordinate(Geocoordinate coordinate) {
        latitude = coordinate.getLatitude();
        longitude = coordinate.getLongitude();
    }
    public boolean isExpired() { return expired; }
    public void setExpired(boolean expired) { this.expired = expired; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public boolean isEmailed() { return emailed; }
    public void setEmailed(boolean emailed) { this.emailed = emailed; }
    public long getUpdated() { return updated; }

    /**
     * The post date, or null when unknown.
     */
    public Date getTimestamp() {
        return date == null || date.isEmpty() ? null : Utilities.parseDate(date);
    }

    /**
     * Sets every field whose key is present and not null; the other fields keep their values. A
     * map with "bodyHtml" counts as the post's details and stamps the update time.
     */
    public void copyFrom(JSONObject json) {
        id = json.isNull("id") ? id : json.optString("id");
        title = json.isNull("title") ? title : json.optString("title");
        link = json.isNull("link") ? link : toUrl(json.optString("link"));
        price = json.isNull("price") ? price : json.optString("price");
        date = json.isNull("date") ? date : json.optString("date");
        location = json.isNull("location") ? location : json.optString("location");
        category = json.isNull("category") ? category : json.optString("category");
        thumbnail = json.isNull("thumbnail") ? thumbnail : json.optString("thumbnail");
        thumbnailUris = json.isNull("thumbnailUris") ? thumbnailUris : toList(json.optJSONArray("thumbnailUris"));
        imageUris = json.isNull("imageUris") ? imageUris : toList(json.optJSONArray("imageUris"));
        hasImage = json.isNull("hasImage") ? hasImage || !imageUris.isEmpty() : json.optBoolean("hasImage");
        hasHugeImage = json.isNull("hasHugeImage") ? hasHugeImage : json.optBoolean("hasHugeImage");
        bodyHtml = json.isNull("bodyHtml") ? bodyHtml : json.optString("bodyHtml");
        attributes = json.isNull("attributes") ? attributes : toList(json.optJSONArray("attributes"));
        replyUri = json.isNull("replyUri") ? replyUri : toUrl(json.optString("replyUri"));
        showContactUri = json.isNull("showContactUri") ? showContactUri : toUrl(json.optString("showContactUri"));
        otherPostingUri = json.isNull("otherPostingUri") ? otherPostingUri : toUrl(json.optString("otherPostingUri"));
        email = json.isNull("email") ? email : json.optString("email");
        phone = json.isNull("phone") ? phone : json.optString("phone");
        latitude = json.isNull("latitude") ? latitude : Double.valueOf(json.optDouble("latitude"));
        longitude = json.isNull("longitude") ? longitude : Double.valueOf(json.optDouble("longitude"));
        expired = json.isNull("expired") ? expired : json.optBoolean("expired");
        note = json.isNull("note") ? note : json.optString("note");
        emailed = json.isNull("emailed") ? emailed : json.optBoolean("emailed");
        if (!json.isNull("bodyHtml")) {
            updated = System.currentTimeMillis();
        }
    }

    /**
     * Fills the fields this copy lacks from another copy of the same post.
     */
    public void mergeFrom(PostItem other) {
        title = title != null ? title : other.title;
        link = link != null ? link : other.link;
        price = price != null && !price.isEmpty() ? price : other.price;
        date = date != null ? date : other.date;
        location = location != null && !location.isEmpty() ? location : other.location;
        category = category != null ? category : other.category;
        thumbnail = thumbnail != null && !thumbnail.isEmpty() ? thumbnail : other.thumbnail;
        thumbnailUris = !thumbnailUris.isEmpty() ? thumbnailUris : other.thumbnailUris;
        imageUris = !imageUris.isEmpty() ? imageUris : other.imageUris;
        hasImage = hasImage || other.hasImage;
        bodyHtml = bodyHtml != null ? bodyHtml : other.bodyHtml;
        attributes = !attributes.isEmpty() ? attributes : other.attributes;
        replyUri = replyUri != null ? replyUri : other.replyUri;
        showContactUri = showContactUri != null ? showContactUri : other.showContactUri;
        otherPostingUri = otherPostingUri != null ? otherPostingUri : other.otherPostingUri;
        email = email != null ? email : other.email;
        phone = phone != null ? phone : other.phone;
        updated = Math.max(updated, other.updated);
        latitude = latitude != null ? latitude : other.latitude;
        longitude = longitude != null ? longitude : other.longitude;
    }

    /**
     * The post as the JSON map the parsers take; null fields are left out.
     */
    public JSONObject jsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("title", title);
            json.put("link", link == null ? null : link.toString());
            json.put("price", price);
            json.put("date", date);
            json.put("location", location);
            json.put("category", category);
            json.put("thumbnail", thumbnail);
            json.put("thumbnailUris", new JSONArray(thumbnailUris));
            json.put("imageUris", new JSONArray(imageUris));
            json.put("hasImage", hasImage);
            json.put("hasHugeImage", hasHugeImage);
            json.put("bodyHtml", bodyHtml);
            json.put("attributes", new JSONArray(attributes));
            json.put("replyUri", replyUri == null ? null : replyUri.toString());
            json.put("showContactUri", showContactUri == null ? null : showContactUri.toString());
            json.put("otherPostingUri", otherPostingUri == null ? null : otherPostingUri.toString());
            json.put("email", email);
            json.put("phone", phone);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("expired", expired);
            json.put("note", note);
            json.put("emailed", emailed);
        } catch (JSONException e) {
            // only a NaN or infinite coordinate is refused
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public PostItemViewModel toPostItemViewModel(PostItemActions actions, GeocodeService geocodeService, AppSettings settings, bolts.CancellationToken cancellationToken) {
        return new PostItemViewModel(this, actions, geocodeService, settings, cancellationToken);
    }

    private static URL toUrl(String value) {
        try {
            return new URL(value);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
