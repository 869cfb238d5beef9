/*
 * Declares the application's settings contract. Most entries are plain getters, some paired with
 * setters for values the user or app can change, while page sizes, throttling, URI templates,
 * rating thresholds and flag objects are read-only. requestDeviceToken is the one asynchronous
 * member and returns a bolts task.
 */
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
	FeedType getFeedType();

	boolean getShowPersonals();

	void setShowPersonals(boolean value);

	ItemResultsDisplayMode getResultsDisplayMode();

	void setResultsDisplayMode(ItemResultsDisplayMode value);

	String getMapItemsUriTemplate();

	void setLastLoginUserName(String value);

	/**
	 * Dates are java.util.Date, while the rating prompt's day and event counts below are long
	 * values.
	 */
	Date getLastRatingPromptTime();

	void setLastRatingPromptTime(Date value);

	String getPreferredSite();

	ItemDetailsDisplayMode getDetailsDisplayMode();

	int getPostItemResultsPageSize();

	void setPostItemResultsPageSize(int size);

	Date getExpiryDate();

	void setExpiryDate(Date value);

	boolean isMultiPhotoPickerEnabled();

	boolean isUpgradeProEnabled();

	/**
	 * Usage and event counters are int, while the rating thresholds declared further down return
	 * long.
	 */
	int getPostUsageCount();
	void setPostUsageCount(int value);

	int getEventCountForRatingPrompt();
	void setEventCountForRatingPrompt(int value);

	RateState getRateState();
	void setRateState(RateState value);

	ContactFetchMode getContactFetchMode();

	PostItemDetailsPrefetchStrategy getDetailsPrefetchStrategy();
	void setDeleteExpiredFavorites(boolean value);

	boolean getDeleteExpiredFavorites();

	/**
	 * Its matching getter, isAutoSave, is declared further down rather than beside it.
	 */
	void setAutoSave(boolean value);

	int getHomePageIndex();
	void setHomePageIndex(int value);

	int getMaxHtmlPages();

	int getThrottleSlots();

	int getHtmlPostItemsPageSize();

	int getRssPostItemsPageSize();

	boolean getAllowLocationAccess();
	void setAllowLocationAccess(boolean value);

	int getThumbnailSize();

	int getTierValue();

	void setMaxPostsPerPage(int value);

	String getManagedPostFeedUriTemplate();

	String getPostItemsUriTemplate();

	String getUnlockCode();

	String getLastLoginUserName();

	boolean isSearchAlertEnabled();

	boolean isTermsAccepted();
	void setTermsAccepted(boolean enabled);

	boolean getAutomaticallyFavoriteAfterReply();
	void setAutomaticallyFavoriteAfterReply(boolean value);

	boolean getAutoLoadMore();
	void setAutoLoadMore(boolean value);

	boolean isShowHiddenItems();
	void setShowHiddenItems(boolean value);

	boolean isAutoSave();

	boolean isUnhideHintShown();

	boolean isLogoutWithCookieClear();

	boolean isHttp2PatchEnabled();

	boolean isServerAlertEnabled();

	boolean getShowFavoritesInHomePage();
	void setShowFavoritesInHomePage(boolean value);

	boolean getShowSearchesInHomePage();
	void setShowSearchesInHomePage(boolean value);

	boolean isThrottledQueueEnabled();

	boolean isAutoFavoriteNoticeShown();
	void setAutoFavoriteNoticeShown(boolean value);

	boolean isPostItemResultsCheckCategoryEnabled();
	/**
	 * Its name matches isUnhideHintShown above, not the category check declared just before it.
	 */
	void setUnhideHintShown(boolean enabled);

	boolean isCensorPromptShown();
	void setCensorPromptShown(boolean value);

	boolean isUnlocked();
	void setUnlocked(boolean value);

	boolean isRatingPromptEnabled();

	boolean isMatisseEnabled();

	int getAlertPollerPeriodInMinutes();

	boolean isShowEnableLocationDialog();
	void setShowEnableLocationDialog(boolean value);

	int getPrefetchCount();

	/**
	 * The rating prompt's thresholds come back as long: days, or a count of events.
	 */
	long getDaysForRatingLater();

	long getDaysForFirstTimeRating();

	long getEventsForFirstTimeRating();

	/**
	 * Throttling and prefetch delays are doubles, so fractional values are possible, in the unit
	 * each name states.
	 */
	double getThrottleMilliSeconds();

	double getDetailsPrefetchDelaySeconds();

	/**
	 * Sort options and blocked words come back as String arrays; whether an empty array or null
	 * means none is left to the implementation.
	 */
	String[] getRssSorts();

	String[] getBlockedWords();

	/**
	 * The only asynchronous setting: the token arrives through a bolts task, so callers continue
	 * from it instead of reading a value at once.
	 */
	bolts.Task<String> requestDeviceToken();

	/**
	 * Extra settings are free-form string pairs beyond the typed getters above.
	 */
	Map<String, String> getExtraSettings();

	/**
	 * Takes a URL as a String and returns a String, not java.net.URL, so parsing is up to the
	 * implementation.
	 */
	String resolveHost(String url);

	AdsFlag getAdsFlag();

	FeatureFlag getFeatureFlags();

}
