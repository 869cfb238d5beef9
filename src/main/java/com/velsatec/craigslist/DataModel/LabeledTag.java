package com.velsatec.craigslist.DataModel;

/**
 * A named field with a value, the label shown for it and a hint.
 */
public class LabeledTag {
    private String name;
    private String value;
    private String label;
    private String hint;

    public LabeledTag(String name, String value, String label, String hint) {
        this.name = name;
        this.value = value;
        this.label = label;
        this.hint = hint;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getHint() { return hint; }
}
