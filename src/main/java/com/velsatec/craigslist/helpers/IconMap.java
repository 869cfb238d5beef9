/*
 * Looks up the icon markup string for a category code in a fixed table, and codes not in the table
 * return null.
 */
package com.velsatec.craigslist.helpers;

import java.util.HashMap;

public class IconMap {
    static private final HashMap<String, String> icons = new HashMap<String, String>() {{
        put("ccc", "{sio-community}");
        put("sss", "{sio-saletag}");
        put("ggg", "{sio-dollar}");
        put("hhh", "{sio-house}");
        put("jjj", "{sio-handbag}");
        put("ppp", "{sio-heart}");
        put("bbb", "{sio-tools}");
        // Two codes share the same resume icon.
        put("res", "{sio-resume}");
        put("rrr", "{sio-resume}");
    }};

    public static String getIcon(String category) {
        return icons.get(category);
    }
}
