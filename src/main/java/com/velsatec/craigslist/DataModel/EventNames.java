/*
 * Event name keys; showToast is the canonical class name of ShowToastEvent, so moving or renaming
 * that class changes the key, while the others are fixed literals.
 */
package com.velsatec.craigslist.DataModel;

public class EventNames {
    public static final String showToast = ShowToastEvent.class.getCanonicalName();
    public static final String newAdsNotified = "newAdsNotified";
    public static final String favoriteChanged = "favoriteChanged";
    public static final String readStateChanged = "readStateChanged";
    public static final String searchViewed = "searchViewed";
    public static final String playStoryboard = "playStoryboard";
}
