/*
 * Maps a post status string to the color resource id used to show it, falling back to the unknown
 * color.
 */
package com.velsatec.craigslist.helpers;

import com.velsatec.craigslist.R;

import java.util.HashMap;

public class StatusColors {
    static HashMap<String, Integer> colors = new HashMap<String, Integer>(){{
        put("active", R.color.managed_post_active);
        put("flagged", R.color.managed_post_flagged);
        put("deleted", R.color.managed_post_deleted);
        put("expired", R.color.managed_post_expired);
        put("unknown", R.color.managed_post_unknown);
    }};

    public static int getStatusColor(String status) {
        // Lowercasing makes the match case-insensitive, so "Active" finds "active", while an
        // unlisted status such as "pending" gets the unknown color.
        String searchKey = status.toLowerCase();
        return colors.containsKey(searchKey)
                ? colors.get(searchKey)
                : colors.get("unknown");
    }
}
