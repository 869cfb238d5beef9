/*
 * Base map entry with a location, a posting date and the number of posts it represents.
 * MapPostItem fixes the count at one, while MapClusterItem takes it from its input.
 */
package com.velsatec.craigslist.DataModel;

import java.util.Date;

public class MapItem {
    private Geocoordinate coordinate;

    public Geocoordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Geocoordinate coordinate) {
        this.coordinate = coordinate;
    }

    private Date postedDate;

    public Date getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(Date postedDate) {
        this.postedDate = postedDate;
    }

    private int numPosts;

    public int getNumPosts() {
        return numPosts;
    }

    public void setNumPosts(int numPosts) {
        this.numPosts = numPosts;
    }

    /**
     * Stores the given references and count as they are, with no checks for null or for the range
     * of the count.
     */
    public MapItem(Geocoordinate coordinate, Date postedDate, int numPosts) {
        this.coordinate = coordinate;
        this.postedDate = postedDate;
        this.numPosts = numPosts;
    }
}
