/*
 * A LabeledInput with a selected flag, which can be built from explicit values or from a JSON
 * object.
 */
package com.velsatec.craigslist.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectOption extends LabeledInput {

    // region boolean selected
    private boolean selected;
    public boolean isSelected() {
        return selected;
    }	public void setSelected(boolean selected) {
        this.selected = selected;
    }
    // endregion

    public SelectOption(String name, String value, String displayName, boolean selected, String label, String hint) {
        super(name, value, displayName,label,hint);
        this.setSelected(selected);
    }
    /**
     * Leaves label and hint as empty strings and selected as false.
     */
    public SelectOption(String name, String value, String displayName) {
        super(name, value, displayName,"","");
        this.setSelected(false);
    }

    /**
     * A missing "value" or "displayName" key becomes "". This goes through the three-argument
     * constructor, so selected stays false and label and hint stay empty.
     */
    public SelectOption(String name, JSONObject _self) throws JSONException {
        this(
                name,
                _self.has("value") ? _self.getString("value") : "",
                _self.has("displayName") ? _self.getString("displayName") : ""
        );
    }

}
