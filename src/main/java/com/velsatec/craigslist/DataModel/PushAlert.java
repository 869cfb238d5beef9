/*
 * Holds one alert subscription for a saved search on a single site. It is built either from a
 * key/value map or from explicit search fields, and toDictionary turns it back into a map. The
 * date fields start from minDateTime rather than null. Reading from a map tolerates missing or
 * wrongly typed optional keys by falling back to defaults. Equality and hashing use only the
 * fields that define the search, not the id, timestamps, counters, platform data or version.
 */
package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.Common.Utilities;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class PushAlert {
    /**
     * Starts empty so toDictionary leaves out the "id" key until an id is set.
     */
    private String id = "";
    private String searchName;
    private String searchId;
    private String clientId;
    private String category;
    private String site;
    private String locations = "";
    private String query;
    private String filter;
    /**
     * Field initializers run before either constructor body, so each date keeps this value unless
     * the constructor or a setter replaces it.
     */
    private Date lastPingTime = minDateTime();
    private Date lastPollTime = minDateTime();
    private Boolean enabled;
    private Integer newAds = 0;
    private PlatformType platformType = PlatformType.Android;
    private String platformVersion = "";
    private Date bookmarkTime = minDateTime();
    /**
     * Read from and written to the "__version" key; while empty, toDictionary leaves that key out.
     */
    private String version = "";

    /**
     * Only day, month and year are set on a calendar taken from the current clock, so the hour,
     * minute, second and millisecond differ between calls. Calendar.MONTH is zero-based, so the
     * value 1 picks the second month.
     */
    private static Date minDateTime() {
        Calendar c = GregorianCalendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH,1);
        c.set(Calendar.MONTH, 1);
        c.set(Calendar.YEAR, 1980);
        return c.getTime();
    }

    /**
     * Keys such as id, searchId, clientId, category, query and filter are cast directly, so a
     * value of another type throws ClassCastException. Optional keys go through instanceof checks
     * and fall back to "", false or 0 when they are missing or of the wrong type.
     */
    public PushAlert(Map<String, Object> _self) {
        id = (String)_self.get("id");
        searchId = (String)_self.get("searchId");
        searchName = _self.get("searchName") instanceof String
                ? (String)_self.get("searchName")
                : "";
        clientId = (String)_self.get("clientId");
        category = (String)_self.get("category");
        this.site = _self.get("site") instanceof String
                ? (String)_self.get("site") : "";
        this.locations = _self.get("locations") instanceof String
                ? (String)_self.get("locations") : "";
        query = (String)_self.get("query");
        filter = (String)_self.get("filter");
        enabled = _self.get("enabled") instanceof Boolean
                ? (Boolean)_self.get("enabled") : false;
        newAds = _self.get("newAds") instanceof Integer
                ? (Integer)_self.get("newAds") : 0;
        platformVersion = _self.get("platformVersion") instanceof String
                ? (String)_self.get("platformVersion") : "";

        // A date may arrive as a Date object or as a string; these locals capture only the Date
        // form and are null otherwise.
        Date lastPingTime = _self.get("lastPingTime") instanceof Date
                ? (Date)_self.get("lastPingTime") : null;
        Date lastPollTime = _self.get("lastPollTime") instanceof Date
                ? (Date)_self.get("lastPollTime") : null;
        Date bookmarkTime = _self.get("bookmarkTime") instanceof Date
                ? (Date)_self.get("bookmarkTime") : null;

        // A Date is used as is and a String is parsed. Any other value, including a missing key,
        // leaves the minDateTime set by the field initializer. A parse failure reported as
        // IllegalArgumentException also falls back to minDateTime.
        if (lastPingTime != null) {
            this.lastPingTime = lastPingTime;
        } else if (_self.get("lastPingTime") instanceof String) {
            try {
                this.lastPingTime = Utilities.parseDate((String)_self.get("lastPingTime"));
            } catch (IllegalArgumentException e) {
                this.lastPingTime = minDateTime();
            }
        }

        if (lastPollTime != null) {
            this.lastPollTime = lastPollTime;
        } else if (_self.get("lastPollTime") instanceof String) {
            try {
                this.lastPollTime = Utilities.parseDate((String)_self.get("lastPollTime"));
            } catch (IllegalArgumentException e) {
                this.lastPollTime = minDateTime();
            }
        }

        if (bookmarkTime != null) {
            this.bookmarkTime = bookmarkTime;
        } else if (_self.get("bookmarkTime") instanceof String) {
            try {
                this.bookmarkTime = Utilities.parseDate((String)_self.get("bookmarkTime"));
            } catch (IllegalArgumentException e) {
                this.bookmarkTime = minDateTime();
            }
        }

        version = _self.get("__version") instanceof String
                ? (String)_self.get("__version") : "";
    }

    /**
     * Builds a new alert with no id yet, so toDictionary omits "id". Locations, dates, newAds,
     * platform type and version keep their field defaults, and platformVersion comes from the
     * running app's version.
     */
    public PushAlert(String clientId, String searchId, String searchName, String category, String site, String query, String filter, boolean isEnabled) {
        super();

        this.clientId = clientId;
        this.searchId = searchId;
        this.searchName = searchName;
        this.category = category;
        this.site = site;
        this.query = query;
        this.filter = filter;
        this.enabled = isEnabled;
        this.platformVersion = Utilities.getAppVersion();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Date getLastPingTime() {
        return lastPingTime;
    }

    public void setLastPingTime(Date lastPingTime) {
        this.lastPingTime = lastPingTime;
    }

    public Date getLastPollTime() {
        return lastPollTime;
    }

    public void setLastPollTime(Date lastPollTime) {
        this.lastPollTime = lastPollTime;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getNewAds() {
        return newAds;
    }

    public void setNewAds(Integer newAds) {
        this.newAds = newAds;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public Date getBookmarkTime() {
        return bookmarkTime;
    }

    public void setBookmarkTime(Date bookmarkTime) {
        this.bookmarkTime = bookmarkTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Writes every field, except that "id" and "__version" appear only when non-empty.
     * platformType goes out as its integer rawValue. The three dates go out as Date objects, which
     * the map constructor accepts back directly without parsing.
     */
    public Map<String, Object> toDictionary() {
        Map<String, Object> ret = new HashMap<>();
        if(!getId().isEmpty()) {
            ret.put("id", getId());
        }
        ret.put("searchId", getSearchId());
        ret.put("searchName", getSearchName());
        ret.put("clientId", getClientId());
        ret.put("category", getCategory());
        ret.put("site", getSite());
        ret.put("locations", getLocations());
        ret.put("query", getQuery());
        ret.put("filter", getFilter());
        ret.put("enabled", getEnabled());
        ret.put("newAds", getNewAds());
        ret.put("platformType", getPlatformType().rawValue);
        ret.put("platformVersion", getPlatformVersion());
        ret.put("lastPingTime", getLastPingTime());
        ret.put("lastPollTime", getLastPollTime());
        ret.put("bookmarkTime", getBookmarkTime());
        if(!getVersion().isEmpty()) {
            ret.put("__version", getVersion());
        }
        return ret;
    }

    /**
     * XOR of the same nine fields that equals compares, so equal alerts always hash alike. Id,
     * dates, newAds, platform fields and version take no part.
     */
    @Override
    public int hashCode() {
        return getSearchId().hashCode() ^
                getSearchName().hashCode() ^
                getClientId().hashCode() ^
                getCategory().hashCode() ^
                getSite().hashCode() ^
                getLocations().hashCode() ^
                getQuery().hashCode() ^
                getFilter().hashCode() ^
                getEnabled().hashCode();
    }

    /**
     * Two alerts that differ only in id, timestamps, new-ad count or platform data compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if(!(other instanceof PushAlert))
            return false;
        PushAlert otherPushAlert = (PushAlert)other;
        return getSearchId().equals(otherPushAlert.getSearchId()) &&
                getSearchName().equals(otherPushAlert.getSearchName()) &&
                getClientId().equals(otherPushAlert.getClientId()) &&
                getCategory().equals(otherPushAlert.getCategory()) &&
                getSite().equals(otherPushAlert.getSite()) &&
                getLocations().equals(otherPushAlert.getLocations()) &&
                getQuery().equals(otherPushAlert.getQuery()) &&
                getFilter().equals(otherPushAlert.getFilter()) &&
                getEnabled().equals(otherPushAlert.getEnabled());
    }
}
