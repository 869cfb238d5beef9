/*
 * Implements AppSettings over a private SharedPreferences file named "Craigslist Settings" and a
 * RemoteConfig. Local values go through typed get/put helpers that take the default or value first
 * and the key second, and every put commits at once. Server-side values, such as rating thresholds
 * and feature switches, are read from the remote config by key. requestDeviceToken loads an app
 * key once, from preferences or over HTTP, and hands every caller the same cached task.
 */
package com.velsatec.craigslist.Services;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Common.AppConstants;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.RateState;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.AdsFlag;
import com.velsatec.craigslist.DataModel.ContactFetchMode;
import com.velsatec.craigslist.DataModel.FeatureFlag;
import com.velsatec.craigslist.DataModel.FeedType;
import com.velsatec.craigslist.DataModel.ItemDetailsDisplayMode;
import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;
import com.velsatec.craigslist.DataModel.PostItemDetailsPrefetchStrategy;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.MainApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsStore implements AppSettings
{
    private SharedPreferences prefs;
    /**
     * One editor made in the constructor serves every put; each put commits right away and ignores
     * commit's boolean result.
     */
    private SharedPreferences.Editor prefsEditor;
    private RemoteConfig remoteConfig;

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("Craigslist Settings", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Starts with a fresh RemoteConfig; setRemoteConfig can swap it, and every remote lookup
        // goes through the getter.
        setRemoteConfig(new RemoteConfig());
    }

    public int getInt(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    public double getDouble(double defaultValue, String key) {
        // Reads the stored long and reinterprets its bits as a double. The contains check makes a
        // missing key return the default, not the double whose bits are 0.
        return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0)) : defaultValue;
    }

    public String getString(String defaultValue, String key) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(boolean defaultValue, String key) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Dates live as epoch milliseconds under a long key; a missing key returns the default.
     */
    public Date getDate(Date defaultValue, String key) {
        return prefs.contains(key) ? new Date(prefs.getLong(key, 0)) : defaultValue;
    }

    public void putInt(int value, String key) {
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    public void putString(String text, String key) {
        prefsEditor.putString(key, text);
        prefsEditor.commit();
    }

    public void putBoolean(boolean flag, String key) {
        prefsEditor.putBoolean(key, flag);
        prefsEditor.commit();
    }

    public void putDate(Date date, String key) {
        // A null date throws here before anything is written.
        prefsEditor.putLong(key, date.getTime());
        prefsEditor.commit();
    }

    @Override
    public int getPostUsageCount() {
        return getInt(0, "postUsageCount");
    }

    @Override
    public void setPostUsageCount(int newValue) {
        putInt(newValue, "postUsageCount");
    }

    @Override
    public boolean getShowPersonals() {
        return getBoolean(true, "showPersonals");
    }

    @Override
    public void setShowPersonals(boolean newValue) {
        putBoolean(newValue, "showPersonals");
    }

    @Override
    public int getPostItemResultsPageSize() {
        // The default is 50 until setPostItemResultsPageSize writes the same key.
        return getInt(50, "postItemResultsPageSize");
    }

    @Override
    public void setPostItemResultsPageSize(int newValue) {
        putInt(newValue, "postItemResultsPageSize");
    }

    @Override
    public String getPreferredSite() {
        // Not read from the preferences: returns the device's ANDROID_ID from secure settings,
        // using the application context.
        return Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public Date getLastRatingPromptTime() {
        // Epoch 0 is returned when no prompt time was ever stored.
        return getDate(new Date(0L), "lastRatingPromptTime");
    }

    @Override
    public void setLastRatingPromptTime(Date newValue) {
        putDate(newValue, "lastRatingPromptTime");
    }

    @Override
    public int getEventCountForRatingPrompt() {
        return getInt(0, "eventCountForRatingPrompt");
    }

    @Override
    public void setEventCountForRatingPrompt(int newValue) {
        putInt(newValue, "eventCountForRatingPrompt");
    }

    @Override
    public RateState getRateState() {
        // The stored name goes through Enum.valueOf, so it must match a RateState constant
        // exactly, or an IllegalArgumentException is thrown. NotRated is used when nothing is
        // stored.
        return RateState.valueOf(getString(RateState.NotRated.toString(), "rateState"));
    }

    @Override
    public void setRateState(RateState newValue) {
        putString(newValue.toString(), "rateState");
    }

    @Override
    public Date getExpiryDate() {
        // Stored under "firstUseTime", with epoch 0 when unset.
        return getDate(new Date(0L), "firstUseTime");
    }

    @Override
    public void setExpiryDate(Date newValue) {
        putDate(newValue, "firstUseTime");
    }

    @Override
    public boolean getDeleteExpiredFavorites() {
        return getBoolean(false, "deleteExpiredFavorites");
    }

    @Override
    public void setDeleteExpiredFavorites(boolean newValue) {
        putBoolean(newValue, "deleteExpiredFavorites");
    }

    @Override
    public Map<String, String> getExtraSettings() {
        // The headers are stored as a JSON string map. When none are stored, a one-entry map is
        // returned with a Referer for the login page, passed through resolveHost.
        String headers = getString("", "accountAccessHeaders");
        return !headers.isEmpty() ? JsonBridge.parseStringMap(headers) : new HashMap<String, String>() {{
            put("Referer", resolveHost("https://accounts.craigslist.org/login"));
        }};
    }

    // "siteHost" (scheme://host[:port]) stands in for the host of the fixed URLs; empty keeps them as they are
    @Override
    public String resolveHost(String url) {
        String host = getString("", "siteHost");
        return host.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", host);
    }

    @Override
    public boolean getAllowLocationAccess() {
        return getBoolean(true, "allowLocationAccess");
    }

    @Override
    public void setAllowLocationAccess(boolean newValue) {
        putBoolean(newValue, "allowLocationAccess");
    }

    @Override
    public boolean isShowHiddenItems() {
        return getBoolean(true, "showHiddenItems");
    }

    @Override
    public void setShowHiddenItems(boolean newValue) {
        putBoolean(newValue, "showHiddenItems");
    }

    @Override
    public boolean getAutoLoadMore() {
        return getBoolean(true, "autoLoadMore");
    }

    @Override
    public void setAutoLoadMore(boolean newValue) {
        putBoolean(newValue, "autoLoadMore");
    }

    @Override
    public boolean isTermsAccepted() {
        return getBoolean(false, "isTermsOfUseAgreed");
    }

    @Override
    public void setTermsAccepted(boolean newValue) {
        putBoolean(newValue, "isTermsOfUseAgreed");
    }

    @Override
    public boolean isCensorPromptShown() {
        return getBoolean(false, "isCensorPersonalsImagePromptDisplayed");
    }

    @Override
    public void setCensorPromptShown(boolean newValue) {
        putBoolean(newValue, "isCensorPersonalsImagePromptDisplayed");
    }

    /**
     * Defaults: at most 5 HTML pages and 5 throttle slots, with 20 ms of throttle delay until
     * other values are stored.
     */
    @Override
    public int getMaxHtmlPages() {
        return getInt(5, "maxHtmlPages");
    }

    @Override
    public int getThrottleSlots() {
        return getInt(5, "throttleSlots");
    }

    @Override
    public double getThrottleMilliSeconds() {
        return getDouble(20.0D, "throttleMilliSeconds");
    }

    @Override
    public String getPostItemsUriTemplate() {
        // Placeholders {HOST}, {SUB_LOCATION} and {CATEGORY} are left for the URL builder to fill
        // in.
        return getString("{HOST}/search/{SUB_LOCATION}/{CATEGORY}", "postItemsUriTemplate");
    }

    @Override
    public String getMapItemsUriTemplate() {
        return getString("{HOST}/jsonsearch/{CATEGORY}/{SUB_LOCATION}?map=1", "mapItemsUriTemplate");
    }

    @Override
    public int getHtmlPostItemsPageSize() {
        return getInt(120, "htmlPostItemsPageSize");
    }

    @Override
    public int getRssPostItemsPageSize() {
        return getInt(25, "rssPostItemsPageSize");
    }

    @Override
    public boolean isUnlocked() {
        return getBoolean(false, "showImageUserOverride");
    }

    @Override
    public void setUnlocked(boolean newValue) {
        putBoolean(newValue, "showImageUserOverride");
    }

    @Override
    public String getUnlockCode() {
        return getString("yellow owl", "imageUserOverrideKeyword");
    }

    @Override
    public boolean isShowEnableLocationDialog() {
        return getBoolean(true, "showEnableLocationDialog");
    }

    @Override
    public void setShowEnableLocationDialog(boolean newValue) {
        putBoolean(newValue, "showEnableLocationDialog");
    }

    @Override
    public boolean getAutomaticallyFavoriteAfterReply() {
        return getBoolean(true, "automaticallyFavoriteAfterReply");
    }

    @Override
    public void setAutomaticallyFavoriteAfterReply(boolean newValue) {
        putBoolean(newValue, "automaticallyFavoriteAfterReply");
    }

    @Override
    public boolean getShowFavoritesInHomePage() {
        return getBoolean(true, "showFavoritesInHomePage");
    }

    @Override
    public void setShowFavoritesInHomePage(boolean newValue) {
        putBoolean(newValue, "showFavoritesInHomePage");
    }

    @Override
    public boolean isAutoFavoriteNoticeShown() {
        return getBoolean(false, "showedAutoFavoriteHint");
    }

    @Override
    public void setAutoFavoriteNoticeShown(boolean newValue) {
        putBoolean(newValue, "showedAutoFavoriteHint");
    }

    @Override
    public boolean getShowSearchesInHomePage() {
        return getBoolean(true, "showSearchesInHomePage");
    }

    @Override
    public void setShowSearchesInHomePage(boolean newValue) {
        putBoolean(newValue, "showSearchesInHomePage");
    }

    @Override
    public boolean isUnhideHintShown() {
        return getBoolean(false, "showedUnhideHint");
    }

    @Override
    public void setUnhideHintShown(boolean newValue) {
        putBoolean(newValue, "showedUnhideHint");
    }

    @Override
    public String getLastLoginUserName() {
        return getString("", "lastLoginUserName");
    }

    @Override
    public void setLastLoginUserName(String newValue) {
        putString(newValue, "lastLoginUserName");
    }

    @Override
    public int getHomePageIndex() {
        return getInt(0, "homePageIndex");
    }

    @Override
    public void setHomePageIndex(int newValue) {
        putInt(newValue, "homePageIndex");
    }

    @Override
    public FeedType getFeedType() {
        // The remote long is narrowed to int before mapping to FeedType.
        return FeedType.getEnum((int)getRemoteConfig().getLong("post_item_feed_type"));
    }

    @Override
    public String[] getRssSorts() {
        // Stored as one comma-joined string, with AppConstants.sortFields as the default. A stored
        // empty string splits into one empty element, not an empty array.
        return getString(TextUtils.join(",", AppConstants.sortFields), "rssSorts").split(",");
    }

    @Override
    public AdsFlag getAdsFlag() {
        // The enum settings in this stretch are stored as their rawValue ints and mapped back
        // through getEnum.
        return AdsFlag.getEnum(getInt(AdsFlag.None.rawValue, "adsFlag"));
    }

    @Override
    public ItemResultsDisplayMode getResultsDisplayMode() {
        return ItemResultsDisplayMode.getEnum(getInt(ItemResultsDisplayMode.List.rawValue, "itemResultsDisplayMode"));
    }

    @Override
    public void setResultsDisplayMode(ItemResultsDisplayMode newValue) {
        putInt(newValue.rawValue, "itemResultsDisplayMode");
    }

    @Override
    public ItemDetailsDisplayMode getDetailsDisplayMode() {
        return ItemDetailsDisplayMode.getEnum(getInt(ItemDetailsDisplayMode.Filled.rawValue, "itemDetailsDisplayMode"));
    }

    @Override
    public ContactFetchMode getContactFetchMode() {
        return ContactFetchMode.getEnum(getInt(ContactFetchMode.None.rawValue, "contactFetchMode"));
    }

    @Override
    public FeatureFlag getFeatureFlags() {
        return FeatureFlag.getEnum(getInt(FeatureFlag.ShowNewIcon.rawValue, "featureFlag"));
    }

    @Override
    public boolean isServerAlertEnabled() {
        return getBoolean(true, "isServerAlertEnabled");
    }

    @Override
    public long getDaysForFirstTimeRating() {
        return getRemoteConfig().getLong("number_of_days_for_first_time_rating");
    }

    @Override
    public long getEventsForFirstTimeRating() {
        return getRemoteConfig().getLong("number_of_events_for_first_time_rating");
    }

    @Override
    public long getDaysForRatingLater() {
        return getRemoteConfig().getLong("number_of_days_for_rating_later");
    }

    @Override
    public boolean isRatingPromptEnabled() {
        return getRemoteConfig().getBoolean("enable_rating_prompt");
    }

    @Override
    public boolean isMultiPhotoPickerEnabled() {
        return getRemoteConfig().getBoolean("enable_multi_photo_picker");
    }

    @Override
    public boolean isSearchAlertEnabled() {
        return getRemoteConfig().getBoolean("enable_search_alert");
    }

    @Override
    public int getTierValue(){
        return getInt(0, "alert_service_tier");
    }

    // the stored tier only ever increases
    @Override
    public void setMaxPostsPerPage(int maxSearches){
        // For example, with tier 2 stored, a call with 1 leaves 2 and a call with 3 stores 3.
        // getSavedSearchCount and getThumbnailSize read this tier.
        if (maxSearches > getTierValue())
            putInt(maxSearches, "alert_service_tier");
    }

    @Override
    public int getThumbnailSize() {
        // The remote key carries the current tier; tier 2 reads "number_of_max_alerts_for_tier2",
        // and the long is narrowed to int.
        String key = String.format("number_of_max_alerts_for_tier%d", getTierValue());
        return (int)getRemoteConfig().getLong(key);
    }

    @Override
    public int getAlertPollerPeriodInMinutes() {
        return (int) getRemoteConfig().getLong("alert_poller_period_in_minutes");
    }

    @Override
    public String getManagedPostFeedUriTemplate() {
        return getRemoteConfig().getString("managed_post_feed_uri_template");
    }

    @Override
    public boolean isLogoutWithCookieClear() {
        return getRemoteConfig().getBoolean("logout_with_cookie_clear");
    }

    @Override
    public String[] getBlockedWords(){
        String data = getRemoteConfig().getString("premium_alert_skus");
        // An empty remote string gives an empty array here, unlike getRssSorts; otherwise the
        // values are split on commas.
        return data.isEmpty() ? new String[0] : data.split(",");
    }

    @Override
    public boolean isAutoSave() {
        return getRemoteConfig().getBoolean("enable_premium_alert_purchase");
    }

    @Override
    public boolean isHttp2PatchEnabled() {
        return getRemoteConfig().getBoolean("enable_http2_patch");
    }

    @Override
    public boolean isMatisseEnabled() {
        return getRemoteConfig().getBoolean("enable_matisse");
    }

    @Override
    public boolean isThrottledQueueEnabled() {
        return getRemoteConfig().getBoolean("enable_throttled_queue");
    }

    @Override
    public boolean isPostItemResultsCheckCategoryEnabled() {
        return getRemoteConfig().getBoolean("enable_post_item_results_check_category");
    }

    @Override
    public boolean isUpgradeProEnabled() {
        return getRemoteConfig().getBoolean("enable_pro_purchase");
    }

    @Override
    public boolean isTabletLayout(){
        // setAutoSave writes this same "proLicensed" key, so its value is what isTabletLayout
        // returns, while isAutoSave reads a remote flag instead.
        return getBoolean(false, "proLicensed");
    }

    @Override
    public void setAutoSave(boolean newValue) {
        putBoolean(newValue, "proLicensed");
    }

    @Override
    public int getPrefetchCount(){
        return (int) getRemoteConfig().getLong("pro_license_alert_tier");
    }

    @Override
    public double getDetailsPrefetchDelaySeconds() { return getRemoteConfig().getDouble("post_item_details_prefetch_delay_in_secs"); }

    @Override
    public PostItemDetailsPrefetchStrategy getDetailsPrefetchStrategy() {
        int rawVal = (int) getRemoteConfig().getLong("post_item_details_prefetch_strategy");
        return PostItemDetailsPrefetchStrategy.getEnum(rawVal);
    }

    /**
     * The completion source is also the monitor object; it can complete only once, and the trySet
     * calls ignore any later attempt.
     */
    private TaskCompletionSource<String> publicKeyLock = new TaskCompletionSource<>();
    private Task<String> publicKeyTask = null;

    @Override
    public Task<String> requestDeviceToken() {
        // The lock makes sure only the first caller starts a load; every later caller gets the
        // same publicKeyTask, which may still be pending.
        synchronized (publicKeyLock) {
            if (publicKeyTask == null)
                // load app public key
            {
                // A key saved in preferences completes the task at once with no request.
                String key = getString("", "appPublicKey");
                if (key.isEmpty()) {
                    HttpClient httpClient = SessionHolder.getInstance().getContainer().getHttpClient();
                    try {
                        URL url = new URL(resolveHost("https://cloud-functions.example/getAppPublicKey"));
                        // The continuation runs after the lock has been released, so the task is
                        // assigned below before the request completes.
                        httpClient.get(url, null).continueWith(task -> {
                            String pkey = null;
                            if (Utilities.isCompletedSuccessfully(task)) {
                                try {
                                    HttpResult pkeyResp = (HttpResult) task.getResult();
                                    JSONObject json = new JSONObject(pkeyResp.getResponseString());
                                    pkey = json.getString("key");
                                    // Saving the key lets later instances take the preferences
                                    // path above.
                                    if (pkey != null && !pkey.isEmpty())
                                        putString(pkey, "appPublicKey");
                                } catch (Exception ex) {
                                }
                            }
                            // A failed request, a parse error or an empty key all fail the task.
                            // The task stays cached, so later calls on this instance return the
                            // same failed task.
                            if (pkey == null || pkey.isEmpty())
                                publicKeyLock.trySetError(new Exception("load app key error"));
                            else
                                publicKeyLock.trySetResult(pkey);
                            return null;
                        });
                    } catch (MalformedURLException ex) {
                        Log.e("SettingsStore", ex.getLocalizedMessage());
                    }
                } else {
                    publicKeyLock.trySetResult(key);
                }
                publicKeyTask = publicKeyLock.getTask();
            }
        }

        return publicKeyTask;
    }
}
