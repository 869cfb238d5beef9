package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.Common.RateState;
import com.velsatec.craigslist.DataModel.AdsFlag;
import com.velsatec.craigslist.DataModel.ContactFetchMode;
import com.velsatec.craigslist.DataModel.FeatureFlag;
import com.velsatec.craigslist.DataModel.FeedType;
import com.velsatec.craigslist.DataModel.ItemDetailsDisplayMode;
import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;
import com.velsatec.craigslist.DataModel.PostItemDetailsPrefetchStrategy;

import java.util.Date;
import java.util.Map;

public interface AppSettings
{
	// User preferences and settings
	boolean isTabletLayout();
	/**
	 * Read-only settings have only a getter; settable ones declare a matching setter beside it.
	 */
	FeedType getFeedType();

	boolean isDarkTheme();

	void setDarkTheme(boolean value);

	ItemResultsDisplayMode getResultsDisplayMode();

	void setResultsDisplayMode(ItemResultsDisplayMode value);

	String getLastSearchQuery();

	void setLastSearchQuery(String value);

	/**
	 * Install and expiry dates are java.util.Date, while launch and sync times below are long
	 * values.
	 */
	Date getInstallDateValue();

	void setInstallDate(Date value);

	String getPreferredSite();

	ItemDetailsDisplayMode getDetailsDisplayMode();

	/**
	 * Counts and sizes are plain ints; this interface sets no range, so implementations decide the
	 * bounds.
	 */
	int getSearchLimit();

	void setSearchLimit(int size);

	Date getExpiryDate();

	void setExpiryDate(Date value);

	boolean isFirstLaunch();

	void setFirstLaunch(boolean value);

	int getVersionCode();
	void setVersionCode(int value);

	int getColumnCount();
	void setColumnCount(int value);

	RateState getRateState();
	void setRateState(RateState value);

	ContactFetchMode getContactFetchMode();

	PostItemDetailsPrefetchStrategy getDetailsPrefetchStrategy();
	void setLocationSharing(boolean enabled);

	boolean isLocationSharingEnabled();

	/**
	 * This setter sits apart from its getter, isSoundEnabled, further down.
	 */
	void setSoundEnabled(boolean enabled);

	int getLaunchCount();
	void setLaunchCount(int value);

	/**
	 * Minimum and latest version codes are read-only, unlike the current version code above.
	 */
	int getMinimumVersionCode();

	int getLatestVersionCode();

	int getAdRefreshInterval();

	int getMaxSavedSearches();

	int getPageSize();
	void setPageSize(int value);

	int getImageCacheSize();

	int getRatePromptLaunchCount();

	int getRatePromptDayCount();

	String getAppVersionName();

	String getUserAgent();

	String getAdUnitId();

	String getDeviceId();

	boolean isSoundEnabled();

	boolean isNotificationsEnabled();
	void setNotificationsEnabled(boolean enabled);

	boolean isVibrationEnabled();
	void setVibrationEnabled(boolean enabled);

	boolean isAutoRefreshEnabled();
	void setAutoRefreshEnabled(boolean enabled);

	boolean isShowImagesEnabled();
	void setShowImagesEnabled(boolean enabled);

	boolean isAdsEnabled();

	boolean isAnalyticsEnabled();

	boolean isCrashReportingEnabled();

	boolean isPostingEnabled();

	boolean isSearchAlertsEnabled();

	boolean isInfiniteScrollEnabled();
	void setInfiniteScrollEnabled(boolean enabled);

	boolean isMapViewEnabled();
	void setMapViewEnabled(boolean enabled);

	boolean isNearbySearchEnabled();

	boolean isHideReadPosts();
	void setHideReadPosts(boolean enabled);

	boolean isPrefetchEnabled();
	void setPrefetchEnabled(boolean enabled);

	boolean isDebugLoggingEnabled();
	void setDebugLoggingEnabled(boolean enabled);

	boolean isOnboardingCompleted();
	void setOnboardingCompleted(boolean value);

	boolean isRatePromptEnabled();

	boolean isOfflineModeEnabled();

	boolean isShareEnabled();

	boolean isWifiOnlyImages();
	void setWifiOnlyImages(boolean enabled);

	boolean isLegacyBrowserEnabled();

	/**
	 * Times and durations come back as long; this interface fixes no unit.
	 */
	long getLastLaunchTime();

	long getLastSyncTime();

	long getCacheDuration();

	double getSearchRadius();

	double getAdDisplayRatio();

	String[] getSupportedSites();

	String[] getRecentSites();

	/**
	 * The only asynchronous member; every other setting is read synchronously.
	 */
	bolts.Task<String> fetchAdvertisingId();

	Map<String, String> getRequestHeaders();

	AdsFlag getAdsFlag();

	FeatureFlag getFeatureFlag();

}
