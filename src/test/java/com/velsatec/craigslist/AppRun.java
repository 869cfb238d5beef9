package com.velsatec.craigslist;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.Views.HomeActivity;
import com.velsatec.craigslist.Views.PopupDialog;
import com.velsatec.craigslist.component.AppComponent;
import com.velsatec.craigslist.component.AppComponentImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * Runs the app as its start does, for the tests and StartApp: the stand-in site on this machine, the device's
 * Google Play services, the launcher activity; and waits for the app's background work to settle.
 */
public final class AppRun
{
	private static site.SiteServer server;

	private AppRun()
	{
	}

	/** Starts the stand-in site once per test JVM and points the stand-in JS bundle at it; returns its URL. */
	public static synchronized String site()
	{
		if (server == null) {
			try {
				server = site.SiteServer.start(Integer.getInteger("site.port", 0));
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			System.setProperty("site.url", "http://127.0.0.1:" + server.getPort());
		}
		return System.getProperty("site.url");
	}

	public static AppComponent container()
	{
		return SessionHolder.getInstance().getContainer();
	}

	/** The device has Google Play services (the app checks for it at home). */
	public static void installPlayServices()
	{
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		playServices.applicationInfo = new ApplicationInfo();
		playServices.applicationInfo.packageName = playServices.packageName;
		playServices.applicationInfo.enabled = true;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
	}

	/** The device's id, which every device has (the app sends it as the client id). */
	public static void setDeviceId()
	{
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1ecab1e0d1ce01");
	}

	/** The state the first run leaves: terms agreed and these recent locations (ids of the site's location list). */
	public static void firstRunDone(String... locationIds) throws InterruptedException
	{
		container().getAppSettings().setTermsAccepted(true);
		for (String id : locationIds) {
			await(container().getRecentItemsStore().addRecentItem(id));
		}
		await(container().getRecentItemsStore().flush());
	}

	/** Starts the launcher activity against the site (also the host of the code's fixed URLs) and lets it settle. */
	public static ActivityController<HomeActivity> startHome()
	{
		((SettingsStore) container().getAppSettings()).putString(site(), "siteHost");
		installPlayServices();
		setDeviceId();
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		settle();
		return home;
	}

	/** Ends the run as a user leaving the app does and starts it again in a new session. */
	public static ActivityController<HomeActivity> restartHome(ActivityController<HomeActivity> home)
	{
		home.pause().stop();
		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		home.destroy();
		newSession();
		return startHome();
	}

	/** A new container and JS context, which read what the device keeps, as the application's start makes them. */
	public static void newSession()
	{
		SessionHolder.getInstance().setContainer(AppComponentImpl.create());
		((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
	}

	/** The device lets the app read its location and has this network fix (Robolectric's location manager is the device's). */
	public static void deviceAt(double latitude, double longitude)
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locationManager).simulateLocation(fix);
	}

	/** Clicks the view with the text in the topmost window that shows it, or its nearest ancestor that takes clicks. */
	public static void click(String text)
	{
		View view = findByText(text);
		if (view == null) {
			throw new AssertionError("no view shows " + text);
		}
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** Opens the home screen's drawer and clicks the item with that id (a menu id), as a user does. */
	public static void drawerItem(HomeActivity home, int id)
	{
		Drawer drawer = home.getNavigationDrawer();
		drawer.openDrawer();
		int position = drawer.getPosition(id);
		drawer.getRecyclerView().scrollToPosition(position);
		settle(200);
		drawer.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
		settle();
	}

	/** The screen the topmost popup of the activity shows, or null. */
	public static ScreenViewModelBase popupScreen(FragmentActivity activity)
	{
		ScreenViewModelBase screen = null;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof PopupDialog && ((PopupDialog) fragment).getDialog().isShowing()) {
				screen = ((ScreenHolder<?>) ((PopupDialog) fragment).getFragment()).getScreen();
			}
		}
		return screen;
	}

	/** Starts the activity that the given one launched last (Robolectric starts none by itself) and lets it settle. */
	@SuppressWarnings("unchecked")
	public static <T extends android.app.Activity> ActivityController<T> startNext(android.app.Activity from)
	{
		android.content.Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		try {
			ActivityController<T> next = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
			settle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until the app's background work (JS thread, HTTP, tasks) has had its time. */
	public static void settle()
	{
		settle(Long.getLong("app.settle", 1500L));
	}

	public static void settle(long millis)
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a task, running the main looper meanwhile; returns its result or throws its error. */
	public static <T> T await(Task<T> task) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 20000;
		while (!task.isCompleted() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (!task.isCompleted()) {
			throw new AssertionError("task did not complete");
		}
		if (task.isFaulted()) {
			throw new AssertionError(task.getError());
		}
		return task.getResult();
	}

	/** The root views of every window the app shows (activities, dialogs, popups), bottom first. */
	@SuppressWarnings("unchecked")
	public static List<View> windows()
	{
		try {
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			return new ArrayList<>((List<View>) views.get(instance));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The texts of the visible text views under a view, in layout order. */
	public static List<String> texts(View view)
	{
		List<String> texts = new ArrayList<>();
		collectTexts(view, texts);
		return texts;
	}

	private static void collectTexts(View view, List<String> texts)
	{
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}

	/** The first visible view under root whose text is the given text. */
	public static View findByText(View root, String text)
	{
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findByText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first visible view with the text, in any window, topmost first. */
	public static View findByText(String text)
	{
		List<View> roots = windows();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View found = findByText(roots.get(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
