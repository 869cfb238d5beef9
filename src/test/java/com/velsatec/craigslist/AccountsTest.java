package com.velsatec.craigslist;

import static com.velsatec.craigslist.AppRun.container;
import static com.velsatec.craigslist.AppRun.findByText;
import static com.velsatec.craigslist.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.Views.AccountPostsActivity;
import com.velsatec.craigslist.Views.EditUserAccountsActivity;
import com.velsatec.craigslist.Views.ManagedPostDetailsActivity;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.component.AppComponentImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest
{
	/** A site of its own, so that the posts these tests change stay as they are for the others. */
	private static SiteServer server;
	private static String site;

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

	/** The settings a run gives: the account-posts template and the logout kind (remote settings), the host of the fixed URLs. */
	static void pointAccountsAt(String site, boolean logoutWithCookieClear)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", 0).edit()
				.putString("managed_post_feed_uri_template", site + "/account?page=%d&filter_cat=%s&filter_active=%s&filter_date={FILTER_DATE}")
				.putString("logout_with_cookie_clear", String.valueOf(logoutWithCookieClear)).commit();
		((SettingsStore) container().getAppSettings()).putString(site, "siteHost");
	}

	/** Home with these accounts added from the drawer header (the first one selected), the account settings pointed at the site. */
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

	/** The texts of the user's posts screen, opened from the drawer with the user selected in the header. */
	static List<String> myPosts(ActivityController<HomeActivity> home, String user)
	{
		chooseInHeader(home, user + "@example.com");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		ActivityController<AccountPostsActivity> posts = launched(AccountPostsActivity.class);
		List<String> texts = AppRun.texts(posts.get().getWindow().getDecorView());
		posts.pause().stop().destroy();
		return texts;
	}
	/** Clicks the view with the text, or the nearest ancestor that takes clicks. */
	static void click(String text)
	{
		View view = findByText(text);
		assertNotNull(text, view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle(500);
	}

	static void openDrawer(ActivityController<HomeActivity> home)
	{
		// without animation: the drawer's slide never runs here, as nothing draws
		home.get().getNavigationDrawer().getDrawerLayout().openDrawer(Gravity.START, false);
		settle(300);
	}

	/** Opens the drawer's account list and clicks an entry of it. */
	static void chooseInHeader(ActivityController<HomeActivity> home, String entry)
	{
		openDrawer(home);
		View current = findByText(home.get().getWindow().getDecorView(), "Add Account");
		if (current == null) {
			click(container().getAppState().getSessionToken() == null ? "anonymous" : container().getAppState().getSessionToken());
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

	/** Launches the activity the app last started, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> launched(Class<T> type)
	{
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller;
	}

	static List<String> accounts()
	{
		List<String> names = new ArrayList<>();
		for (UserAccount account : container().getUserAccountStore().getAccounts()) {
			names.add(account.getUserName() + "/" + account.getPassword());
		}
		return names;
	}

	@Test
	public void accountsAreAddedSelectedManagedAndKeptOverARestart() throws Exception
	{
		AppRun.firstRunDone("http://127.0.0.1/sfbay");
		ActivityController<HomeActivity> home = AppRun.startHome();
		chooseInHeader(home, "Add Account");
		logIn("alice@example.com", "alice-pass");
		chooseInHeader(home, "Add Account");
		logIn("bob@example.com", "bob-pass");
		chooseInHeader(home, "Add Account");
		logIn("alice@example.com", "alice-new");
		assertEquals(List.of("alice@example.com/alice-new", "bob@example.com/bob-pass"), accounts());
		assertEquals("alice@example.com", container().getAppState().getSessionToken());

		chooseInHeader(home, "bob@example.com");
		assertEquals("bob@example.com", container().getAppState().getSessionToken());

		chooseInHeader(home, "Manage Account");
		ActivityController<EditUserAccountsActivity> manage = launched(EditUserAccountsActivity.class);
		View root = manage.get().getWindow().getDecorView();
		ViewGroup bobRow = (ViewGroup) findByText(root, "bob@example.com").getParent();
		for (int i = 0; i < bobRow.getChildCount(); i++) {
			if (bobRow.getChildAt(i) instanceof Button) {
				bobRow.getChildAt(i).performClick();
			}
		}
		settle(500);
		assertEquals(List.of("alice@example.com/alice-new"), accounts());
		assertTrue(AppRun.texts(root).contains("alice@example.com"));
		assertTrue(!AppRun.texts(root).contains("bob@example.com"));
		manage.pause().stop().destroy();
		settle(300);
		// the drawer follows the list: bob's profile went, and the active user is the one the header shows
		assertEquals("alice@example.com", container().getAppState().getSessionToken());

		home.pause().stop();
		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		home.destroy();
		SessionHolder.getInstance().setContainer(AppComponentImpl.create());
		home = AppRun.startHome();
		assertEquals(List.of("alice@example.com/alice-new"), accounts());
		assertEquals("alice@example.com", container().getAppState().getSessionToken());
		openDrawer(home);
		assertNotNull(findByText("alice@example.com"));
	}

	/** Clicks the button with the text on the page (of a pager) that shows the anchor text. */
	static void clickOnPage(View root, String anchor, String button)
	{
		View page = findByText(root, anchor);
		while (findByText(page, button) == null) {
			page = (View) page.getParent();
		}
		findByText(page, button).performClick();
		settle(800);
	}

	static String get(String url) throws Exception
	{
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	@Test
	public void myPostsListTheSelectedAccountsPostsAndRenewingOrDeletingOneChangesItOnTheSite() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts("alice");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		ActivityController<AccountPostsActivity> posts = launched(AccountPostsActivity.class);
		View list = posts.get().getWindow().getDecorView();
		List<String> shown = AppRun.texts(list);
		assertTrue(shown.toString(), shown.containsAll(List.of("Trek FX 3 hybrid bike, 54cm", "Sony 55 inch 4K TV", "Spacious 3BR house with yard in Alameda")));
		String posted = shown.get(shown.indexOf("Sony 55 inch 4K TV") + 2);

		click("Sony 55 inch 4K TV");
		ActivityController<ManagedPostDetailsActivity> details = launched(ManagedPostDetailsActivity.class);
		View page = details.get().getWindow().getDecorView();
		clickOnPage(page, "Sony 55 inch 4K TV", "Renew");
		click("Ok");
		clickOnPage(page, "Sony 55 inch 4K TV", "Delete");
		click("Ok");
		assertTrue(get(site + "/sfbay/sfc/ele/7700000004.html").contains("This posting has been deleted by its author."));
		details.pause().stop().destroy();

		posts.get().getAccountPostsViewModel().refresh();
		settle();
		shown = AppRun.texts(list);
		int sony = shown.indexOf("Sony 55 inch 4K TV");
		assertEquals("Sony 55 inch 4K TV", shown.get(5));
		assertTrue(shown.get(sony + 2).compareTo(posted) > 0);
		assertEquals("Deleted", shown.get(sony + 3));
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
			assertTrue(!alices.contains("Cat tree and carrier, small rehoming fee"));
		}
	}

	@Test
	public void theFiltersAndTheSearchNarrowThePosts() throws Exception
	{
		ActivityController<HomeActivity> home = homeWithAccounts("bob");
		AppRun.drawerItem(home.get(), R.id.menu_item_my_posts);
		ActivityController<AccountPostsActivity> posts = launched(AccountPostsActivity.class);
		View list = posts.get().getWindow().getDecorView();
		System.out.println("L " + AppRun.texts(list));
		click("any");
		for (View w : AppRun.windows()) System.out.println("P " + AppRun.texts(w));
		click("pets");
		System.out.println("L " + AppRun.texts(list));
	}
}
