/*
 * Holds the search options shared by every listing category and turns them into three outputs: a
 * query-string fragment (getRelativeUri), display labels (descriptions) and name/value/label
 * triples (getNamedParameters). getParameterNames returns a fresh list of known keys on each call,
 * and subclasses append their own keys to it. equals and hashCode both go through getRelativeUri,
 * so two filters match when they build the same fragment, whatever their runtime class. clone
 * builds a blank instance via createFilter and fills it with copyFrom.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.Neighborhood;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class Filter {
    /**
     * Not written to the URI or to labels. It only affects isBrowsing, so it plays no part in
     * equals or hashCode.
     */
    private boolean hasQuery;
    private boolean titleOnly;
    private boolean hasImage;
    private boolean postedToday;
    /**
     * Several methods call isEmpty on this, so it must be non-null before they run. The
     * no-argument constructor leaves it null.
     */
    private List<Neighborhood> neighborhoods;
    /**
     * An empty string means unset. getRelativeUri, descriptions, getNamedParameters and isBrowsing
     * call isEmpty on it, so it must be non-null there.
     */
    private String postal;
    /**
     * Null means no distance limit, while zero is still written out as a value.
     */
    private Integer searchDistance;

    public Filter() {
    }

    /**
     * Emits entries only for options that are set, in the fixed order title-only, image,
     * posted-today, distance, postal. A default filter with empty postal yields an empty list.
     */
    public List<NamedParameter> getNamedParameters() {
        List<NamedParameter> res = new ArrayList<>();

        if (isTitleOnly())
            res.add(new NamedParameter(KnownFilterNames.searchType, "T", "Title only"));
        if (isHasImage())
            res.add(new NamedParameter(KnownFilterNames.hasImage, "1", "Has image"));
        if (isPostedToday())
            res.add(new NamedParameter(KnownFilterNames.postedToday, "1", "Posted today"));
        // Neighborhoods are not turned into parameters here; a non-empty list goes to the debug
        // assertion instead.
        if (!getNeighborhoods().isEmpty()) {
            Utilities.debugAssert(false);
        }

        if (getSearchDistance() != null)
            res.add(new NamedParameter(KnownFilterNames.searchDistance, String.valueOf(getSearchDistance()), String.format("Distance: %d", getSearchDistance())));

        if (!getPostal().isEmpty())
            res.add(new NamedParameter(KnownFilterNames.postal, getPostal(), String.format("postal: %s", getPostal())));
        return res;
    }


    /**
     * Builds a new mutable ArrayList each call, so subclasses can add to it freely and the base
     * five keys always come first.
     */
    public List<String> getParameterNames() {
        List<String> res = new ArrayList<>();

        res.add(KnownFilterNames.searchType);
        res.add(KnownFilterNames.hasImage);
        res.add(KnownFilterNames.postedToday);
        res.add(KnownFilterNames.searchDistance);
        res.add(KnownFilterNames.postal);

        return res;
    }

    public boolean isHasQuery() {
        return hasQuery;
    }

    public void setHasQuery(boolean hasQuery) {
        this.hasQuery = hasQuery;
    }

    public boolean isTitleOnly() {
        return titleOnly;
    }

    public void setTitleOnly(boolean titleOnly) {
        this.titleOnly = titleOnly;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public boolean isPostedToday() {
        return postedToday;
    }

    public void setPostedToday(boolean postedToday) {
        this.postedToday = postedToday;
    }

    public List<Neighborhood> getNeighborhoods() {
        return neighborhoods;
    }

    public void setNeighborhoods(List<Neighborhood> neighborhoods) {
        this.neighborhoods = neighborhoods;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public Integer getSearchDistance() {
        return searchDistance;
    }

    public void setSearchDistance(Integer searchDistance) {
        this.searchDistance = searchDistance;
    }

    /**
     * Delegates with an empty postal and a null distance, so both options start unset and the
     * isEmpty checks work.
     */
    public Filter(boolean hasQuery, boolean titleOnly, boolean hasImage, boolean postedToday, List<Neighborhood> neighborhoods) {
        this(hasQuery, titleOnly, hasImage, postedToday, neighborhoods, "", null);
    }

    public Filter(boolean hasQuery, boolean titleOnly, boolean hasImage, boolean postedToday, List<Neighborhood> neighborhoods, String postal, Integer searchDistance) {
        this.hasQuery = hasQuery;
        this.titleOnly = titleOnly;
        this.hasImage = hasImage;
        this.postedToday = postedToday;
        this.neighborhoods = neighborhoods;

        this.postal = postal;
        this.searchDistance = searchDistance;
    }

    /**
     * Copies each field through its setter. The neighborhoods list is shared by reference, so
     * later changes to it show in both filters.
     */
    public void copyFrom(Filter other) {
        setHasQuery(other.isHasQuery());
        setTitleOnly(other.isTitleOnly());
        setHasImage(other.isHasImage());
        setPostedToday(other.isPostedToday());
        setNeighborhoods(other.getNeighborhoods());
        setPostal(other.getPostal());
        setSearchDistance(other.getSearchDistance());
    }


    /**
     * Factory used by clone. A subclass that overrides it makes clone return its own type; the
     * base version builds a plain Filter.
     */
    public Filter createFilter() {
        return new Filter();
    }

    @Override
    public Filter clone() {
        Filter res = createFilter();
        res.copyFrom(this);
        return res;
    }

    /**
     * True when no option that narrows results is set. titleOnly is left out, while hasQuery
     * counts even though it never reaches the URI.
     */
    public boolean isBrowsing() {
        return !isHasQuery() && !isHasImage() && !isPostedToday() && getNeighborhoods().isEmpty()
                && getSearchDistance() == null && getPostal().isEmpty();
    }

    /**
     * Gives labels in the same order as getNamedParameters; neighborhoods get no label.
     */
    public List<String> descriptions() {
        List<String> list = new ArrayList<>();

        if (isTitleOnly())
            list.add("Title only");

        if (isHasImage())
            list.add("Has image");

        if (isPostedToday())
            list.add("Posted today");

        if (getSearchDistance() != null)
            list.add(String.format("Distance: %d", getSearchDistance()));

        if (!getPostal().isEmpty())
            list.add(String.format("Postal: %s", getPostal()));

        return list;
    }

    /**
     * Always starts with srchType, using T for title-only and A otherwise, then appends each set
     * option. For example, titleOnly, hasImage, distance 5 and postal 12345 give
     * &srchType=T&hasPic=1&search_distance=5&postal=12345.
     */
    public String getRelativeUri() {
        String res = "&srchType=" + (isTitleOnly() ? "T" : "A");

        if (isHasImage())
            res += "&hasPic=1";

        if (isPostedToday())
            res += "&postedToday=1";

        // Each neighborhood becomes nh=<id>, joined by &, so ids 3 and 7 add &nh=3&nh=7.
        if (!getNeighborhoods().isEmpty())
            res += "&" + StreamSupport.stream(getNeighborhoods()).map((Neighborhood nh) -> "nh=" + nh.getId()).collect(Collectors.joining("&"));

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        if (getSearchDistance() != null)
            res += String.format(Locale.ENGLISH, "&search_distance=%d", getSearchDistance());

        if (!getPostal().isEmpty())
            res += "&postal=" + getPostal();


        return res;
    }

    /**
     * Hashes the same fragment that equals compares, so equal filters share a hash.
     */
    @Override
    public int hashCode() {
        return getRelativeUri().hashCode();
    }

    /**
     * A filter of any subclass equals another when their fragments match. Fields outside the
     * fragment, such as hasQuery, are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if (obj instanceof Filter) {
            Filter other = (Filter) obj;
            res = this == other || getRelativeUri().equals(other.getRelativeUri());
        }
        return res;
    }
}
