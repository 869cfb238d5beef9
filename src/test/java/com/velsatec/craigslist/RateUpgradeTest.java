package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velsatec.craigslist.Common.RateState;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;
import com.velsatec.craigslist.Views.HomeActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUpgradeTest
{
	/** Sets a value of the remote settings, as the service would send it. */
	private static void remote(String key, String value)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", 0).edit().putString(key, value).commit();
	}

	@Test
	public void rateOpensTheStorePageAndKeepsTheState() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		AppRun.drawerItem(home, R.id.menu_item_rate);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
		assertEquals(RateState.Rated, SettingsTest.afterRestart().getRateState());
	}

	@Test
	public void thePromptWaitsForTheRemoteSwitchTheDaysSinceFirstUseAndTheEvents() throws Exception
	{
		AppSettings settings = AppRun.container().getAppSettings();
		assertTrue(System.currentTimeMillis() - settings.getExpiryDate().getTime() < 60000);
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();

		remote("enable_rating_prompt", "false");
		Utilities.maybeShowRatePrompt(home.getViewModel());
		assertEquals(0, settings.getEventCountForRatingPrompt());
		remote("enable_rating_prompt", "true");
		for (int i = 0; i < 11; i++) {
			Utilities.maybeShowRatePrompt(home.getViewModel());
		}
		AppRun.settle();
		assertNull(AppRun.findByText("Needs some work"));

		settings.setExpiryDate(new Date(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L));
		Utilities.maybeShowRatePrompt(home.getViewModel());
		AppRun.settle();
		AppRun.findByText("Needs some work").performClick();
		AppRun.settle();
		assertTrue(AppRun.popupScreen(home) instanceof SendFeedbackViewModel);
		assertEquals(RateState.Feedback, settings.getRateState());
		assertEquals(12, SettingsTest.afterRestart().getEventCountForRatingPrompt());
	}

	@Test
	public void upgradeAndTierPurchasesGoToBillingWhichLeavesThemUnpaid() throws Exception
	{
		remote("premium_alert_skus", "alerts.tier1,alerts.tier2");
		remote("enable_premium_alert_purchase", "true");
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		AppRun.drawerItem(home, R.id.menu_item_updgade_pro);
		assertFalse(home.getViewModel().isProLicensed());

		ScreenController license = AppRun.container().getScreenController();
		assertTrue(license.isActive());
		Utilities.showAlertQuotaDialog(license, AppRun.container().getDialogService(), AppRun.container().getAppSettings(), 5);
		AppRun.settle();
		AppRun.findByText(home.getString(R.string.button_buy)).performClick();
		AppRun.settle();
		SettingsStore stored = SettingsTest.afterRestart();
		assertFalse(stored.isTabletLayout());
		assertEquals(0, stored.getTierValue());
		assertFalse(license.isVisible());
	}

	@Test
	public void theProAndTierChecksReadTheLicenceAndTierKeys() throws Exception
	{
		remote("premium_alert_skus", "alerts.tier1,alerts.tier2");
		remote("enable_premium_alert_purchase", "true");
		remote("enable_pro_purchase", "false");
		SettingsStore settings = (SettingsStore) AppRun.container().getAppSettings();
		settings.putBoolean(true, "proLicensed");
		settings.putInt(2, "alert_service_tier");
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		assertEquals(-1, home.getNavigationDrawer().getPosition(R.id.menu_item_updgade_pro));
		assertTrue(home.getViewModel().isProLicensed());
		ScreenController license = AppRun.container().getScreenController();
		assertTrue(license.isVisible());
		assertFalse(license.isActive());
	}
}
