package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.SeekBar;

import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.ViewModels.SettingsViewModel;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.PopupDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/** The settings as a new start of the app reads them: preferences loaded again from their files. */
	static SettingsStore afterRestart() throws Exception
	{
		Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
		cache.setAccessible(true);
		cache.set(null, null);
		return new SettingsStore(RuntimeEnvironment.getApplication());
	}

	/** Presses back on the topmost popup. */
	static void back(HomeActivity home)
	{
		Dialog dialog = null;
		for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
			dialog = fragment instanceof PopupDialog ? ((PopupDialog) fragment).getDialog() : dialog;
		}
		dialog.onBackPressed();
		AppRun.settle();
	}

	@Test
	public void eachSettingIsStoredUnderItsKeyAndTheHomeCategoriesFollowOnReturn() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains("personals"));

		AppRun.drawerItem(home, R.id.menu_item_settings);
		SettingsViewModel settings = (SettingsViewModel) AppRun.popupScreen(home);
		for (int id : new int[] {R.id.show_personals, R.id.show_hidden_items, R.id.delete_expired_favorites}) {
			AppRun.windows().get(AppRun.windows().size() - 1).findViewById(id).performClick();
		}
		SeekBar pageSize = AppRun.windows().get(AppRun.windows().size() - 1).findViewById(R.id.post_item_results_page_size);
		pageSize.setProgress(0);
		assertEquals("4", AppRun.texts(AppRun.windows().get(AppRun.windows().size() - 1)).get(3));
		settings.setAllowLocationAccess(false);
		settings.setAutoLoadMore(false);
		settings.setAutomaticallyFavoriteAfterReply(false);
		settings.setShowFavoritesInHomePage(false);
		settings.setShowSearchesInHomePage(false);
		back(home);
		assertNull(AppRun.popupScreen(home));
		assertFalse(AppRun.texts(home.getWindow().getDecorView()).contains("personals"));

		SettingsStore stored = afterRestart();
		assertFalse(stored.getShowPersonals());
		assertEquals(4, stored.getPostItemResultsPageSize());
		assertFalse(stored.isShowHiddenItems());
		assertTrue(stored.getDeleteExpiredFavorites());
		assertFalse(stored.getAllowLocationAccess());
		assertFalse(stored.getAutoLoadMore());
		assertFalse(stored.getAutomaticallyFavoriteAfterReply());
		assertFalse(stored.getShowFavoritesInHomePage());
		assertFalse(stored.getShowSearchesInHomePage());
	}
}
