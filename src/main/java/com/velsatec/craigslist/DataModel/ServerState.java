/*
 * Holds settings read once from a server-supplied JSONObject, with one field and getter per
 * setting. The constructor does all the parsing. Five keys are read without a check and must be
 * present; every other key is checked with has() and leaves its field null when absent.
 * Integer-coded settings become enum constants through each enum's getEnum, nested header objects
 * become string maps through JsonBridge, and the RssSorts array becomes a String array. Most
 * fields are final, but feed type, ads flag, inline ad frequency and count, and log level also
 * have setters so they can be changed after parsing.
 */
package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.Common.JsonBridge;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerState {

    private final Integer parserSettingId;

    public Integer getParserSettingId() {
        return parserSettingId;
    }


    private final Integer announcementId;

    public Integer getAnnouncementId() {
        return announcementId;
    }


    private final Boolean useRssFeed;

    public Boolean getUseRssFeed() {
        return useRssFeed;
    }


    /**
     * Null when the payload has no FeedType key; otherwise holds the constant that getEnum returns
     * for the int code. setFeedType can replace it later.
     */
    private FeedType feedType;

    public FeedType getFeedType() {
        return feedType;
    }

    public void setFeedType(FeedType value) {
        feedType = value;
    }


    /**
     * Stays at Java's default null unless the AdsFlag key is present, because the constructor
     * assigns it only inside an if.
     */
    private AdsFlag adsFlag;

    public AdsFlag getAdsFlag() {
        return adsFlag;
    }

    public void setAdsFlag(AdsFlag value) {
        adsFlag = value;
    }


    private final ReactNativeFlag reactNativeFlag;

    public ReactNativeFlag getReactNativeFlag() {
        return reactNativeFlag;
    }


    /**
     * This explicit null is what remains when InlineAdsFreq is absent, because the constructor
     * skips the assignment rather than writing null.
     */
    private Integer inlineAdsFreq = null;

    public Integer getInlineAdsFreq() {
        return inlineAdsFreq;
    }

    public void setInlineAdsFreq(Integer inlineAdsFreq) {
        this.inlineAdsFreq = inlineAdsFreq;
    }


    /**
     * Filled from the key numInlineAdsResults, which, unlike the other keys, starts with a
     * lowercase letter; null when absent.
     */
    private Integer numInlineAdsResults = null;


    public Integer getNumInlineAdsResults() {
        return numInlineAdsResults;
    }

    public void setNumInlineAdsResults(Integer numInlineAdsResults) {
        this.numInlineAdsResults = numInlineAdsResults;
    }


    private final FeatureFlag featureFlag;

    public FeatureFlag getFeatureFlag() {
        return featureFlag;
    }


    private final String userAgent;

    public String getUserAgent() {
        return userAgent;
    }


    private final String logEvents;

    public String getLogEvents() {
        return logEvents;
    }


    private final String contextEvents;

    public String getContextEvents() {
        return contextEvents;
    }


    /**
     * Null unless LogLevel is in the payload; setLogLevel can also replace it after parsing.
     */
    private EventLevel logLevel = null;

    public EventLevel getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(EventLevel logLevel) {
        this.logLevel = logLevel;
    }


    private final String grouponAdsChannel;

    public String getGrouponAdsChannel() {
        return grouponAdsChannel;
    }


    private final Integer maxAllowedAlerts;

    public Integer getMaxAllowedAlerts() {
        return maxAllowedAlerts;
    }


    private final Integer pollingSilentInSeonds;

    public Integer getPollingSilentInSeonds() {
        return pollingSilentInSeonds;
    }


    private final Integer upgradeReminderFrequency;


    public Integer getUpgradeReminderFrequency() {
        return upgradeReminderFrequency;
    }

    /**
     * Built from the nested PostsAccessHeaders object; null when that key is absent, not an empty
     * map.
     */
    private final Map<String, String> postsAccessHeaders;

    public Map<String, String> getPostsAccessHeaders() {
        return postsAccessHeaders;
    }

    /**
     * Read from the JSON key AccountsAccessHeaders, which has one more s than the field name; null
     * when absent.
     */
    private final Map<String, String> accountAccessHeaders;

    public Map<String, String> getAccountAccessHeaders() {
        return accountAccessHeaders;
    }


    private final Integer maxHtmlPages;

    public Integer getMaxHtmlPages() {
        return maxHtmlPages;
    }


    private final Integer throttleSlots;

    public Integer getThrottleSlots() {
        return throttleSlots;
    }


    /**
     * Parsed with getDouble, so fractional values such as 12.5 are kept, unlike the Integer
     * settings.
     */
    private final Double throttleMilliSeconds;

    public Double getThrottleMilliSeconds() {
        return throttleMilliSeconds;
    }


    private final Double adCenterTimeoutInSecond;

    public Double getAdCenterTimeoutInSecond() {
        return adCenterTimeoutInSecond;
    }


    private final Boolean enableThumbOptimizationInDetails;

    public Boolean getEnableThumbOptimizationInDetails() {
        return enableThumbOptimizationInDetails;
    }


    private final Boolean enableOtherListingsInDetails;

    public Boolean getEnableOtherListingsInDetails() {
        return enableOtherListingsInDetails;
    }


    private final Boolean enableDetailsV2;

    public Boolean getEnableDetailsV2() {
        return enableDetailsV2;
    }


    private final Boolean enableInstruction;

    public Boolean getEnableInstruction() {
        return enableInstruction;
    }


    private final String postItemsUriTemplate;

    public String getPostItemsUriTemplate() {
        return postItemsUriTemplate;
    }


    private final String mapItemsUriTemplate;

    public String getMapItemsUriTemplate() {
        return mapItemsUriTemplate;
    }


    private final Integer htmlPostItemsPageSize;

    public Integer getHtmlPostItemsPageSize() {
        return htmlPostItemsPageSize;
    }


    private final InlineAdLabelMode inlineAdLabelMode;

    public InlineAdLabelMode getInlineAdLabelMode() {
        return inlineAdLabelMode;
    }


    private final Integer rssPostItemsPageSize;

    public Integer getRssPostItemsPageSize() {
        return rssPostItemsPageSize;
    }

    /**
     * Null when RssSorts is absent; otherwise holds the array elements in their JSON order. The
     * getter hands out this same array instance.
     */
    private final String[] rssSorts;

    public String[] getRssSorts() {
        return rssSorts;
    }

    private final String imageUserOverrideKeyword;

    public String getImageUserOverrideKeyword() {
        return imageUserOverrideKeyword;
    }


    private final Integer maxPollPages;

    public Integer getMaxPollPages() {
        return maxPollPages;
    }


    private final Integer maxPollItems;

    public Integer getMaxPollItems() {
        return maxPollItems;
    }


    private final Integer maxSeenItemsInSequence;

    public Integer getMaxSeenItemsInSequence() {
        return maxSeenItemsInSequence;
    }


    private final IpBlockRecoverPolicy ipBlockRecoverPolicy;

    public IpBlockRecoverPolicy getIpBlockRecoverPolicy() {
        return ipBlockRecoverPolicy;
    }


    private final Integer ipBlockBlackoutSeconds;

    public Integer getIpBlockBlackoutSeconds() {
        return ipBlockBlackoutSeconds;
    }


    private final EventTrackerProvider eventTrackerProvider;

    public EventTrackerProvider getEventTrackerProvider() {
        return eventTrackerProvider;
    }


    private final Integer favoriteCap;

    public Integer getFavoriteCap() {
        return favoriteCap;
    }

    private final Integer searchesCap;

    public Integer getSearchesCap() {
        return searchesCap;
    }

    private final Integer postingsCap;

    public Integer getPostingsCap() {
        return postingsCap;
    }

    private final Integer alertsCap;

    public Integer getAlertsCap() {
        return alertsCap;
    }

    private final Integer locationsCap;

    public Integer getLocationsCap() {
        return locationsCap;
    }


    /**
     * Parses every setting in a fixed order. Any JSONException, from a missing required key or a
     * value that cannot be converted, is rethrown unchecked, so a bad payload fails construction
     * instead of producing a partly built object.
     */
    public ServerState(JSONObject json) {
        try {
            // ParserSettingId, AnnouncementId and UseRssFeed, together with FeatureFlag and
            // UserAgent below, have no has() guard: if any of them is absent, the getter throws
            // JSONException and construction fails.
            parserSettingId = json.getInt("ParserSettingId");
            announcementId = json.getInt("AnnouncementId");
            useRssFeed = json.getBoolean("UseRssFeed");

            // Optional enum settings follow one pattern: when the key exists, its int code goes
            // through the enum's getEnum; otherwise the field is null.
            feedType = json.has("FeedType") ? FeedType.getEnum(json.getInt("FeedType")) : null;
            if (json.has("AdsFlag")) {
                adsFlag = AdsFlag.getEnum(json.getInt("AdsFlag"));
            }
            if(json.has("InlineAdsFreq"))
                inlineAdsFreq = json.getInt("InlineAdsFreq");
            if(json.has("numInlineAdsResults"))
                numInlineAdsResults = json.getInt("numInlineAdsResults");
            // Required, unlike the other enum settings: a payload without FeatureFlag throws here.
            featureFlag = FeatureFlag.getEnum(json.getInt("FeatureFlag"));
            userAgent = json.getString("UserAgent");
            logEvents = json.has("LogEvents") ? json.getString("LogEvents") : null;
            contextEvents = json.has("ContextEvents") ? json.getString("ContextEvents") : null;
            if(json.has("LogLevel")) {
                logLevel = EventLevel.getEnum(json.getInt("LogLevel"));
            }
            grouponAdsChannel = json.has("GrouponAdsChannel") ? json.getString("GrouponAdsChannel") : null;
            upgradeReminderFrequency = json.has("UpgradeReminderFrequency") ? json.getInt("UpgradeReminderFrequency") : null;
            // The nested object is serialized back to text and passed to
            // JsonBridge.parseStringMap; if the key is present but its value is not an object,
            // getJSONObject throws.
            postsAccessHeaders = json.has("PostsAccessHeaders") ? JsonBridge.parseStringMap(json.getJSONObject("PostsAccessHeaders").toString()) : null;
            reactNativeFlag = json.has("ReactNativeFlag") ? ReactNativeFlag.getEnum(json.getInt("ReactNativeFlag")) : null;
            accountAccessHeaders = json.has("AccountsAccessHeaders") ? JsonBridge.parseStringMap(json.getJSONObject("AccountsAccessHeaders").toString()) : null;
            maxAllowedAlerts = json.has("MaxAllowedAlerts") ? json.getInt("MaxAllowedAlerts") : null;
            pollingSilentInSeonds = json.has("PollingSilentInSeonds") ? json.getInt("PollingSilentInSeonds") : null;
            maxHtmlPages = json.has("MaxHtmlPages") ? json.getInt("MaxHtmlPages") : null;
            throttleSlots = json.has("ThrottleSlots") ? json.getInt("ThrottleSlots") : null;
            throttleMilliSeconds = json.has("ThrottleMilliSeconds") ? json.getDouble("ThrottleMilliSeconds") : null;
            adCenterTimeoutInSecond = json.has("AdCenterTimeoutInSecond") ? json.getDouble("AdCenterTimeoutInSecond") : null;
            enableThumbOptimizationInDetails = json.has("EnableThumbOptimizationInDetails") ? json.getBoolean("EnableThumbOptimizationInDetails") : null;
            enableOtherListingsInDetails = json.has("EnableOtherListingsInDetails") ? json.getBoolean("EnableOtherListingsInDetails") : null;
            enableDetailsV2 = json.has("EnableDetailsV2") ? json.getBoolean("EnableDetailsV2") : null;
            postItemsUriTemplate = json.has("PostItemsUriTemplate") ? json.getString("PostItemsUriTemplate") : null;
            mapItemsUriTemplate = json.has("MapItemsUriTemplate") ? json.getString("MapItemsUriTemplate") : null;
            htmlPostItemsPageSize = json.has("HtmlPostItemsPageSize") ? json.getInt("HtmlPostItemsPageSize") : null;
            rssPostItemsPageSize = json.has("RssPostItemsPageSize") ? json.getInt("RssPostItemsPageSize") : null;
            enableInstruction = json.has("EnableInstruction") ? json.getBoolean("EnableInstruction") : null;
            inlineAdLabelMode = json.has("InlineAdLabelMode") ? InlineAdLabelMode.getEnum(json.getInt("InlineAdLabelMode")) : null;
            // A JSON array arrives as JSONArray, which cannot be cast to String[] directly
            Object rssSortsValue = json.has("RssSorts") ? json.get("RssSorts") : null;
            // Arrays arrive as JSONArray and are copied element by element; for example, RssSorts
            // ["date","price"] gives a String[2] holding those two strings in order.
            if (rssSortsValue instanceof JSONArray) {
                JSONArray sortsArray = (JSONArray) rssSortsValue;
                // The target array is sized from length() up front, so each index from 0 to
                // length-1 is filled exactly once.
                String[] sorts = new String[sortsArray.length()];
                for (int index = 0; index < sortsArray.length(); index++) {
                    sorts[index] = sortsArray.getString(index);
                }
                rssSorts = sorts;
            } else {
                // Reached with null when RssSorts is absent, and casting null yields null.
                rssSorts = (String[]) rssSortsValue;
            }
            imageUserOverrideKeyword = json.has("ImageUserOverrideKeyword") ? json.getString("ImageUserOverrideKeyword") : null;
            maxPollPages = json.has("MaxPollPages") ? json.getInt("MaxPollPages") : null;
            maxPollItems = json.has("MaxPollItems") ? json.getInt("MaxPollItems") : null;
            maxSeenItemsInSequence = json.has("MaxSeenItemsInSequence") ? json.getInt("MaxSeenItemsInSequence") : null;
            ipBlockRecoverPolicy = json.has("IpBlockRecoverPolicy") ? IpBlockRecoverPolicy.getEnum(json.getInt("IpBlockRecoverPolicy")) : null;
            ipBlockBlackoutSeconds = json.has("IpBlockBlackoutSeconds") ? json.getInt("IpBlockBlackoutSeconds") : null;
            eventTrackerProvider = json.has("EventTrackerProvider") ? EventTrackerProvider.getEnum(json.getInt("EventTrackerProvider")) : null;
            favoriteCap = json.has("FavoriteCap") ? json.getInt("FavoriteCap") : null;
            searchesCap = json.has("SearchesCap") ? json.getInt("SearchesCap") : null;
            postingsCap = json.has("PostingsCap") ? json.getInt("PostingsCap") : null;
            alertsCap = json.has("AlertsCap") ? json.getInt("AlertsCap") : null;
            locationsCap = json.has("LocationsCap") ? json.getInt("LocationsCap") : null;
        }
        catch (JSONException ex) {
            // Wrapping keeps the constructor free of a checked throws clause, and the
            // JSONException stays available as the cause.
            throw new RuntimeException(ex);
        }
    }
}
