/*
 * Models a place in a hierarchy: site plus sublink form its URI and identity, and it may hold
 * child locations and neighborhoods. getDescendents recurses through the children, equals and
 * hashCode use only site and sublink, and the Parcelable members carry every field but the child
 * list.
 */
package com.velsatec.craigslist.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class Location implements Parcelable {
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String _value) {
        name = _value;
    }

    private String site = "";

    public String getSite() {
        return site;
    }

    public void setSite(String _value) {
        site = _value;
    }

    private String sublink = "";

    public String getSublink() {
        return sublink;
    }

    public void setSublink(String _value) {
        sublink = _value;
    }

    private String postlink = "";

    public String getPostlink() {
        return postlink;
    }

    public void setPostlink(String _value) {
        postlink = _value;
    }

    private List<Location> locations = new ArrayList<Location>();

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> _value) {
        locations = _value;
    }

    private List<Neighborhood> neighborhoods = new ArrayList<Neighborhood>();

    public List<Neighborhood> getNeighborhoods() {
        return neighborhoods;
    }

    public void setNeighborhoods(List<Neighborhood> _value) {
        neighborhoods = _value;
    }

    /**
     * Stores the lists as passed, without copying, so later changes by the caller show through;
     * site, sublink and both lists must not be null, since hasSite, equals, hashCode and the
     * has-methods call methods on them.
     */
    public Location(String _name, String _site, String _sublink, String _postLink, List<Location> _locations, List<Neighborhood> _neighborhoods) {
        name = _name;
        site = _site;
        sublink = _sublink;
        postlink = _postLink;
        locations = _locations;
        neighborhoods = _neighborhoods;
    }

    public Location(String _name, String _site, String _postLink, List<Location> _locations) {
        this(_name, _site, "", _postLink, _locations, new ArrayList<Neighborhood>());
    }

    /**
     * Builds a grouping node with no site, so hasSite is false and the full URI is empty.
     */
    public Location(String _name, List<Location> _locations) {
        this(_name, "", "", "", _locations, new ArrayList<Neighborhood>());
    }

    public boolean hasSite() {
        return (site.length() > 0);
    }

    public boolean hasChildren() {
        return (locations.size() > 0);
    }

    public boolean hasNeighborhoods() {
        return (neighborhoods.size() > 0);
    }

    /**
     * Yields all direct children first, then each child's own descendants in turn; for A with
     * children B and C, where B has D, the stream is B, C, D.
     */
    public Stream<Location> getDescendents() {
        return RefStreams.concat(StreamSupport.stream(getLocations()), StreamSupport.stream(getLocations()).flatMap(x -> x.getDescendents()));
    }

    /**
     * Concatenates site and sublink with no separator, e.g. site "s" and sublink "/t" give "s/t".
     */
    public String getFullUri() {
        return (String.format("%s%s", getSite(), getSublink()));
    }

    public String getId() {
        return getFullUri();
    }

    /**
     * Ignores name, post link and both lists, so two nodes with the same site and sublink are
     * equal even if their children differ.
     */
    public boolean equals(Object _obj) {
        if (_obj instanceof Location) {
            Location l = (Location) _obj;
            return getSite().equals(l.getSite()) && getSublink().equals(l.getSublink());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal objects share a hash.
        return getSite().hashCode() ^ getSublink().hashCode();
    }

    /**
     * Reads in the order writeToParcel writes: name, site, post link, sublink, neighborhoods;
     * locations keeps its empty initial list.
     */
    protected Location(Parcel in) {
        name = in.readString();
        site = in.readString();
        postlink = in.readString();
        sublink = in.readString();
        neighborhoods = new ArrayList<Neighborhood>();
        in.readList(neighborhoods, Neighborhood.class.getClassLoader());
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(site);
        dest.writeString(postlink);
        dest.writeString(sublink);
        dest.writeList(neighborhoods);
    }
}
