/*
 * Maps each results display mode to the icon markup string shown for it, using a table filled once
 * when the class loads. getCommand returns null for any mode without an entry.
 */
package com.velsatec.craigslist.helpers;

import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;

import java.util.HashMap;
import java.util.Map;

public class DisplayModeCommands {
    private static Map<ItemResultsDisplayMode, String> commands = new HashMap<>();

    static {
        commands.put(ItemResultsDisplayMode.List, "{cmd-view-list}");
        commands.put(ItemResultsDisplayMode.Grid, "{cmd-view-grid}");
        commands.put(ItemResultsDisplayMode.Picture, "{cmd-view-agenda}");
        commands.put(ItemResultsDisplayMode.Map, "{cmd-map}");
        commands.put(ItemResultsDisplayMode.Album, "{cmd-view-dashboard}");
    }

    /**
     * A null mode also yields null, since the table has no null key.
     */
    public static String getCommand(ItemResultsDisplayMode mode) {
        return commands.get(mode);
    }
}
