/*
 * Runs in-app purchases and turns their results into settings changes. The product id list comes
 * from settings, and the settings tier value picks the next product to buy. BillingManager reports
 * purchases back through onPurchasesUpdated. That method raises the stored level to the highest
 * product bought and tells the search store. showScreen buys "craigslist.pro", while refresh buys
 * the product at the current tier.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.SearchStore;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class LicenseService implements ScreenController, BillingManager.BillingListener
{
	private final List<String> productIds;
	public List<String> getProductIds() { return productIds; }

	private BillingManager billing;
	public BillingManager getBilling() { return billing; }

	private final AppSettings settings;
	public AppSettings getSettings()
	{
		return settings;
	}

	private final SearchStore listener;
	public SearchStore getListener() { return listener; }

	public LicenseService(AppSettings settings, SearchStore listener)
	{
		this.settings = settings;
		this.listener = listener;

		// Position in this list is the upgrade level: when getTierValue() is n, the product at
		// index n is the next purchase.
		productIds = Arrays.asList(settings.getBlockedWords());
		// Passes this object as the billing listener, so purchase results arrive in
		// onPurchasesUpdated.
		billing = new BillingManager(MainApplication.getAppContext(), this, settings);

	}

	/**
	 * Starts the purchase of the pro version unless it is already unlocked.
	 */
	@Override
	public void showScreen(ScreenViewModelBase screen)
	{
		// The purchase starts only when canNavigateBack() is false, which here means
		// settings.isTabletLayout() is false. It runs against whatever activity is current at call
		// time.
		if (!this.canNavigateBack())
			this.getBilling().launchPurchase(BaseActivity.currentActivity, "craigslist.pro", "inapp");
	}

	@Override
	public boolean canNavigateBack()
	{
		return getSettings().isTabletLayout();
	}

	@Override
	public Task<Boolean> confirmAction(String actionName, int messageId, ScreenViewModelBase currentScreen)
	{
		// Every confirmation resolves at once to true, whatever action, message or screen is
		// given.
		return Task.forResult(true);
	}

	@Override
	public boolean isVisible() {
		// Zero or a negative tier value hides this controller.
		return getSettings().getTierValue() > 0;
	}

	@Override
	public boolean isActive()
	{
		//	upgrades left?
		int imageQuality = getSettings().getTierValue();
		// Both conditions must hold. For example, with three product ids and a tier value of 3,
		// this is false even when isAutoSave() is true.
		return getSettings().isAutoSave() && imageQuality < getProductIds().size();
	}

	@Override
	public void refresh() {
		int imageQuality = getSettings().getTierValue();
		// With 3 product ids and getTierValue() of 1, this buys the id at index 1; at 3 or more
		// nothing is launched.
		if (imageQuality < getProductIds().size()) {
			getBilling().launchPurchase(BaseActivity.currentActivity,
							getProductIds().get(imageQuality),
							"inapp");
		}
	}

	@Override
	public void reset() {

	}

	@Override
	public void onPurchasesUpdated(List<com.android.billingclient.api.Purchase> purchases) {
		// The new level can only go up. Ids not in getProductIds() do not affect it, apart from
		// the "craigslist.pro" case below.
		int imageQuality = getSettings().getTierValue();
		int newQuality = imageQuality;

		for (com.android.billingclient.api.Purchase purchase : purchases) {
			// With product ids [a, b, c] and a purchase of c, the index is 2, so the level becomes
			// at least 3.
			int productIndex = getProductIds().indexOf(purchase.getSku());
			if (productIndex != -1)
				newQuality = Math.max(newQuality, productIndex + 1);

			// The pro purchase also turns auto-save on and lifts the level to at least
			// getPrefetchCount().
			if (purchase.getSku().equals("craigslist.pro")) {
				getSettings().setAutoSave(true);
				newQuality = Math.max(newQuality, getSettings().getPrefetchCount());
			}
			Log.d("LicenseService", purchase.getSku());
		}

		// Nothing is stored or deleted unless some purchase raised the level. For example, with
		// tier 1 and a purchase at index 2, setMaxPostsPerPage(3) is called and the search with id
		// 1 is deleted.
		if (newQuality > imageQuality) {
			getSettings().setMaxPostsPerPage(newQuality);

			getListener().deleteSearchById(imageQuality);
		}
	}
}
