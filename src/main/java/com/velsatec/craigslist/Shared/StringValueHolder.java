/*
 * Wraps one string fixed at construction and exposed through a getter.
 */
package com.velsatec.craigslist.Shared;

public class StringValueHolder {
    public StringValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private String value;
}
