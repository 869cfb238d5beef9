package com.velsatec.craigslist;

import static com.velsatec.craigslist.AppRun.click;
import static com.velsatec.craigslist.AppRun.findByText;
import static com.velsatec.craigslist.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.ViewModels.FilterViewModel;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.PostItemDetailsActivity;
import com.velsatec.craigslist.Views.SearchResultsMapFragment;
import com.velsatec.craigslist.Views.Items.PostItemCell;
import com.velsatec.craigslist.Views.Items.PostItemFooterCell;
import com.velsatec.craigslist.Views.Items.PostItemHeaderCell;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ResultsTest
{
	private static final String SITE = AppRun.site();

	/** The ids of the posts the site lists for a search page of it, in its order. */
	static List<String> siteIds(String path) throws Exception
	{
		List<String> ids = new ArrayList<>();
		try (Scanner page = new Scanner(new URL(SITE + path).openStream(), StandardCharsets.UTF_8.name())) {
			Matcher id = Pattern.compile("data-pid=\"(\\d+)\"").matcher(page.useDelimiter("\\A").next());
			while (id.find()) {
				ids.add(id.group(1));
			}
		}
		return ids;
	}

	/** Each section of the results list (its location's name) with the ids of the posts it shows, top to bottom. */
	static Map<String, List<String>> shown(Activity results)
	{
		FlexibleAdapter<?> list = (FlexibleAdapter<?>) ((RecyclerView) results.findViewById(R.id.post_items_view)).getAdapter();
		Map<String, List<String>> sections = new LinkedHashMap<>();
		List<String> section = null;
		for (int i = 0; i < list.getItemCount(); i++) {
			if (list.getItem(i) instanceof PostItemHeaderCell) {
				section = new ArrayList<>();
				sections.put(((PostItemHeaderCell) list.getItem(i)).getGroup().getLocation().getName(), section);
			} else if (list.getItem(i) instanceof PostItemCell) {
				section.add(((PostItemCell) list.getItem(i)).getPostItemViewModel().getId());
			}
		}
		return sections;
	}

	/** Scrolls the results list to the section's header (or footer) and returns its view. */
	static View scrollTo(Activity results, Class<?> kind, int section)
	{
		RecyclerView view = results.findViewById(R.id.post_items_view);
		FlexibleAdapter<?> list = (FlexibleAdapter<?>) view.getAdapter();
		for (int i = 0; i < list.getItemCount(); i++) {
			if (kind.isInstance(list.getItem(i)) && section-- == 0) {
				view.scrollToPosition(i);
				settle(300);
				return view.findViewHolderForAdapterPosition(i).itemView;
			}
		}
		return null;
	}

	/** Taps the "Load more" at the end of the section; false when the section shows none. */
	static boolean loadMore(Activity results, int section)
	{
		View button = findByText(scrollTo(results, PostItemFooterCell.class, section), "Load more");
		if (button != null) {
			button.performClick();
			settle();
		}
		return button != null;
	}

	/** Pulls the top of the results list down, as a finger does, and lets go. */
	static void pullToRefresh(Activity results)
	{
		RecyclerView list = results.findViewById(R.id.post_items_view);
		list.scrollToPosition(0);
		settle(300);
		View pulled = (View) list.getParent();
		float x = pulled.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		pulled.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
		for (int step = 1; step <= 10; step++) {
			pulled.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x, 50 + 60 * step, 0));
		}
		pulled.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 650, 0));
		assertTrue(((SwipeRefreshLayout) pulled).isRefreshing());
		// the spinner's animation, at whose end the layout calls its listener, does not run here
		try {
			Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
			listener.setAccessible(true);
			((SwipeRefreshLayout.OnRefreshListener) listener.get(pulled)).onRefresh();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		settle();
		assertFalse(((SwipeRefreshLayout) pulled).isRefreshing());
	}

	static Map<String, List<String>> sections(Object... nameAndIds)
	{
		Map<String, List<String>> sections = new LinkedHashMap<>();
		for (int i = 0; i < nameAndIds.length; i += 2) {
			sections.put((String) nameAndIds[i], (List<String>) nameAndIds[i + 1]);
		}
		return sections;
	}

	/** The arrow of a row of the category chooser. */
	static String arrow(String category)
	{
		return ((TextView) ((ViewGroup) findByText(category).getParent()).getChildAt(1)).getText().toString();
	}

	/** Taps the "All" of a home category row: the results screen it opens (home goes to the background). */
	static ActivityController<Activity> browse(ActivityController<HomeActivity> home, String category)
	{
		((ViewGroup) findByText(category).getParent()).getChildAt(2).performClick();
		settle();
		home.pause();
		return AppRun.startNext(home.get());
	}

	static void remote(String key, String value)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", 0).edit().putString(key, value).commit();
	}

	@Test
	public void aCategoryShowsASectionPerRecentLocationPagedAsTheSiteListsIt() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay", SITE + "/newyork/brk");
		((SettingsStore) AppRun.container().getAppSettings()).putInt(3, "postItemResultsPageSize");
		ActivityController<HomeActivity> home = AppRun.startHome();
		Activity results = browse(home, "for sale").get();
		List<String> sfbay = siteIds("/sfbay/search/sss?sort=date"), brooklyn = siteIds("/newyork/search/brk/sss?sort=date");
		assertEquals(sections("SF bay area", sfbay.subList(0, 3), "brooklyn", brooklyn), shown(results));
		assertFalse(AppRun.texts(results.getWindow().getDecorView()).contains("Hidden post"));
		assertNotNull(findByText("Save search"));
		assertNotNull(findByText("Add alert"));

		assertTrue(loadMore(results, 0));
		assertEquals(sections("SF bay area", sfbay.subList(0, 6), "brooklyn", brooklyn), shown(results));
		assertTrue(loadMore(results, 0));
		assertEquals(sections("SF bay area", sfbay, "brooklyn", brooklyn), shown(results));
		assertFalse(loadMore(results, 0));
		assertFalse(loadMore(results, 1));

		pullToRefresh(results);
		assertEquals(sections("SF bay area", sfbay.subList(0, 3), "brooklyn", brooklyn), shown(results));

		// hiding a post of the second section takes just that post off the list
		AppRun.container().getAppSettings().setShowHiddenItems(false);
		PostItemResultsViewModel screen = (PostItemResultsViewModel) ((ScreenHolder) results).getScreen();
		DetailsTest.rowMenu(screen.getPostItemGroups().get(1).get(0).getTitle(), "hide");
		assertEquals(sections("SF bay area", sfbay.subList(0, 3), "brooklyn", brooklyn.subList(1, brooklyn.size())), shown(results));
	}

	@Test
	public void personalsAreHiddenWhileTurnedOffAndTheirTypeIsChosenBeforeTheResults() throws Exception
	{
		AppRun.firstRunDone(SITE + "/seattle/est", SITE + "/sfbay/eby");
		AppRun.container().getAppSettings().setShowPersonals(false);
		ActivityController<HomeActivity> home = AppRun.startHome();
		assertNull(findByText("personals"));
		assertNotNull(findByText("community"));
		AppRun.container().getAppSettings().setShowPersonals(true);
		home.pause().resume();
		settle();

		click("personals");
		click("strictly platonic");
		assertNotNull(findByText("w4m"));
		click("-");
		home.pause();
		Activity results = AppRun.startNext(home.get()).get();
		assertEquals(sections("eastside", siteIds("/seattle/search/est/stp?sort=date"), "east bay", siteIds("/sfbay/search/eby/stp?sort=date")),
				shown(results));
		assertEquals(Arrays.asList("7700000038"), shown(results).get("eastside"));
	}

	@Test
	public void theSearchScreensAnswerOpensItsResultsAndTheNextStartKeepsTheSearch() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay/eby", SITE + "/chicago");
		ActivityController<HomeActivity> home = AppRun.startHome();
		AppRun.container().getQuerySuggestProvider().clearSuggestions();
		shadowOf(home.get()).clickMenuItem(R.id.menu_item_search);
		settle();
		SearchFilterViewModel search = (SearchFilterViewModel) AppRun.popupScreen(home.get());
		assertEquals(Arrays.asList(SITE + "/sfbay/eby", SITE + "/chicago"), ids(search.getLocations()));
		assertEquals("sss", search.getCategory().getId());
		assertEquals("date", search.getQueryFilter().getExtension().getSort().getValue());

		home.get().sendBroadcast(new Intent("com.velsatec.cplus.dismiss.SearchFilterView").putExtra("json", "{'parameters':["
				+ "{'name':'query','values':['honda'],'formattedValue':'honda'},{'name':'sort','values':['priceasc'],'formattedValue':'low price'},"
				+ "{'name':'$category','values':['cta'],'formattedValue':'cars and trucks'}]}"));
		settle();
		home.pause();
		ActivityController<Activity> results = AppRun.startNext(home.get());
		assertEquals("honda", ((AppCompatActivity) results.get()).getSupportActionBar().getTitle());
		assertEquals(sections("east bay", siteIds("/sfbay/search/eby/cta?query=honda&sort=priceasc"), "chicago", siteIds("/chicago/search/cta?query=honda&sort=priceasc")),
				shown(results.get()));
		assertEquals(Arrays.asList("7700000011"), shown(results.get()).get("east bay"));

		results.pause().stop().destroy();
		home.resume();
		// the search is kept in the query history, which the search tab suggests from
		assertEquals(1, home.get().getViewModel().getSearchViewModel().getQuerySuggests().size());
		home = AppRun.restartHome(home);
		assertTrue(FileUtils.readFileToString(new File(home.get().getFilesDir(), "data/userContext.json"), "UTF-8").contains("honda"));
		shadowOf(home.get()).clickMenuItem(R.id.menu_item_search);
		settle();
		search = (SearchFilterViewModel) AppRun.popupScreen(home.get());
		assertEquals("cta", search.getCategory().getId());
		assertEquals("honda", search.getQueryFilter().getExtension().getQuery());
		assertEquals("priceasc", search.getQueryFilter().getExtension().getSort().getValue());
	}

	@Test
	public void searchesAnsweredWithoutASortShowTheirResultsOneAfterTheOther() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay/eby");
		ActivityController<HomeActivity> home = AppRun.startHome();
		for (String query : new String[] {"honda", "toyota"}) {
			shadowOf(home.get()).clickMenuItem(R.id.menu_item_search);
			settle();
			home.get().sendBroadcast(new Intent("com.velsatec.cplus.dismiss.SearchFilterView").putExtra("json", "{'parameters':["
					+ "{'name':'query','values':['" + query + "'],'formattedValue':'" + query + "'},{'name':'$category','values':['cta'],'formattedValue':'cars and trucks'}]}"));
			settle();
			home.pause();
			ActivityController<Activity> results = AppRun.startNext(home.get());
			assertEquals(query, ((AppCompatActivity) results.get()).getSupportActionBar().getTitle());
			assertEquals(sections("east bay", siteIds("/sfbay/search/eby/cta?query=" + query)), shown(results.get()));
			results.pause().stop().destroy();
			home.resume();
		}
	}

	@Test
	public void sortAreasCategoryFilterAndTheSearchBoxEachReloadWhatTheSiteHolds() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay", SITE + "/chicago");
		ActivityController<HomeActivity> home = AppRun.startHome();
		Activity results = browse(home, "for sale").get();
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/sss?sort=date"), "chicago", siteIds("/chicago/search/sss?sort=date")), shown(results));

		click("most recent");
		click("low price");
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/sss?sort=priceasc"), "chicago", siteIds("/chicago/search/sss?sort=priceasc")), shown(results));

		findByText(scrollTo(results, PostItemHeaderCell.class, 1), "Areas").performClick();
		settle();
		assertEquals(Arrays.asList("chicago", "lincoln park", "wicker park", "Save"), AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		click("wicker park");
		click("Save");
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/sss?sort=priceasc"), "chicago", siteIds("/chicago/search/sss?sort=priceasc&nh=201")), shown(results));

		((RecyclerView) results.findViewById(R.id.post_items_view)).scrollToPosition(0);
		click("for sale");
		// a closed category of categories points right, an open one down
		assertEquals(String.valueOf(SimpleIcomoon.Icon.sio_arrow_right.getCharacter()), arrow("cars and trucks"));
		click("cars and trucks");
		assertEquals(String.valueOf(SimpleIcomoon.Icon.sio_arrow_down.getCharacter()), arrow("cars and trucks"));
		click("cars and trucks");
		click("furniture");
		assertEquals("low price", ((Button) findByText("low price")).getText().toString());
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/fua?sort=priceasc"), "chicago", siteIds("/chicago/search/fua?sort=priceasc&nh=201")), shown(results));
		assertEquals(Arrays.asList("7700000006", "7700000005"), shown(results).get("SF bay area"));

		MenuItem box = shadowOf(results).getOptionsMenu().findItem(R.id.menu_item_search);
		box.expandActionView();
		((SearchView) box.getActionView()).setQuery("walnut", true);
		settle();
		assertEquals("walnut", ((AppCompatActivity) results).getSupportActionBar().getTitle());
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/fua?sort=priceasc&query=walnut"), "chicago", siteIds("/chicago/search/fua?query=walnut&nh=201")),
				shown(results));
		assertEquals(Arrays.asList("7700000005"), shown(results).get("SF bay area"));

		click("no filter");
		FilterViewModel filter = (FilterViewModel) AppRun.popupScreen((FragmentActivity) results);
		assertEquals("fua", filter.getCategory().getId());
		assertTrue(filter.getQueryFilter().getParameters().isEmpty());
		results.sendBroadcast(new Intent("com.velsatec.cplus.dismiss.FilterView")
				.putExtra("json", "{'parameters':[{'name':'max_price','values':['100'],'formattedValue':'up to $100'}]}"));
		settle();
		assertNotNull(findByText("up to $100"));
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/fua?sort=priceasc&query=walnut&max_price=100"), "chicago", Arrays.asList()), shown(results));
		assertEquals(Arrays.asList(), siteIds("/sfbay/search/fua?query=walnut&max_price=100"));
	}

	/** Taps the menu row whose text ends with the name (rows start with an icon). */
	static void chooseRow(View menu, String name)
	{
		if (menu instanceof TextView && ((TextView) menu).getText().toString().endsWith(name)) {
			while (!menu.hasOnClickListeners()) {
				menu = (View) menu.getParent();
			}
			menu.performClick();
			settle();
		} else if (menu instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) menu).getChildCount(); i++) {
				chooseRow(((ViewGroup) menu).getChildAt(i), name);
			}
		}
	}

	@Test
	public void theHeadersJumpBetweenSectionsAndTheViewTypeIsKeptForTheNextResults() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay", SITE + "/newyork/brk");
		ActivityController<HomeActivity> home = AppRun.startHome();
		ActivityController<Activity> results = browse(home, "for sale");
		assertNull(findByText("brooklyn"));
		findByText(scrollTo(results.get(), PostItemHeaderCell.class, 0), "Next").performClick();
		settle();
		assertNotNull(findByText("brooklyn"));
		assertNull(findByText("SF bay area"));
		findByText((View) findByText("brooklyn").getParent(), "Prev").performClick();
		settle();
		assertNotNull(findByText("SF bay area"));
		assertNull(findByText("brooklyn"));

		RecyclerView list = results.get().findViewById(R.id.post_items_view);
		assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
		((ViewGroup) findByText("most recent").getParent()).getChildAt(3).performClick();
		settle();
		chooseRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
		assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
		assertEquals(ItemResultsDisplayMode.Grid, AppRun.container().getAppSettings().getResultsDisplayMode());
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/sss?sort=date"), "brooklyn", siteIds("/newyork/search/brk/sss?sort=date")), shown(results.get()));

		results.pause().stop().destroy();
		home.resume();
		results = browse(home, "housing");
		list = results.get().findViewById(R.id.post_items_view);
		assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
		((ViewGroup) findByText("most recent").getParent()).getChildAt(3).performClick();
		settle();
		chooseRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photo row");
		assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
		assertEquals(ItemResultsDisplayMode.Picture, AppRun.container().getAppSettings().getResultsDisplayMode());
		assertEquals(sections("SF bay area", siteIds("/sfbay/search/hhh?sort=date"), "brooklyn", siteIds("/newyork/search/brk/hhh?sort=date")), shown(results.get()));
	}

	@Test
	public void everyFeedTypeTheRemoteSettingPicksShowsThePostsTheSiteHolds() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay", SITE + "/newyork/brk");
		ActivityController<HomeActivity> home = AppRun.startHome();
		Map<String, List<String>> expected = sections("SF bay area", siteIds("/sfbay/search/sss?sort=date"), "brooklyn", siteIds("/newyork/search/brk/sss?sort=date"));
		for (String[] feed : new String[][] {{"0", ""}, {"1", ""}, {"2", ""}, {"3", ""}, {"3", "sss"}}) {
			remote("post_item_feed_type", feed[0]);
			((SettingsStore) AppRun.container().getAppSettings()).putString(feed[1], "rssSorts");
			ActivityController<Activity> results = browse(home, "for sale");
			assertEquals("feed type " + feed[0], expected, shown(results.get()));
			results.pause().stop().destroy();
			home.resume();
		}
	}

	/** Whether the first post's row shows the post's text (its details), as the site's post page has it. */
	static boolean detailsShown()
	{
		for (String text : AppRun.texts(findByText("Mid-century walnut dresser").getRootView())) {
			if (text.startsWith("Six drawer walnut dresser, solid wood")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void detailsArePrefetchedByTheRemoteStrategyAfterItsDelay() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay");
		ActivityController<HomeActivity> home = AppRun.startHome();
		remote("post_item_details_prefetch_strategy", "0");
		ActivityController<Activity> results = browse(home, "for sale");
		settle(3000);
		assertFalse(detailsShown());
		results.pause().stop().destroy();
		home.resume();

		remote("post_item_details_prefetch_strategy", "3");
		results = browse(home, "for sale");
		assertTrue(detailsShown());
		results.pause().stop().destroy();
		home.resume();

		remote("post_item_details_prefetch_strategy", "1");
		remote("post_item_details_prefetch_delay_in_secs", "3");
		results = browse(home, "for sale");
		assertFalse(detailsShown());
		settle(3000);
		assertTrue(detailsShown());
	}

	/** The items of the site's map of a search: post count @ latitude,longitude, sorted. */
	static List<String> siteMap(String path) throws Exception
	{
		List<String> items = new ArrayList<>();
		try (Scanner page = new Scanner(new URL(SITE + path).openStream(), StandardCharsets.UTF_8.name())) {
			JSONArray json = new JSONObject(page.useDelimiter("\\A").next()).getJSONArray("items");
			for (int i = 0; i < json.length(); i++) {
				JSONObject item = json.getJSONObject(i).getJSONObject("coordinate");
				items.add(String.format("%d@%.4f,%.4f", json.getJSONObject(i).optInt("numPosts", 1), item.getDouble("latitude"), item.getDouble("longitude")));
			}
		}
		Collections.sort(items);
		return items;
	}

	/** The markers on the results' map (Google Maps keeps them to itself; the stand-in's list is read here). */
	@SuppressWarnings("unchecked")
	static List<Marker> markers(GoogleMap map) throws ReflectiveOperationException
	{
		Field markers = GoogleMap.class.getDeclaredField("markers");
		markers.setAccessible(true);
		return new ArrayList<>((List<Marker>) markers.get(map));
	}

	static List<String> shownOn(GoogleMap map) throws ReflectiveOperationException
	{
		List<String> items = new ArrayList<>();
		for (Marker marker : markers(map)) {
			items.add(String.format("%s@%.4f,%.4f", marker.getTitle(), marker.getPosition().latitude, marker.getPosition().longitude));
		}
		Collections.sort(items);
		return items;
	}

	/** The list under the map that shows the posts of the tapped marker. */
	static RecyclerView sheet(View view)
	{
		if (view instanceof RecyclerView && view.getId() != R.id.post_items_view) {
			return (RecyclerView) view;
		}
		RecyclerView sheet = null;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && sheet == null; i++) {
			sheet = sheet(((ViewGroup) view).getChildAt(i));
		}
		return sheet;
	}

	/** Taps the marker with this post count, as the map reports a tap to its listener. */
	static void tap(GoogleMap map, String count) throws ReflectiveOperationException
	{
		Field listener = GoogleMap.class.getDeclaredField("onMarkerClickListener");
		listener.setAccessible(true);
		for (Marker marker : markers(map)) {
			if (marker.getTitle().equals(count)) {
				((GoogleMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(marker);
				settle();
				return;
			}
		}
		throw new AssertionError("no marker of " + count);
	}

	/** Switches the results to the map: the fragment that shows it, and under it the posts of a tapped marker. */
	static Fragment showMap(FragmentActivity results)
	{
		((ViewGroup) findByText("most recent").getParent()).getChildAt(3).performClick();
		settle();
		chooseRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Map");
		return results.getSupportFragmentManager().findFragmentById(R.id.post_items_container);
	}

	/** The texts of the two posts the list under the map shows, scrolled to the second. */
	static List<String> listed(RecyclerView sheet)
	{
		List<String> posts = new ArrayList<>(AppRun.texts(sheet));
		sheet.scrollToPosition(1);
		settle(300);
		posts.addAll(AppRun.texts(sheet));
		return posts;
	}

	/** Taps the post with the title in the list under the map. */
	static void open(RecyclerView sheet, String title)
	{
		View post = findByText(sheet, title);
		while (!post.hasOnClickListeners()) {
			post = (View) post.getParent();
		}
		post.performClick();
		settle();
	}

	@Test
	public void theMapShowsTheSearchsMarkersWhoseTapShowsTheirPostsWithoutALogin() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay", SITE + "/newyork/brk");
		ActivityController<HomeActivity> home = AppRun.startHome();
		FragmentActivity results = (FragmentActivity) browse(home, "for sale").get();
		Fragment list = showMap(results);
		GoogleMap map = ((SearchResultsMapFragment) list.getChildFragmentManager().findFragmentById(R.id.search_results_map_container)).getMap();
		assertEquals(siteMap("/sfbay/jsonsearch/sss?map=1&sort=date"), shownOn(map));
		assertTrue(shownOn(map).contains("2@37.8380,-122.2720"));

		tap(map, "2");
		assertNull(AppRun.popupScreen(results));
		RecyclerView sheet = sheet(list.getView());
		assertEquals(2, sheet.getAdapter().getItemCount());
		List<String> posts = listed(sheet);
		assertTrue(posts.toString(), posts.contains("Trek FX 3 hybrid bike, 54cm") && posts.contains("Sony 55 inch 4K TV") && posts.contains("$650"));
		sheet.scrollToPosition(0);
		settle(300);
		open(sheet, "Trek FX 3 hybrid bike, 54cm");
		Intent details = shadowOf(results).getNextStartedActivity();
		assertEquals(PostItemDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("7700000001", ((Map<?, ?>) details.getSerializableExtra("com.velsatec.cplus.navigationService.args.viewModelState")).get("postingID"));

		shadowOf(results).clickMenuItem(R.id.menu_item_locations);
		settle();
		click("brooklyn");
		assertEquals(siteMap("/newyork/jsonsearch/sss/brk?map=1&sort=date"), shownOn(map));
	}

	@Test
	public void aClusterOfPostsAtOnePointListsThemAndOneWithoutAttributesOpensItsDetails() throws Exception
	{
		AppRun.firstRunDone(SITE + "/sfbay/sfc");
		ActivityController<HomeActivity> home = AppRun.startHome();
		FragmentActivity results = (FragmentActivity) browse(home, "community").get();
		Fragment list = showMap(results);
		GoogleMap map = ((SearchResultsMapFragment) list.getChildFragmentManager().findFragmentById(R.id.search_results_map_container)).getMap();
		assertEquals(Arrays.asList("2@37.7596,-122.4269"), shownOn(map));

		tap(map, "2");
		RecyclerView sheet = sheet(list.getView());
		assertEquals(2, sheet.getAdapter().getItemCount());
		List<String> posts = listed(sheet);
		assertTrue(posts.toString(), posts.contains("Free outdoor movie night Saturday") && posts.contains("Park cleanup volunteers wanted"));
		open(sheet, "Park cleanup volunteers wanted");
		Activity details = AppRun.startNext(results).get();
		String page = shadowOf((WebView) ((ViewGroup) details.findViewById(R.id.webview_container)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("Meet at the north lawn"));
	}

	static List<String> ids(List<Location> locations)
	{
		List<String> ids = new ArrayList<>();
		for (Location location : locations) {
			ids.add(location.getId());
		}
		return ids;
	}
}
