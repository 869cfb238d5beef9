package com.velsatec.craigslist.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryParams {
    public Map<String, String> getParams() {
        return params;
    }
    private Map<String, String> params = new HashMap<>();

    private List<Object> values = new ArrayList<>();

    public QueryParams(String filter) {
        this();
        this.parseQuery(filter);
    }

    public QueryParams() {
    }

    /**
     * Text after the first '?' is read as key=value pairs joined by '&'. Pairs without exactly one
     * '=' are dropped, so "a?x=1&y&z=2=3&w=" gives {x=1}. Results are added to the existing map
     * without clearing it, and a repeated key keeps its last value.
     */
    public void parseQuery(String filter) {
        int i = filter.indexOf("?");
        if (i >= 0) {
            filter = filter.substring(i + 1);
        }
        String[] paramGroups = filter.split("&");
        for(String pg: paramGroups) {
            String[] pair = pg.split("=");
            if (pair.length == 2) {
                String key = pair[0];
                String value = pair[1];
                getParams().put(key, value);
            }

        }
    }
}
