/*
 * A named search parameter that holds one or more string values plus an optional display text. It
 * converts to and from a property map, to JSON and to a URL query fragment. It is Parcelable so it
 * can travel inside a NamedFilter. Single-value code goes through getValue and setValue, which
 * treat the first list element as the value.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NamedParameter implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private List<String> values;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    private String displayValue;

    public void setDisplayValue(String value) {
        displayValue = value;
    }

    public String getDisplayValue() {
        return this.displayValue;
    }

    /**
     * Returns the first value, or the empty string when the list is empty; the list itself must
     * not be null.
     */
    public String getValue() {
        return getValues().size() > 0 ? getValues().get(0) : "";
    }

    /**
     * Replaces the list with a new one holding only this value, so earlier values are dropped and
     * a shared list is left untouched.
     */
    public void setValue(String value) {
        this.setValues(new ArrayList<>());
        this.values.add(value);
    }

    /**
     * Writes name, values and display text, with the display text under "formattedValue", the same
     * key that getProperties and the map constructor use. If a put throws, the exception is
     * ignored and whatever was added so far is returned.
     */
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("name", getName());
            obj.put("values", new JSONArray(getValues()));
            obj.put("formattedValue", getDisplayValue());
        } catch (JSONException e) {
        }

        return obj;
    }

    public NamedParameter(String name, String value, String displayValue) {
        this.name = name;
        this.setValue(value);
        this.displayValue =  displayValue;
    }

    public NamedParameter(String name, String value) {
        this(name, value, "");
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up in this
     * parameter.
     */
    public NamedParameter(String name, List<String> value, String displayValue) {
        this.name = name;
        this.values = value;
        this.displayValue = displayValue;
    }
    public NamedParameter(String name, List<String> value) {
        this(name, value, "");
    }

    /**
     * Shallow copy: both objects share one values list, so changing that list through one affects
     * the other; setValue on either replaces only its own list.
     */
    @Override
    public NamedParameter clone() {
        return new NamedParameter(getName(), getValues(), getDisplayValue());
    }

    public Map<String, Object> getProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("name", getName());
        properties.put("values", getValues());
        properties.put("formattedValue", getDisplayValue());

        return properties;
    }

    /**
     * Encodes the name and each value as UTF-8 form data and joins one name=value pair per value
     * with '&'. For example, name "cat" with values "a b" and "c" gives "cat=a+b&cat=c". An empty
     * values list gives an empty string.
     */
    public String uriString() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String name = URLEncoder.encode(getName(), "UTF-8");

        for (String value: getValues()) {
            String encoded = URLEncoder.encode(value, "UTF-8");
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(name + "=" + encoded);
        }

        return sb.toString();
    }

    /**
     * UTF-8 is a charset every JVM must support, so the checked exception is rethrown unchecked
     * instead of being declared.
     */
    public String safeUriString() {
        try {
            return uriString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fills the fields only when the map and all three keys are present and non-null; otherwise
     * every field stays null. The values entry is cast unchecked to a list of strings.
     */
    public NamedParameter(Map<String, Object> properties) {
        if (properties != null &&
                properties.get("name") != null &&
                properties.get("values") != null &&
                properties.get("formattedValue") != null) {

            this.name = (String)properties.get("name");
            this.values = (List<String>)properties.get("values");
            this.displayValue = (String)properties.get("formattedValue");
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;

        if (o instanceof NamedParameter) {
            NamedParameter other = (NamedParameter)o;
            // Compares name and values but not the display text, so two parameters that differ
            // only in how they are shown are equal.
            isEqual = getName().equals(other.getName()) && getValues().equals(other.getValues());
        }

        return isEqual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, values and display text in that order, and the Parcel constructor reads them
     * back in the same order; changing one side means changing the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeStringList(this.values);
        dest.writeString(this.displayValue);
    }

    protected NamedParameter(Parcel in) {
        this.name = in.readString();
        this.values = in.createStringArrayList();
        this.displayValue = in.readString();
    }

    public static final Parcelable.Creator<NamedParameter> CREATOR = new Parcelable.Creator<NamedParameter>() {
        @Override
        public NamedParameter createFromParcel(Parcel source) {
            return new NamedParameter(source);
        }

        @Override
        public NamedParameter[] newArray(int size) {
            return new NamedParameter[size];
        }
    };
}
