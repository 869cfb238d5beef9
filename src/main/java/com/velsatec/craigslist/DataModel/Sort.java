package com.velsatec.craigslist.DataModel;

/**
 * A sort choice: its display name and the value sent in the search URL. Equal when the URL
 * values are equal.
 */
public class Sort {
    private final String name;
    private final String url;
    private final boolean isDefault;

    public Sort(String name, String url, boolean isDefault) {
        this.name = name;
        this.url = url;
        this.isDefault = isDefault;
    }

    public Sort(String name, String url) {
        this(name, url, false);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Sort && url.equals(((Sort) obj).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
