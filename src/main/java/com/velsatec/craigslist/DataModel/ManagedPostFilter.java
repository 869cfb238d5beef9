/*
 * Holds the criteria for filtering a list of managed posts: an activity-type key, a category key,
 * a date string and free query text. Two lookup tables map those keys to display labels. The
 * no-argument constructor starts the two keys at "0", which the tables label "most recent" and
 * "any", and the date and query at empty strings. Equality and hashing compare all four criteria
 * by string value. So two filters built separately with the same settings count as the same
 * filter, for example as map keys or when checking whether the filter changed.
 */
package com.velsatec.craigslist.DataModel;

import java.util.HashMap;
import java.util.Map;

public class ManagedPostFilter {

    /**
     * Maps an activity-type key, as stored in activeType, to its label; "0" is the default set by
     * the no-argument constructor. It is built as an anonymous HashMap subclass with an instance
     * initializer, so each filter gets its own copy.
     */
    final Map<String, String> activeTypeNames = new HashMap<String, String>() {{
        put("0",        "most recent");
        put("active",   "active");
        put("inactive", "inactive");
        put("all",      "all");
    }};

    /**
     * Maps a category key, as stored in category, to its label; the keys are numeric strings and
     * "0" means any category. A lookup with a key not listed here returns null.
     */
    final Map<String, String> categoryNames = new HashMap<String, String>() {{
        put("0",    "any");
        put("1",    "apts/housing for rent");
        put("2",    "apts wanted");
        put("8",    "events");
        put("10",   "resumes");
        put("18",   "rooms & shares");
        put("19",   "rooms wanted");
        put("20",   "wanted - by owner");
        put("23",   "finance jobs");
        put("24",   "admin/office jobs");
        put("37",   "pets");
        put("40",   "office & commercial");
        put("41",   "parking & storage");
        put("42",   "barter");
        put("58",   "subfinal/temp wanted");
        put("65",   "housing swap");
        put("68",   "bicycles - by owner");
        put("76",   "computer services");
        put("77",   "creative services");
        put("96",   "electronics - by owner");
        put("99",   "vacation rentals");
        put("100",  "customer service jobs");
        put("105",  "real estate services");
        put("107",  "baby & kid stuff - by owner");
        put("110",  "computer gigs");
        put("114",  "creative gigs");
        put("119",  "boats - by owner");
        put("121",  "real estate wanted");
        put("122",  "auto parts - by owner");
        put("143",  "real estate - by owner");
        put("149",  "appliances - by owner");
        put("153",  "cell phones - by owner");
        put("158",  "cycle services");
        put("162",  "appliances - by dealer");
        put("165",  "cell phones - by dealer");
        put("167",  "electronics - by dealer");
        put("170",  "arts & crafts - by dealer");
        put("171",  "baby & kid stuff - by dealer");
        put("172",  "bicycles - by dealer");
        put("174",  "business/commercial - by dealer");
        put("176",  "clothing & accessories - by deal");
        put("178",  "farm & garden - by dealer");
    }};

    private String activeType;
    private String category;
    /**
     * Kept as a plain string; the no-argument constructor sets it to the empty string.
     */
    private String date;

    private String queryText;

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;

    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ManagedPostFilter () {
        this.activeType = "0";
        this.category = "0";
        this.date = "";
        this.queryText = "";
    }

    /**
     * Stores the arguments as given; equals and hashCode call methods on all four fields, so
     * callers pass non-null values.
     */
    public ManagedPostFilter (String activeType, String category, String date, String queryText) {
        this.activeType = activeType;
        this.category = category;
        this.date = date;
        this.queryText = queryText;
    }

    @Override
    public int hashCode() {
        // XOR of the four string hashes, matching equals, which compares the same four fields; two
        // filters with identical fields always get identical hashes.
        return activeType.hashCode() ^ category.hashCode() ^ date.hashCode() ^ queryText.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null or other types through instanceof, true at once for the same
        // instance, and otherwise compares the four fields pairwise with String.equals.
        return (o instanceof ManagedPostFilter) &&
                (this == o ||
                        (this.getActiveType().equals(((ManagedPostFilter)o).getActiveType()) &&
                                this.getCategory().equals(((ManagedPostFilter)o).getCategory()) &&
                                this.getDate().equals(((ManagedPostFilter)o).getDate()) &&
                                this.getQueryText().equals(((ManagedPostFilter)o).getQueryText())));
    }
}
