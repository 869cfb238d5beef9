package com.velsatec.craigslist.Common;

/**
 * Image size names (width x height) passed to the image URL filter.
 */
public class ImageSizes {
    public static final String largeSize = "600x450";
    public static final String hugeSize = "1200x900";
}
