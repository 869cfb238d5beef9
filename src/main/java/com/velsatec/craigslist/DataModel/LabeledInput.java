package com.velsatec.craigslist.DataModel;

/**
 * A LabeledTag that also carries a title (the text of a surrounding label element).
 */
public class LabeledInput extends LabeledTag {
    private final String title;

    public LabeledInput(String name, String value, String label, String title, String hint) {
        super(name, value, label, hint);
        this.title = title;
    }

    public String getTitle() { return title; }
}
