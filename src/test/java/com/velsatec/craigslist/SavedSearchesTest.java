package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import bolts.Task;

import com.android.billingclient.api.BillingClient;
import com.facebook.react.bridge.ReadableArray;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.React.SavedSearchesManager;
import com.velsatec.craigslist.Services.AlertPollerService;
import com.velsatec.craigslist.Services.SearchStore;
import com.velsatec.craigslist.ViewModels.SearchViewModel;
import com.velsatec.craigslist.Views.HomeActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest
{
	private static final String PORTLAND = AppRun.site() + "/portland", SEATTLE = AppRun.site() + "/seattle";

	/** A value of the remote settings (Services/RemoteConfig), as the remote service would send it. */
	static void remote(String key, String value)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** The home screen's "for sale" category, browsed: its results screen. */
	static ActivityController<Activity> browseForSale(ActivityController<HomeActivity> home)
	{
		((ViewGroup) AppRun.findByText("for sale").getParent()).getChildAt(2).performClick();
		AppRun.settle();
		ActivityController<Activity> results = AppRun.startNext(home.get());
		AppRun.settle();
		return results;
	}

	static void backHome(ActivityController<Activity> results, ActivityController<HomeActivity> home)
	{
		results.pause().stop().destroy();
		home.resume();
		((ViewGroup) home.get().getTabLayout().getChildAt(0)).getChildAt(2).performClick();
		AppRun.settle();
	}

	static List<Search> searches()
	{
		return AppRun.container().getSearchRepository().getAllSearches();
	}

	/** What the alert manager answers for the search: its new-post count (or an error for a search it does not hold). */
	static int newAds(Search search) throws InterruptedException
	{
		return AppRun.await(AppRun.container().getSearchStore().getNewPostCount(search.getId()));
	}

	/** A request to the site in the session of the cookie; answers the page. */
	static String request(String path, String cookie, String form) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(AppRun.site() + path).openConnection();
		connection.setRequestProperty("Cookie", cookie);
		if (form != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return in.next();
		}
	}

	@Test
	public void anAlertAddedFromResultsSurvivesARestartAndItsBadgeCountsNewerPostsUntilViewed() throws Exception
	{
		AppRun.firstRunDone(PORTLAND);
		ActivityController<HomeActivity> home = AppRun.startHome();
		ActivityController<Activity> results = browseForSale(home);
		AppRun.click("Add alert");
		AppRun.click("Save");
		Search search = searches().get(0);
		assertEquals(Arrays.asList(PORTLAND), search.getAlertLocations());
		assertEquals(0, newAds(search));

		// someone posts in portland through the site's forms
		String cookie = ((HttpURLConnection) new URL(AppRun.site() + "/login").openConnection()).getHeaderField("Set-Cookie").split(";")[0];
		request("/login", cookie, "email=bob%40example.com&password=bob-pass");
		Matcher posted = Pattern.compile("data-pid=\"(\\d+)\"").matcher(request("/portland/post", cookie, "category=fua&title=Oak+side+table&body=Like+new&price=75"));
		assertTrue(posted.find());

		results.pause().stop().destroy();
		home = AppRun.restartHome(home);
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/searches.json").exists());
		assertEquals(search.getId(), new SearchStore().getAllSearches().get(0).getId());
		((ViewGroup) home.get().getTabLayout().getChildAt(0)).getChildAt(2).performClick();
		AppRun.settle();
		SearchViewModel row = home.get().getViewModel().getSavedSearchesViewModel().getItems().get(0);
		assertEquals("1", row.getNewPostsString());
		assertNotNull(AppRun.findByText("1"));

		AppRun.click("Browse");
		results = AppRun.startNext(home.get());
		AppRun.settle();
		assertNotNull(AppRun.findByText("Oak side table"));
		assertEquals("", row.getNewPostsString());
		request("/account/post/" + posted.group(1), cookie, "action=delete");
	}

	@Test
	public void aSavedSearchTakesTheFilterScreensAnswerWithinTheAlertQuotaAndIsDeleted() throws Exception
	{
		remote("number_of_max_alerts_for_tier0", "1");
		AppRun.firstRunDone(PORTLAND, SEATTLE);
		ActivityController<HomeActivity> home = AppRun.startHome();
		ActivityController<Activity> results = browseForSale(home);
		AppRun.click("Save search");
		Search search = searches().get(0);
		assertFalse(search.isAlertEnabled());
		assertEquals(0, newAds(search));
		// the JS side reads every saved search, with an alert or not
		BridgeTest.JsPromise all = new BridgeTest.JsPromise();
		PostingTest.module(SavedSearchesManager.class).getAll(all);
		ReadableArray stored = (ReadableArray) all.await();
		assertEquals(1, stored.size());
		assertEquals(search.getId(), stored.getMap(0).getString("id"));
		assertEquals(0, stored.getMap(0).getArray("alertLocations").size());
		backHome(results, home);

		AppRun.click("Edit");
		String answer = "{'parameters':[{'name':'$category','values':['fua'],'formattedValue':'furniture'},{'name':'query','values':['oak'],'formattedValue':'oak'}],"
				+ "'displayName':'Oak furniture','alertEnabled':true,'alertLocations':%s}";
		Intent both = new Intent("com.velsatec.cplus.dismiss.EditSearchFilterView").putExtra("json", String.format(answer, "['" + PORTLAND + "','" + SEATTLE + "']"));
		RuntimeEnvironment.getApplication().sendBroadcast(both);
		AppRun.settle();
		assertNotNull(AppRun.findByText("You can have up to 1 search alerts and you have 2. Delete an alert to add a new one."));
		AppRun.click("Ok");
		assertEquals("Browse", search.getDisplayName());
		assertFalse(search.isAlertEnabled());

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(both.getAction()).putExtra("json", String.format(answer, "['" + PORTLAND + "']")));
		AppRun.settle();
		assertEquals("Oak furniture", search.getDisplayName());
		assertEquals("fua", search.getCategoryID());
		assertEquals("oak", search.getQueryFilter().getExtension().getQuery());
		assertEquals(Arrays.asList(PORTLAND), search.getAlertLocations());
		assertNotNull(AppRun.findByText("Oak furniture"));

		AppRun.click("Delete");
		assertEquals(0, searches().size());
		assertEquals(0, home.get().getViewModel().getSavedSearchesViewModel().getItems().size());
		Task<Integer> forgotten = AppRun.container().getSearchStore().getNewPostCount(search.getId());
		assertTrue(forgotten.waitForCompletion(10, TimeUnit.SECONDS) && forgotten.isFaulted());
	}

	@Test
	public void anAlertPastTheQuotaOffersPremiumAlertsWhichTheUnpaidPurchaseLeavesLocked() throws Exception
	{
		remote("number_of_max_alerts_for_tier0", "1");
		remote("enable_premium_alert_purchase", "true");
		remote("premium_alert_skus", "alerts.tier1");
		AppRun.firstRunDone(PORTLAND, SEATTLE);
		ActivityController<HomeActivity> home = AppRun.startHome();
		browseForSale(home);
		AppRun.click("Add alert");
		AppRun.click("Save");
		assertNotNull(AppRun.findByText("You can have up to 1 search alerts. Buy premium alerts to add more."));
		AppRun.click("Buy");
		assertEquals(0, AppRun.container().getAppSettings().getTierValue());
		assertEquals(0, BillingClient.newBuilder(home.get()).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().size());
		assertEquals(0, searches().size());
	}

	@Test
	public void theAlertPollerRunsItsHeadlessTaskEveryPeriod() throws Exception
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlertPollerService.class.getName(), job.getComponent().getClassName());

		Robolectric.buildService(AlertPollerService.class, job).create().startCommand(0, 1);
		Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlertPollerService.PollerHeadlessJsTaskService.class.getName(), task.getComponent().getClassName());
		assertEquals("AlertPoller", task.getStringExtra("jobKey"));
		assertEquals(60000L, task.getLongExtra("timeout", 0));
		ServiceController<AlertPollerService.PollerHeadlessJsTaskService> poller = Robolectric.buildService(AlertPollerService.PollerHeadlessJsTaskService.class, task);
		poller.create().startCommand(0, 1);
		AppRun.settle();
		assertTrue(shadowOf(poller.get()).isStoppedBySelf());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		assertEquals(AlertPollerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
