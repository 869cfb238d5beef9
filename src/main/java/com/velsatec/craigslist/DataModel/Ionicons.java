/*
 * Holds one glyph string constant, named for the icon it draws.
 */
package com.velsatec.craigslist.DataModel;

public class Ionicons
{
    public static final String delete = "\uf4c5";
}
