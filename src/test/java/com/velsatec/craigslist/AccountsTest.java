package com.velsatec.craigslist;

import static com.velsatec.craigslist.AppRun.click;
import static com.velsatec.craigslist.AppRun.container;
import static com.velsatec.craigslist.AppRun.findByText;
import static com.velsatec.craigslist.AppRun.settle;
import static com.velsatec.craigslist.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.react.ReactRootView;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.React.PostingManager;
import com.velsatec.craigslist.Services.OkHttpFetcher;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;
import com.velsatec.craigslist.Views.AccountPostsActivity;
import com.velsatec.craigslist.Views.HomeActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest
{
	/** A site of its own, so that the posts these tests change stay as they are for the other tests. */
	private static SiteServer server;
	static String site;

	@BeforeClass
	public static void startSite() throws Exception
	{
		server = SiteServer.start(0);
		site = "http://127.0.0.1:" + server.getPort();
	}

	@AfterClass
	public static void stopSite()
	{
		server.stop();
	}

	/** The cookie jar's memory outlives a test here (a static of the app's), while the preferences that go with it do not. */
	@Before
	public void clearCookies()
	{
		OkHttpFetcher.getCookieJar().clear();
	}

	/** What a run sets: the account-posts template and the logout kind (remote settings), the host of the fixed URLs. */
	static void pointAccountsAt(String site, boolean logoutWithCookieClear)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", 0).edit()
				.putString("managed_post_feed_uri_template", site + "/account?page=%d&filter_cat=%s&filter_active=%s&filter_date={FILTER_DATE}")
				.putString("logout_with_cookie_clear", String.valueOf(logoutWithCookieClear)).commit();
		((SettingsStore) container().getAppSettings()).putString(site, "siteHost");
	}

	/** Opens the drawer's account list (the drawer without its slide, which never runs here) and clicks an entry of it. */
	static void chooseInHeader(ActivityController<HomeActivity> home, String entry)
	{
		home.get().getNavigationDrawer().getDrawerLayout().openDrawer(Gravity.START, false);
		settle(300);
		if (findByText(home.get().getWindow().getDecorView(), "Add Account") == null) {
			click(container().getAppState().getActiveUser() == null ? "anonymous" : container().getAppState().getActiveUser());
		}
		click(entry);
	}

	/** The LoginView screen's answer. */
	static void logIn(String user, String password)
	{
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.velsatec.cplus.dismiss.LoginView")
				.putExtra("json", "{\"parameters\":{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}}"));
		settle(500);
	}

	/** Home with these accounts (user@example.com / user-pass) added from the drawer header, the first one selected. */
	static ActivityController<HomeActivity> homeWithAccounts(String... users) throws Exception
	{
		AppRun.firstRunDone("http://127.0.0.1/sfbay");
		ActivityController<HomeActivity> home = AppRun.startHome();
		pointAccountsAt(site, true);
		for (String user : users) {
			chooseInHeader(home, "Add Account");
			logIn(user + "@example.com", user + "-pass");
		}
		return home;
	}

	static List<String> accounts()
	{
		List<String> names = new ArrayList<>();
		for (UserAccount account : container().getUserAccountStore().getAccounts()) {
			names.add(account.getUserName() + "/" + account.getPassword());
		}
		return names;
	}

	/** The launch properties of the React Native screen an activity shows. */
	static Bundle launchProperties(Activity activity)
	{
		return ((ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAppProperties();
	}

	@Test
	public void accountsAreAddedSelectedManagedAndKeptOverARestart() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts("alice", "bob");
		chooseInHeader(home, "Add Account");
		logIn("alice@example.com", "alice-new");
		assertEquals(List.of("alice@example.com/alice-new", "bob@example.com/bob-pass"), accounts());
		assertEquals("alice@example.com", container().getAppState().getActiveUser());
		chooseInHeader(home, "bob@example.com");
		assertEquals("bob@example.com", container().getAppState().getActiveUser());

		chooseInHeader(home, "Manage Account");
		ActivityController<Activity> manage = AppRun.startNext(home.get());
		View list = manage.get().getWindow().getDecorView();
		findByText((View) findByText(list, "bob@example.com").getParent(), "Delete").performClick();
		settle(500);
		assertEquals(List.of("alice@example.com/alice-new"), accounts());
		assertEquals(List.of("User Accounts", "alice@example.com", "Delete"), texts(list));
		click("alice@example.com");
		ActivityController<AccountPostsActivity> posts = AppRun.startNext(manage.get());
		assertEquals("alice@example.com", texts(posts.get().getWindow().getDecorView()).get(0));
		posts.pause().stop().destroy();
		manage.pause().stop().destroy();
		// the header lost bob's profile, and the active user is the one it shows now
		assertEquals("alice@example.com", container().getAppState().getActiveUser());

		home = AppRun.restartHome(home);
		assertEquals(List.of("alice@example.com/alice-new"), accounts());
		assertEquals("alice@example.com", container().getAppState().getActiveUser());
		home.get().getNavigationDrawer().getDrawerLayout().openDrawer(Gravity.START, false);
		settle(300);
		assertNotNull(findByText("alice@example.com"));
	}

	/** Swipes the details to the page of the post at that index (of the list) and clicks the button on it. */
	static View onPage(Activity details, int index, String button)
	{
		ViewPager pager = details.findViewById(R.id.post_details_view_pager);
		pager.setCurrentItem(index, false);
		settle(300);
		View page = pager.findViewWithTag(((ManagedPostDetailsViewModel) ((ScreenHolder<?>) details).getScreen()).getManagedPost());
		findByText(page, button).performClick();
		settle(800);
		return page;
	}

	static String get(String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void myPostsListTheSelectedAccountsPostsAndRenewingOrDeletingOneChangesItOnTheSite() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts("alice");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		ActivityController<AccountPostsActivity> posts = AppRun.startNext(home.get());
		View list = posts.get().getWindow().getDecorView();
		String trek = "Trek FX 3 hybrid bike, 54cm", tv = "Sony 55 inch 4K TV", house = "Spacious 3BR house with yard in Alameda";
		assertEquals(List.of(trek, tv, house), titles(list));
		String posted = texts(list).get(texts(list).indexOf(tv) + 2);

		click(tv);
		ActivityController<Activity> details = AppRun.startNext(posts.get());
		View page = onPage(details.get(), 1, "Renew");
		click("Ok");
		String body = shadowOf((WebView) page.findViewById(R.id.post_details_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(body, body.contains("<div class=\"postattr\">condition: like new</div>") && body.contains("<div class=\"body\">"));
		onPage(details.get(), 1, "Delete");
		click("Ok");
		assertTrue(get(site + "/sfbay/sfc/ela/7700000004.html").contains("This posting has been deleted by its author."));

		onPage(details.get(), 1, "Repost");
		ActivityController<Activity> posting = AppRun.startNext(details.get());
		Bundle repost = launchProperties(posting.get());
		assertEquals("alice@example.com", repost.getBundle("userAccount").getString("userName"));
		assertEquals(site + "/account/post/7700000004", repost.getBundle("repostForm").getString("actionUrl"));
		PostingTest.module(PostingManager.class).dismissPosting(false);
		settle();
		assertTrue(posting.get().isFinishing());
		posting.pause().stop().destroy();
		settle();
		click("Ok");
		onPage(details.get(), 1, "Undelete");
		click("Ok");

		onPage(details.get(), 0, "Delete");
		click("Ok");
		details.pause().stop().destroy();

		posts.get().getAccountPostsViewModel().refresh();
		settle();
		List<String> shown = texts(list);
		assertEquals(List.of(tv, trek, house), titles(list));
		assertTrue(shown.get(shown.indexOf(tv) + 2).compareTo(posted) > 0);
		assertEquals("Active", shown.get(shown.indexOf(tv) + 3));
		assertEquals("Deleted", shown.get(shown.indexOf(trek) + 3));
	}

	@Test
	public void myPostsAskForAnAccountWhenThereIsNoneAndForASelectedOneOtherwise() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts();
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		click("Ok");
		logIn("alice@example.com", "alice-pass");
		ActivityController<Activity> posts = AppRun.startNext(home.get());
		assertEquals("alice@example.com", texts(posts.get().getWindow().getDecorView()).get(0));
		posts.pause().stop().destroy();

		chooseInHeader(home, "anonymous");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		assertNotNull(findByText("Please select a login user on the slide menu to see your posts"));
	}

	/** The texts of the user's posts screen, opened from the drawer with the user selected in the header. */
	static List<String> myPosts(ActivityController<HomeActivity> home, String user)
	{
		chooseInHeader(home, user + "@example.com");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		ActivityController<Activity> posts = AppRun.startNext(home.get());
		List<String> texts = texts(posts.get().getWindow().getDecorView());
		posts.pause().stop().destroy();
		return texts;
	}

	@Test
	public void anotherAccountsPostsComeOnlyAfterTheSignedInAccountIsLoggedOutEitherWay() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts("bob", "alice");
		for (boolean cookieClear : new boolean[] {true, false}) {
			pointAccountsAt(site, cookieClear);
			assertTrue(myPosts(home, "bob").contains("Cat tree and carrier, small rehoming fee"));
			List<String> alices = myPosts(home, "alice");
			assertTrue(alices.toString(), alices.contains("Sony 55 inch 4K TV"));
			assertFalse(alices.contains("Cat tree and carrier, small rehoming fee"));
		}
	}

	/** The app's cookie jar as a new process builds it (the one class load made it for an earlier test's application). */
	static void newProcessCookieJar() throws Exception
	{
		Field jar = OkHttpFetcher.class.getDeclaredField("sharedCookieJar");
		jar.setAccessible(true);
		jar.set(null, new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MainApplication.getAppContext())));
	}

	@Test
	public void theSitesCookieIsSentAgainAfterTheAppRestarts() throws Exception
	{
		newProcessCookieJar();
		ActivityController<HomeActivity> home = homeWithAccounts("bob");
		assertTrue(myPosts(home, "bob").contains("Cat tree and carrier, small rehoming fee"));
		// from now on a login would fail: only the session the site's cookie names still shows bob's posts
		container().getUserAccountStore().getAccounts().get(0).setPassword("wrong");
		container().getUserAccountStore().save();
		newProcessCookieJar();
		home = AppRun.restartHome(home);
		assertTrue(myPosts(home, "bob").contains("Cat tree and carrier, small rehoming fee"));
		// once the JS side clears the login cookie, the next request logs in again, which now fails
		PostingTest.module(PostingManager.class).clearLoginCookie();
		assertFalse(myPosts(home, "bob").contains("Cat tree and carrier, small rehoming fee"));
	}

	/** The titles of the posts screen's rows (each row: title, area and category, date, state). */
	static List<String> titles(View postsScreen)
	{
		List<String> texts = texts(postsScreen), titles = new ArrayList<>();
		for (int i = texts.indexOf("New post") + 1; i + 3 < texts.size(); i += 4) {
			titles.add(texts.get(i));
		}
		return titles;
	}

	@Test
	public void theFiltersAndTheSearchNarrowThePosts() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts("bob");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		ActivityController<Activity> posts = AppRun.startNext(home.get());
		View list = posts.get().getWindow().getDecorView();
		String cat = "Cat tree and carrier, small rehoming fee", room = "Room in 3BR Williamsburg apartment", script = "Python script for spreadsheet cleanup";
		assertEquals(List.of(cat, room, script), titles(list));
		List<String> texts = texts(list), inMonth = new ArrayList<>();
		String month = texts.get(texts.indexOf(script) + 2).substring(0, 7);
		for (String title : List.of(cat, room, script)) {
			if (texts.get(texts.indexOf(title) + 2).startsWith(month)) {
				inMonth.add(title);
			}
		}
		click("any");
		click("pets");
		assertEquals(List.of(cat), titles(list));
		click("most recent");
		click("inactive");
		assertTrue(texts(list).contains("No posts found"));
		click("pets");
		click("any");
		assertEquals(List.of(script), titles(list));
		click("inactive");
		click("all");
		click("all dates");
		click(month);
		assertEquals(inMonth, titles(list));
		((SearchView) ((Toolbar) posts.get().findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_search).getActionView()).setQuery("python", true);
		settle();
		assertEquals(List.of(script), titles(list));
	}
}
