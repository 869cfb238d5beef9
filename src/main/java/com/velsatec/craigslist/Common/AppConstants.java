package com.velsatec.craigslist.Common;

public class AppConstants {
    /**
     * Categories whose posts are read from the RSS feed by default (setting "rssSorts").
     */
    public static final String[] sortFields = {"ggg", "jjj", "ppp"};
}
