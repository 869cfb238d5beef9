package com.velsatec.craigslist.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form field: its name, label, current value and default value.
 */
public class HtmlTag {
    private final String name;
    private final String label;
    private final String value;
    private final String defaultValue;

    public HtmlTag(String name, String label, String value, String defaultValue) {
        this.name = name;
        this.label = label;
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public HtmlTag(String name, String value) {
        this(name, "", value, "");
    }

    /**
     * "name" is required; a missing "label", "value" or "defaultValue" becomes "".
     */
    public HtmlTag(JSONObject json) throws JSONException {
        this(json.getString("name"), json.optString("label"), json.optString("value"), json.optString("defaultValue"));
    }

    public String getName() { return name; }
    public String getLabel() { return label; }
    public String getValue() { return value; }
    public String getDefaultValue() { return defaultValue; }

    public JSONObject getJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("label", label);
        json.put("value", value);
        json.put("defaultValue", defaultValue);
        return json;
    }
}
