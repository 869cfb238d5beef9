/*
 * String constants naming two ad placement values, each equal to its own field name.
 */
package com.velsatec.craigslist.DataModel;

public class AdMarketPlacementType {
    public static final String inlisting = "inlisting";
    public static final String instream = "instream";
}
