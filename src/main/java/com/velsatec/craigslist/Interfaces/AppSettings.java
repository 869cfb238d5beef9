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

	boolean getShowPersonals();

	void setShowPersonals(boolean value);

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

	boolean isUpgradeProEnabled();

	int getVersionCode();
	void setVersionCode(int value);

	int getFontSize();
	void setColumnCount(int value);

	RateState getRateState();
	void setRateState(RateState value);

	ContactFetchMode getContactFetchMode();

	PostItemDetailsPrefetchStrategy getDetailsPrefetchStrategy();
	void setDeleteExpiredFavorites(boolean value);

	boolean getDeleteExpiredFavorites();

	void setAutoSave(boolean value);

	int getHomePageIndex();
	void setHomePageIndex(int value);

	int getCacheSize();

	int getTimeoutSeconds();

	int getResultsPerPage();

	int getMaxPostsPerPage();

	boolean getAllowLocationAccess();
	void setAllowLocationAccess(boolean value);

	int getThumbnailSize();

	int getTierValue();

	void setMaxPostsPerPage(int value);

	String getImageQuality();

	String getUserAgent();

	String getUnlockCode();

	String getSignedInUserName();

	boolean isSearchAlertEnabled();

	boolean isTermsAccepted();
	void setNotificationsEnabled(boolean enabled);

	boolean getAutomaticallyFavoriteAfterReply();
	void setAutomaticallyFavoriteAfterReply(boolean value);

	boolean getAutoLoadMore();
	void setAutoLoadMore(boolean value);

	boolean isShowHiddenItems();
	void setShowHiddenItems(boolean value);

	boolean isAutoSave();

	boolean isAnalyticsEnabled();

	boolean isCompactMode();

	boolean isImageLoadingEnabled();

	boolean isSearchAlertsEnabled();

	boolean getShowFavoritesInHomePage();
	void setShowFavoritesInHomePage(boolean value);

	boolean getShowSearchesInHomePage();
	void setShowSearchesInHomePage(boolean value);

	boolean isBackgroundSync();

	boolean isAutoFavoriteNoticeShown();
	void setAutoFavoriteNoticeShown(boolean value);

	boolean isBrowsingWithoutCategory();
	void setPrefetchEnabled(boolean enabled);

	boolean isCensorPromptShown();
	void setCensorPromptShown(boolean value);

	boolean isUnlocked();
	void setUnlocked(boolean value);

	boolean isOfflineMode();

	boolean isPrivacyMode();

	int getAlertPollerPeriodInMinutes();

	boolean isMapEnabled();
	void setAnalyticsEnabled(boolean value);

	int getPrefetchCount();

	/**
	 * Times and durations come back as long; this interface fixes no unit.
	 */
	long getNextSyncTime();

	long getLastSyncTime();

	long getRatePromptThreshold();

	double getLatitudeOffset();

	double getDetailsPrefetchDelaySeconds();

	String[] getHiddenCategories();

	String[] getBlockedWords();

	/**
	 * The only asynchronous member; every other setting is read synchronously.
	 */
	bolts.Task<String> requestDeviceToken();

	Map<String, String> getExtraSettings();

	String resolveHost(String url);

	AdsFlag getAdsFlag();

	FeatureFlag getFeatureFlags();

}
