/*
 * Models a select element: a list of options, the chosen option marked selected, and a value
 * copied from that option or empty when none is chosen. One constructor takes options and an index
 * directly; the other parses JSON and picks the first option whose value equals defaultValue.
 */
package com.velsatec.craigslist.DataModel;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class HtmlSelect extends LabeledTag {

    private List<SelectOption> options;
    public List<SelectOption> getOptions() { return options; }
    public void setOptions(List<SelectOption> v) { options = v; }
    private SelectOption selectedOption;
    public SelectOption getSelectedOption() { return selectedOption; }
    public void setSelectedOption(SelectOption v) { selectedOption = v; }

    public HtmlSelect(String name, List<SelectOption> options, Integer selectedIndex, String label) {
        super(name, "", label, "");
        this.setOptions(options);
        // A null index leaves nothing selected; an index outside the list throws
        // IndexOutOfBoundsException.
        this.setSelectedOption(selectedIndex == null ? null : options.get(selectedIndex));
        if(this.getSelectedOption() != null) {
            this.getSelectedOption().setSelected(true);
        }
        this.setValue(this.getSelectedOption() != null && this.getSelectedOption().getValue() != null ?
                this.getSelectedOption().getValue() : "");
    }

    /**
     * SneakyThrows lets JSONException escape without a throws clause.
     */
    @SneakyThrows
    public HtmlSelect(JSONObject selectData) {
        // Delegating with null options works because the index is also null, so no get is made;
        // every field is overwritten below.
        this("", null, null, "");
        String name = "";
        if(selectData.has("namedParameter") &&
                selectData.getJSONObject("namedParameter").has("name")) {
            name = selectData.getJSONObject("namedParameter").getString("name");
        }

        JSONArray optionsData = selectData.getJSONArray("options");
        List<SelectOption> localOptions = new ArrayList<SelectOption>(optionsData.length());
        for(int i = 0; i < optionsData.length(); i++) {
            SelectOption option = new SelectOption(name, optionsData.getJSONObject(i));
            localOptions.add(option);
        }

        String defaultValue = selectData.has("defaultValue") ?
                selectData.getString("defaultValue") : "";

        // Example: option values "a" and "b" with defaultValue "b" give index 1 and value "b"; no
        // matching value leaves nothing selected and the value empty.
        Integer selectedOptionIndex = null;
        for(int i = 0; i < localOptions.size(); i++) {
            if (localOptions.get(i).getValue().equals(defaultValue)) {
                selectedOptionIndex = i;
                break;
            }
        }

        this.setName(name);
        this.setOptions(localOptions);
        this.setSelectedOption(selectedOptionIndex == null ? null : localOptions.get(selectedOptionIndex));
        if(this.getSelectedOption() != null) {
            this.getSelectedOption().setSelected(true);
        }
        this.setValue(this.getSelectedOption() != null && this.getSelectedOption().getValue() != null ?
                this.getSelectedOption().getValue() : "");
        // displayName is required; without it getString throws.
        this.setLabel(selectData.getString("displayName"));
    }
}
