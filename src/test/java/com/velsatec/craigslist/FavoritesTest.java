package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Services.FavoritesStore;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.PostItemDetailsActivity;
import com.velsatec.craigslist.databinding.PostItemListItemBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest
{
	private static final String TREK = "Trek FX 3 hybrid bike, 54cm", BIANCHI = "Vintage steel road bike - Bianchi", KAYAK = "Sea kayak with paddle";

	/** The favorites a previous run kept, last updated then: two of the site's bikes, a post expired there and one deleted there. */
	static void favoritesKept(long updated) throws Exception
	{
		String[][] posts = {{"/sfbay/eby/bia/7700000001", TREK}, {"/seattle/see/boa/7700000036", KAYAK}, {"/sfbay/sfc/bia/7700000002", BIANCHI},
				{"/newyork/mnh/cpg/7700000021", "Python script for spreadsheet cleanup"}};
		for (String[] post : posts) {
			AppRun.container().getPostItemStore().addPostItem(new PostItem(new JSONObject().put("id", post[0].substring(post[0].lastIndexOf('/') + 1))
					.put("title", post[1]).put("link", AppRun.site() + post[0] + ".html").put("updated", updated)));
		}
		leaveApp();
	}

	/** The app's screens are hidden (the user leaves it). */
	static void leaveApp()
	{
		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
	}

	static HomeActivity startOnTab(int tab) throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		((ViewGroup) home.getTabLayout().getChildAt(0)).getChildAt(tab).performClick();
		AppRun.settle();
		return home;
	}

	/** Clicks the clickable view that shows the text, as a finger on it would. */
	static void tap(String text)
	{
		View view = AppRun.findByText(text);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppRun.settle(300);
	}

	static List<String> favorites()
	{
		List<String> ids = new ArrayList<>();
		for (PostItem post : AppRun.container().getPostItemStore().getPostItems()) {
			ids.add(post.getId());
		}
		return ids;
	}

	static PostItemListItemBinding row(String title)
	{
		return DataBindingUtil.findBinding(AppRun.findByText(title));
	}

	@Test
	public void atHomeStaleFavoritesAreReloadedAndThoseTheSiteRemovedAreDeletedAndTheRestKept() throws Exception
	{
		favoritesKept(0);
		AppRun.container().getAppSettings().setDeleteExpiredFavorites(true);
		startOnTab(1);
		for (int i = 0; i < 50 && favorites().size() > 2; i++) {
			AppRun.settle(200);
		}
		assertEquals(Arrays.asList("7700000001", "7700000002"), favorites());
		assertEquals("$650", AppRun.container().getPostItemStore().getPostItems().get(0).getPrice());
		assertNotNull(AppRun.findByText(TREK));

		leaveApp();
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/favorites.json").exists());
		List<PostItem> reread = new FavoritesStore().getPostItems();
		assertEquals("7700000002", reread.get(1).getId());
		assertEquals("$380", reread.get(1).getPrice());
		assertEquals(2, reread.size());
	}

	@Test
	public void theTabFiltersMailsTheListOpensUnfavoritesFlagsAndDeletesAll() throws Exception
	{
		favoritesKept(System.currentTimeMillis());
		HomeActivity home = startOnTab(1);
		Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
		menu.findItem(R.id.menu_item_filter).expandActionView();
		((SearchView) menu.findItem(R.id.menu_item_filter).getActionView()).setQuery("BIANCHI", false);
		AppRun.settle();
		assertNull(AppRun.findByText(TREK));
		menu.performIdentifierAction(R.id.menu_item_email, 0);
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(BIANCHI + "\n" + AppRun.site() + "/sfbay/sfc/bia/7700000002.html", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
		((SearchView) menu.findItem(R.id.menu_item_filter).getActionView()).setQuery("", false);
		AppRun.settle();

		row(TREK).itemLayout.performClick();
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PostItemDetailsActivity.class.getName(), details.getComponent().getClassName());
		row(TREK).favoriteButton.performClick();
		assertEquals(Arrays.asList("7700000036", "7700000002", "7700000021"), favorites());

		((ViewGroup) row(KAYAK).favoriteButton.getParent()).getChildAt(1).performClick();
		AppRun.settle();
		tap("flag");
		assertNotNull(AppRun.findByText("Spam / overpost"));
		tap("Cancel");

		menu.performIdentifierAction(R.id.menu_item_delete, 0);
		AppRun.settle();
		tap("Delete All");
		tap("Ok");
		assertEquals(Arrays.asList(), favorites());
	}
}
