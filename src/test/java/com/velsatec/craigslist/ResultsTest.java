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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.Items.PostItemCell;
import com.velsatec.craigslist.Views.Items.PostItemFooterCell;
import com.velsatec.craigslist.Views.Items.PostItemHeaderCell;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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

	/** Scrolls to the end of the section and taps its "Load more"; false when the section shows none. */
	static boolean loadMore(Activity results, int section)
	{
		RecyclerView view = results.findViewById(R.id.post_items_view);
		FlexibleAdapter<?> list = (FlexibleAdapter<?>) view.getAdapter();
		for (int i = 0; i < list.getItemCount(); i++) {
			if (list.getItem(i) instanceof PostItemFooterCell && section-- == 0) {
				view.scrollToPosition(i);
				settle(300);
				View button = findByText(view.findViewHolderForAdapterPosition(i).itemView, "Load more");
				if (button == null) {
					return false;
				}
				button.performClick();
				settle();
				return true;
			}
		}
		return false;
	}

	static Map<String, List<String>> sections(Object... nameAndIds)
	{
		Map<String, List<String>> sections = new LinkedHashMap<>();
		for (int i = 0; i < nameAndIds.length; i += 2) {
			sections.put((String) nameAndIds[i], (List<String>) nameAndIds[i + 1]);
		}
		return sections;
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
		assertNotNull(findByText("Save search"));
		assertNotNull(findByText("Add alert"));

		assertTrue(loadMore(results, 0));
		assertEquals(sections("SF bay area", sfbay.subList(0, 6), "brooklyn", brooklyn), shown(results));
		assertTrue(loadMore(results, 0));
		assertEquals(sections("SF bay area", sfbay, "brooklyn", brooklyn), shown(results));
		assertFalse(loadMore(results, 0));
		assertFalse(loadMore(results, 1));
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
		home = AppRun.restartHome(home);
		assertTrue(FileUtils.readFileToString(new File(home.get().getFilesDir(), "data/userContext.json"), "UTF-8").contains("honda"));
		shadowOf(home.get()).clickMenuItem(R.id.menu_item_search);
		settle();
		search = (SearchFilterViewModel) AppRun.popupScreen(home.get());
		assertEquals("cta", search.getCategory().getId());
		assertEquals("honda", search.getQueryFilter().getExtension().getQuery());
		assertEquals("priceasc", search.getQueryFilter().getExtension().getSort().getValue());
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
