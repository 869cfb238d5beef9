package com.velsatec.craigslist;

import static com.velsatec.craigslist.AppRun.click;
import static com.velsatec.craigslist.AppRun.container;
import static com.velsatec.craigslist.AppRun.drawerItem;
import static com.velsatec.craigslist.AppRun.findByText;
import static com.velsatec.craigslist.AppRun.popupScreen;
import static com.velsatec.craigslist.AppRun.settle;
import static com.velsatec.craigslist.AppRun.site;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsatec.craigslist.Common.RateState;
import com.velsatec.craigslist.ViewModels.AboutViewModel;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;
import com.velsatec.craigslist.ViewModels.SettingsViewModel;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;
import com.velsatec.craigslist.ViewModels.TermsOfUseViewModel;
import com.velsatec.craigslist.Views.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	private static String locationsFile() throws Exception
	{
		return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/locations.json").toPath()), "UTF-8");
	}

	private static String locationButton(ActivityController<HomeActivity> home)
	{
		return ((TextView) home.get().findViewById(R.id.choose_locations)).getText().toString();
	}

	/** The screen the topmost popup shows, which the user then closes. */
	private static ScreenViewModelBase closePopup(HomeActivity home)
	{
		ScreenViewModelBase screen = popupScreen(home);
		ShadowDialog.getLatestDialog().dismiss();
		settle(300);
		return screen;
	}

	/** The message of the topmost message box, which the user then cancels. */
	private static void cancelMessage(String message)
	{
		assertNotNull(message, findByText(message));
		click("Cancel");
	}

	@Test
	public void aFreshStartShowsTheTermsUntilTheyAreAcceptedThenTheLocationSetup() throws Exception
	{
		AppRun.deviceAt(45.52, -122.68);
		ActivityController<HomeActivity> home = AppRun.startHome();
		ScreenViewModelBase terms = popupScreen(home.get());
		assertTrue(terms instanceof TermsOfUseViewModel);
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview);
		assertEquals(site() + "/about/terms.of.use.en", shadowOf(page).getLastLoadedUrl());

		ShadowDialog.getLatestDialog().onBackPressed();
		settle(300);
		assertSame(terms, popupScreen(home.get()));
		assertFalse(container().getAppSettings().isTermsAccepted());

		click("Accept");
		assertTrue(container().getAppSettings().isTermsAccepted());
		assertTrue(popupScreen(home.get()) instanceof SetupLocationsViewModel);
	}

	@Test
	public void theFirstRunOffersTheNearestCityAndTheNextStartKeepsIt() throws Exception
	{
		container().getAppSettings().setTermsAccepted(true);
		AppRun.deviceAt(45.52, -122.68);
		ActivityController<HomeActivity> home = AppRun.startHome();
		assertNotNull(findByText("Is portland your location?"));
		click("Yes");
		assertNull(popupScreen(home.get()));
		assertEquals("[\"" + site() + "/portland\"]", locationsFile());
		assertEquals("portland", locationButton(home));
		assertNotNull(findByText("for sale"));

		home = AppRun.restartHome(home);
		assertNull(popupScreen(home.get()));
		assertEquals("portland", locationButton(home));
	}

	@Test
	public void aCityWithSubareasIsPickedFromTheList() throws Exception
	{
		container().getAppSettings().setTermsAccepted(true);
		AppRun.deviceAt(37.79, -122.40);
		ActivityController<HomeActivity> home = AppRun.startHome();
		assertFalse(findByText("Done").isEnabled());
		click("all SF bay area");
		click("Done");
		assertNull(popupScreen(home.get()));
		assertEquals("[\"" + site() + "/sfbay\"]", locationsFile());
		assertEquals("SF bay area", locationButton(home));
	}

	@Test
	public void withNoCityNearTheSetupLeadsToTheLocationsEditor() throws Exception
	{
		container().getAppSettings().setTermsAccepted(true);
		AppRun.deviceAt(48.85, 2.35);
		ActivityController<HomeActivity> home = AppRun.startHome();
		assertNotNull(findByText(home.get().getString(R.string.setup_locations_empty)));
		click("Continue");
		assertTrue(popupScreen(home.get()) instanceof EditLocationsViewModel);
	}

	@Test
	public void eachDrawerItemAndMenuItemReachesItsScreenAndTheChosenTabIsKept() throws Exception
	{
		AppRun.firstRunDone(site() + "/sfbay");
		ActivityController<HomeActivity> home = AppRun.startHome();
		HomeActivity activity = home.get();
		assertEquals(List.of(), ShadowDialog.getShownDialogs());

		drawerItem(activity, R.id.menu_item_my_posts);
		cancelMessage("Please add a Craigslist account to view your posts, do you want to add one now?");
		drawerItem(activity, R.id.menu_item_post);
		cancelMessage("Posting needs a user account, do you want to add one now?");
		shadowOf(activity).clickMenuItem(R.id.menu_item_post);
		settle();
		cancelMessage("Posting needs a user account, do you want to add one now?");
		drawerItem(activity, R.id.menu_item_locations);
		assertTrue(closePopup(activity) instanceof EditLocationsViewModel);
		activity.findViewById(R.id.choose_locations).performClick();
		settle();
		assertTrue(closePopup(activity) instanceof EditLocationsViewModel);
		drawerItem(activity, R.id.menu_item_settings);
		assertTrue(closePopup(activity) instanceof SettingsViewModel);
		drawerItem(activity, R.id.menu_item_feedback);
		assertTrue(closePopup(activity) instanceof SendFeedbackViewModel);
		drawerItem(activity, R.id.menu_item_about);
		assertTrue(closePopup(activity) instanceof AboutViewModel);
		shadowOf(activity).clickMenuItem(R.id.menu_item_search);
		settle();
		assertTrue(closePopup(activity) instanceof SearchFilterViewModel);
		drawerItem(activity, R.id.menu_item_rate);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		assertEquals(RateState.Rated, container().getAppSettings().getRateState());
		drawerItem(activity, R.id.menu_item_updgade_pro);
		assertFalse(activity.getViewModel().isProLicensed());

		drawerItem(activity, R.id.menu_item_saved_searches);
		assertEquals(2, activity.getViewPager().getCurrentItem());
		drawerItem(activity, R.id.menu_item_home);
		assertEquals(0, activity.getViewPager().getCurrentItem());
		drawerItem(activity, R.id.menu_item_favorites);
		assertEquals(1, activity.getViewPager().getCurrentItem());

		home = AppRun.restartHome(home);
		assertEquals(1, home.get().getViewPager().getCurrentItem());
	}
}
