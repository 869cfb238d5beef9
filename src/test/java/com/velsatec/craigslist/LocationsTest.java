package com.velsatec.craigslist;

import static com.velsatec.craigslist.AppRun.click;
import static com.velsatec.craigslist.AppRun.findByText;
import static com.velsatec.craigslist.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.velsatec.craigslist.Views.ChooseLocationsActivity;
import com.velsatec.craigslist.Views.HomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationsTest
{
	private String site;
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	@Before
	public void start() throws Exception
	{
		site = AppRun.site();
		AppRun.firstRunDone(site + "/sfbay", site + "/newyork/brk", site + "/chicago");
		controller = AppRun.startHome();
		home = controller.get();
	}

	/** The location ids the app keeps, as stored. */
	private static List<String> stored() throws Exception
	{
		JSONArray ids = new JSONArray(FileUtils.readFileToString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/locations.json"), "UTF-8"));
		List<String> list = new ArrayList<>();
		for (int i = 0; i < ids.length(); i++) {
			list.add(ids.getString(i));
		}
		return list;
	}

	/** The location names the locations dialog lists. */
	private static List<String> listed(Dialog locations)
	{
		RecyclerView list = locations.findViewById(R.id.locations_view);
		List<String> names = new ArrayList<>(AppRun.texts(list));
		names.removeAll(Arrays.asList("Delete"));
		return names;
	}

	private static void delete(String name)
	{
		ViewGroup row = (ViewGroup) findByText(name).getParent();
		((Button) row.getChildAt(2)).performClick();
		settle(300);
	}

	/** Drags the row's handle past the given number of rows (up when negative), as a finger does. */
	private static void drag(String name, int rows)
	{
		RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.locations_view);
		View row = (View) findByText(name).getParent();
		View handle = row.findViewById(R.id.drag_handle);
		float x = handle.getLeft() + handle.getWidth() / 2f, y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
		float distance = row.getHeight() * (rows + Math.signum(rows) / 4f);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 4; step++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x, y + distance * step / 4, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + distance, 0));
		settle(300);
	}

	@Test
	public void theLocationsButtonEditsTheListWhichIsStoredInOrderOnClose() throws Exception
	{
		home.findViewById(R.id.choose_locations).performClick();
		settle();
		assertEquals(Arrays.asList("SF bay area", "brooklyn", "chicago"), listed(ShadowDialog.getLatestDialog()));
		delete("brooklyn");
		drag("chicago", -1);
		assertEquals(Arrays.asList("chicago", "SF bay area"), listed(ShadowDialog.getLatestDialog()));
		assertEquals(Arrays.asList(site + "/sfbay", site + "/newyork/brk", site + "/chicago"), stored());

		ShadowDialog.getLatestDialog().onBackPressed();
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList(site + "/chicago", site + "/sfbay"), stored());
		assertEquals("chicago, SF bay area", ((Button) home.findViewById(R.id.choose_locations)).getText().toString());

		home.findViewById(R.id.choose_locations).performClick();
		settle();
		click("Add city");
		assertEquals(Arrays.asList(site + "/chicago", site + "/sfbay"), ((ChooseLocationsActivity) AppRun.startNext(home).get()).getViewModel().getLocations());
	}

	@Test
	public void anEmptyListDoesNotCloseAndAddTakesTheLocationsChosenOnTheLocationsScreen() throws Exception
	{
		AppRun.drawerItem(home, R.id.menu_item_locations);
		Dialog locations = ShadowDialog.getLatestDialog();
		for (String name : new String[] {"SF bay area", "brooklyn", "chicago"}) {
			delete(name);
		}
		assertNotNull(findByText("No cities yet. Add one below."));
		locations.onBackPressed();
		settle();
		assertNotNull(findByText("Please add one or more locations!"));
		click("Ok");
		assertTrue(locations.isShowing());

		click("Add city");
		ActivityController<Activity> chooser = AppRun.startNext(home);
		assertEquals(Arrays.asList(), ((ChooseLocationsActivity) chooser.get()).getViewModel().getLocations());
		Intent answer = new Intent("com.velsatec.cplus.dismiss.ChooseLocationsView")
				.putExtra("json", "{\"locations\":[\"" + site + "/seattle/see\",\"" + site + "/sfbay/eby\"]}");
		home.sendBroadcast(answer);
		settle(200);
		assertTrue(chooser.get().isFinishing());
		chooser.pause().stop().destroy();
		settle();
		assertEquals(Arrays.asList("seattle", "east bay"), listed(locations));

		locations.onBackPressed();
		settle();
		assertFalse(locations.isShowing());
		assertEquals(Arrays.asList(site + "/seattle/see", site + "/sfbay/eby"), stored());
	}

	@Test
	public void nearbyListsTheLocationsAroundTheDeviceAndEachChoiceAddsOrRemovesOne() throws Exception
	{
		AppRun.deviceAt(47.615, -122.34);
		home.findViewById(R.id.choose_locations).performClick();
		settle();
		Dialog locations = ShadowDialog.getLatestDialog();
		AppRun.container().getAppSettings().setAllowLocationAccess(false);
		click("Add nearby");
		assertNotNull(findByText("Location services access is denied. Please enable location services in your settings menu to find your nearby cities"));
		click("Ok");
		assertNull(Shadows.shadowOf(home).peekNextStartedActivity());

		AppRun.container().getAppSettings().setAllowLocationAccess(true);
		click("Add nearby");
		controller.pause();
		ActivityController<Activity> nearby = AppRun.startNext(home);
		assertEquals(Arrays.asList("seattle", "all seattle-tacoma", "eastside", "portland"), AppRun.texts(nearby.get().findViewById(R.id.items_view)));
		click("eastside");
		click("portland");
		click("portland");
		assertTrue(((CheckedTextView) findByText("eastside")).isChecked());
		assertFalse(((CheckedTextView) findByText("portland")).isChecked());
		nearby.get().onBackPressed();
		nearby.pause().stop().destroy();
		controller.resume();
		settle();
		assertEquals(Arrays.asList("SF bay area", "brooklyn", "chicago", "eastside"), listed(locations));
		locations.onBackPressed();
		settle();
		assertEquals(Arrays.asList(site + "/sfbay", site + "/newyork/brk", site + "/chicago", site + "/seattle/est"), stored());
	}
}
