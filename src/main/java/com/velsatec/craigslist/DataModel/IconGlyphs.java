/*
 * Single-character strings given as Unicode escapes in the private-use area, which has no standard
 * glyphs, so they appear as icons only in a font that defines those code points.
 */
package com.velsatec.craigslist.DataModel;

/**
 * The fields are compile-time String constants, so the compiler copies them into code that reads
 * them, and changing one means recompiling that code.
 */
public class IconGlyphs {
    public static final String neighborhood = "\ue602";
    public static final String location = "\ue60b";
    public static final String refresh = "\ue610";
    public static final String search = "\ue611";
    public static final String saveSearch = "\ue619";
    public static final String filledStar = "\ue61e";
    public static final String outlineStar = "\ue61d";
    public static final String flag = "\ue61c";
    public static final String delete = "\ue614";
    public static final String add = "\ue114";
    public static final String saveAlert = "\ue639";
    public static final String next = "\ue633";
    public static final String more = "\ue636";
    public static final String rate = "\ue644";
    public static final String expand = "\ue624";
    public static final String email = "\ue626";
    public static final String emailed = "\uf25c";
    public static final String share = "\ue62e";
    public static final String note = "\ued53";
    public static final String arrowDown = "\ue64c";
    public static final String arrowRight = "\ue64d";
    public static final String upgrade = "\ue93b";
    public static final String previous = "\ue634";
}
