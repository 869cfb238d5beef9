/*
 * An HtmlTag subtype adding nothing; its constructor passes all four strings straight to HtmlTag.
 */
package com.velsatec.craigslist.DataModel;

public class HtmlInput extends HtmlTag {

    public HtmlInput(String name, String label, String value, String defaultValue) {
        super(name, label, value, defaultValue);
    }
}
