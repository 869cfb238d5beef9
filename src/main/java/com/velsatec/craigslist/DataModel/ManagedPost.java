/*
 * Holds a post's text fields, a link, image and attribute lists, and five optional HTML forms
 * named for actions on the post (edit, delete, undelete, repost, renew). It converts to and from
 * JSON through getJsonObject and copyFrom, which use the same keys so a post survives a round
 * trip. It also converts to and from a Parcel, where the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsatec.craigslist.Common.JsonBridge;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagedPost implements  Parcelable {
    private String title = "";

    public String getTitle() { return title; }
    public void setTitle(String value) { title = value; }

    private String subtitle = "";

    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String value) { subtitle = value; }

    /**
     * Null until set; getJsonObject then omits it, and copyFrom restores it as null when the key
     * is absent.
     */
    private URL link = null;

    public URL getLink() { return link; }
    public void setLink(URL value) { link = value; }

    private String id = "";

    public String getId() { return id; }
    public void setId(String value) { id = value; }

    private String area = "";

    public String getArea() { return area; }
    public void setArea(String value) { area = value; }

    private String category = "";

    public String getCategory() { return category; }
    public void setCategory(String value) { category = value; }

    private String date = "";

    public String getDate() { return date; }
    public void setDate(String value) { date = value; }

    private String renewDate = "";

    public String getRenewDate() { return renewDate; }
    public void setRenewDate(String value) { renewDate = value; }

    private String state = "";

    public String getState() { return state; }
    public void setState(String value) { state = value; }

    /**
     * The five form fields start null; copyFrom leaves a form null when its key is null or
     * missing, and getJsonObject then writes no key for it.
     */
    private HtmlForm editForm = null;

    public HtmlForm getEditForm() { return editForm; }
    public void setEditForm(HtmlForm value) { editForm = value; }

    private HtmlForm deleteForm = null;

    public HtmlForm getDeleteForm() { return deleteForm; }
    public void setDeleteForm(HtmlForm value) { deleteForm = value; }

    private HtmlForm undeleteForm = null;

    public HtmlForm getUndeleteForm() { return undeleteForm; }
    public void setUndeleteForm(HtmlForm value) { undeleteForm = value; }

    private HtmlForm repostForm = null;

    public HtmlForm getRepostForm() { return repostForm; }
    public void setRepostForm(HtmlForm value) { repostForm = value; }

    private HtmlForm renewForm = null;

    public HtmlForm getRenewForm() { return renewForm; }
    public void setRenewForm(HtmlForm value) { renewForm = value; }

    private String bodyHtml = "";

    public String getBodyHtml() { return bodyHtml; }
    public void setBodyHtml(String value) { bodyHtml = value; }

    private List<String> imageUris = new ArrayList<String>();

    public List<String> getImageUris() { return imageUris; }
    /**
     * Stores the caller's list without copying; copyFrom always passes a fresh list.
     */
    public void setImageUris(List<String> value) { imageUris = value; }

    private List<String> attributes = new ArrayList<String>();

    public List<String> getAttributes() { return attributes; }
    public void setAttributes(List<String> value) { attributes = value; }

    /**
     * Leaves every field at its initializer: empty strings, empty lists, and a null link and
     * forms.
     */
    public ManagedPost() {

    }

    /**
     * Fills the post from JSON; a malformed link or mistyped value escapes as the original
     * exception, unchecked.
     */
    public ManagedPost(JSONObject _source) {
        copyFrom(_source);
    }

    /**
     * Builds a new JSON object on each call using the keys copyFrom reads; list fields become JSON
     * arrays of strings and forms become nested objects.
     */
    public JSONObject getJsonObject() throws JSONException {
        JSONObject x = new JSONObject();

        x.put("title", title);
        x.put("subtitle", subtitle);
        x.put("id", id);
        x.put("area", area);
        x.put("category", category);
        x.put("date", date);
        x.put("renewDate", renewDate);
        x.put("state", state);
        x.put("bodyHtml", bodyHtml);
        // Stores the URL as its string form; passing null to put removes the key, so a post
        // without a link has no link key.
        x.put("link", (link == null ? null : link.toString()));

        x.put("editForm", (editForm == null ? null : editForm.getJsonObject()));
        x.put("deleteForm", (deleteForm == null ? null : deleteForm.getJsonObject()));
        x.put("undeleteForm", (undeleteForm == null ? null : undeleteForm.getJsonObject()));
        x.put("repostForm", (repostForm == null ? null : repostForm.getJsonObject()));
        x.put("renewForm", (renewForm == null ? null : renewForm.getJsonObject()));

        // Copies the images element by element into a new JSON array, so the array does not share
        // the list.
        JSONArray uris = new JSONArray();
        for(int i = 0; i < imageUris.size(); i++) {
            uris.put(imageUris.get(i));
        }

        x.put("imageUris", uris);

        JSONArray attrs = new JSONArray();
        for(int i = 0; i < attributes.size(); i++) {
            attrs.put(attributes.get(i));
        }

        x.put("attributes", attrs);

        return x;
    }

    /**
     * Replaces every field from _source: strings fall back to empty, the link and forms to null,
     * and lists are rebuilt from scratch. Fields are set in order, so a failure partway leaves
     * earlier fields updated and later ones unchanged.
     */
    public void copyFrom(JSONObject _source) {
        try {
            setTitle((JsonBridge.isNullOrMissing(_source, "title") ? "" : _source.getString("title")));
            setSubtitle((JsonBridge.isNullOrMissing(_source, "subtitle") ? "" : _source.getString("subtitle")));
            // new URL throws MalformedURLException for an invalid string, which is caught below
            // and rethrown unchanged.
            setLink((JsonBridge.isNullOrMissing(_source, "link") ? null : new URL(_source.getString("link"))));
            setId((JsonBridge.isNullOrMissing(_source, "id") ? "" : _source.getString("id")));
            setArea((JsonBridge.isNullOrMissing(_source, "area") ? "" : _source.getString("area")));
            setCategory((JsonBridge.isNullOrMissing(_source, "category") ? "" : _source.getString("category")));
            setDate((JsonBridge.isNullOrMissing(_source, "date") ? "" : _source.getString("date")));
            setRenewDate((JsonBridge.isNullOrMissing(_source, "renewDate") ? "" : _source.getString("renewDate")));
            setState((JsonBridge.isNullOrMissing(_source, "state") ? "" : _source.getString("state")));
            // Each form is built from a nested object; getJSONObject throws if the key holds a
            // value that is not an object.
            setEditForm((JsonBridge.isNullOrMissing(_source, "editForm") ? null : new HtmlForm(_source.getJSONObject("editForm"))));

            setDeleteForm((JsonBridge.isNullOrMissing(_source, "deleteForm") ? null : new HtmlForm(_source.getJSONObject("deleteForm"))));
            setUndeleteForm((JsonBridge.isNullOrMissing(_source, "undeleteForm") ? null : new HtmlForm(_source.getJSONObject("undeleteForm"))));
            setRepostForm((JsonBridge.isNullOrMissing(_source, "repostForm") ? null : new HtmlForm(_source.getJSONObject("repostForm"))));
            setRenewForm((JsonBridge.isNullOrMissing(_source, "renewForm") ? null : new HtmlForm(_source.getJSONObject("renewForm"))));
            setBodyHtml((JsonBridge.isNullOrMissing(_source, "bodyHtml") ? "" : _source.getString("bodyHtml")));

            // Built in a new list so the post never aliases the source array; an absent key yields
            // an empty list, not null.
            List<String> images = new ArrayList<String>();
            if (!JsonBridge.isNullOrMissing(_source, "imageUris")) {
                JSONArray uris = _source.getJSONArray("imageUris");
                for(int i = 0; i < uris.length(); i++) {
                    images.add(uris.getString(i));
                }
            }

            setImageUris(images);

            List<String> attrs = new ArrayList<String>();
            if (!JsonBridge.isNullOrMissing(_source, "attributes")) {
                JSONArray attrList = _source.getJSONArray("attributes");
                for(int i = 0; i < attrList.length(); i++) {
                    attrs.add(attrList.getString(i));
                }
            }

            setAttributes(attrs);
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this branch
            // ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original exception is thrown
        // as is.
        throw (T) thrown;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later value.
     */
    protected ManagedPost(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        // The link travels as a Serializable, since URL implements it; a null link reads back as
        // null.
        link = (URL) in.readSerializable();
        id = in.readString();
        area = in.readString();
        category = in.readString();
        date = in.readString();
        renewDate = in.readString();
        state = in.readString();
        // Forms are read with HtmlForm's class loader; a form written as null comes back null.
        editForm = in.readParcelable(HtmlForm.class.getClassLoader());
        deleteForm = in.readParcelable(HtmlForm.class.getClassLoader());
        undeleteForm = in.readParcelable(HtmlForm.class.getClassLoader());
        repostForm = in.readParcelable(HtmlForm.class.getClassLoader());
        renewForm = in.readParcelable(HtmlForm.class.getClassLoader());
        bodyHtml = in.readString();
        // Creates new lists from the parcel; a list written as null reads back as null.
        imageUris = in.createStringArrayList();
        attributes = in.createStringArrayList();
    }

    public static final Creator<ManagedPost> CREATOR = new Creator<ManagedPost>() {
        @Override
        public ManagedPost createFromParcel(Parcel in) {
            return new ManagedPost(in);
        }

        @Override
        public ManagedPost[] newArray(int size) {
            return new ManagedPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeSerializable(link);
        dest.writeString(id);
        dest.writeString(area);
        dest.writeString(category);
        dest.writeString(date);
        dest.writeString(renewDate);
        dest.writeString(state);
        dest.writeParcelable(editForm, flags);
        dest.writeParcelable(deleteForm, flags);
        dest.writeParcelable(undeleteForm, flags);
        dest.writeParcelable(repostForm, flags);
        dest.writeParcelable(renewForm, flags);
        dest.writeString(bodyHtml);
        dest.writeStringList(imageUris);
        dest.writeStringList(attributes);
    }
}
