package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Services.FavoritesStore;
import com.velsatec.craigslist.Services.ReadStatesRepository;
import com.velsatec.craigslist.Services.SettingsStore;
import com.velsatec.craigslist.ViewModels.ImageShowViewModel;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.Views.MapShowFragment;
import com.velsatec.craigslist.Views.OtherPostItemsActivity;
import com.velsatec.craigslist.Views.PopupDialog;
import com.velsatec.craigslist.Views.PostItemDetailsActivity;
import com.velsatec.craigslist.Views.PostItemDetailsFragment.PostContentState;
import com.velsatec.craigslist.databinding.PostItemListItemBinding;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A post's details and the actions on a post, from a row of a category's results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class DetailsTest
{
	private static final String DRESSER = "Mid-century walnut dresser", TREK = "Trek FX 3 hybrid bike, 54cm";

	static Intent started()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Creates the activity the app started last, as the system does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> next() throws Exception
	{
		Intent intent = started();
		ActivityController<T> activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		AppRun.settle();
		return activity;
	}

	/** The results of the home screen's "for sale" category at a location of the site. */
	static void forSale(String city) throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/" + city);
		AppRun.startHome();
		((ViewGroup) AppRun.findByText("for sale").getParent()).getChildAt(2).performClick();
		AppRun.settle();
		next();
	}

	static PostItemListItemBinding row(String title)
	{
		return DataBindingUtil.findBinding(AppRun.findByText(title));
	}

	static PostItemDetailsActivity open(String title) throws Exception
	{
		row(title).itemLayout.performClick();
		AppRun.settle();
		return DetailsTest.<PostItemDetailsActivity>next().get();
	}

	static void click(String text)
	{
		AppRun.findByText(text).performClick();
		AppRun.settle();
	}

	static void menu(Activity activity, int id)
	{
		shadowOf(activity).clickMenuItem(id);
		AppRun.settle();
	}

	/** Chooses a row of the popup menu shown. */
	static void choose(String item)
	{
		((View) AppRun.findByText(item).getParent().getParent()).performClick();
		AppRun.settle();
	}

	static void rowMenu(String title, String item)
	{
		((ViewGroup) row(title).favoriteButton.getParent()).getChildAt(1).performClick();
		AppRun.settle();
		choose(item);
	}

	/** The view of the topmost popup shown over the activity. */
	@SuppressWarnings("unchecked")
	static <T> T popupFragment(FragmentActivity activity)
	{
		Fragment shown = null;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			shown = fragment instanceof PopupDialog && ((PopupDialog) fragment).getDialog().isShowing() ? ((PopupDialog) fragment).getFragment() : shown;
		}
		return (T) shown;
	}

	@Test
	public void aRowOpensThePagerOfItsResultsWithBodyImagesMapContactAndReadState() throws Exception
	{
		((SettingsStore) AppRun.container().getAppSettings()).putInt(4, "contactFetchMode");
		forSale("sfbay");
		PostItemDetailsActivity details = open(DRESSER);
		PostItemDetailsViewModel screen = details.getViewModel();
		PostItemViewModel post = screen.getPostItem();
		assertEquals(DRESSER, post.getTitle());
		assertEquals(TREK, screen.getPostItems().get(1).getTitle());
		assertEquals(0, ((ViewPager) details.findViewById(R.id.post_details_view_pager)).getCurrentItem());

		String page = shadowOf((WebView) ((ViewGroup) details.findViewById(R.id.webview_container)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<div class=\"postattr\">condition: good</div>") && page.contains("dovetail joints"));
		assertEquals(3, ((ViewPager) details.findViewById(R.id.post_image_slider)).getAdapter().getCount());
		assertEquals(3, ((RecyclerView) details.findViewById(R.id.post_thumbnail_view)).getAdapter().getItemCount());
		PostContentState content = (PostContentState) details.findViewById(R.id.post_content).getTag();
		assertEquals(new LatLng(37.7502, -122.4337), content.getGoogleMap().getCameraPosition().target);
		assertEquals("dresser.owner@example.net", post.getEmail());
		assertEquals("415-555-0199", post.getPhone());
		assertEquals(ReadState.read, AppRun.container().getReadStateStore().getReadState(post.getId()));
		assertEquals(ReadState.unseen, AppRun.container().getReadStateStore().getReadState(screen.getPostItems().get(1).getId()));
	}

	@Test
	public void eachActionLoadsWhatItNeedsAndStartsItsIntentWithThePostsData() throws Exception
	{
		forSale("sfbay");
		PostItemDetailsActivity details = open(DRESSER);
		PostItemViewModel post = details.getViewModel().getPostItem();
		String link = post.getLink().toString();
		assertEquals("", post.getPhone());

		WebView body = (WebView) ((ViewGroup) details.findViewById(R.id.webview_container)).getChildAt(0);
		assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "showcontact:" + post.getPostItem().getShowContactUri()));
		AppRun.settle();
		assertEquals("415-555-0199", post.getPhone());
		click("SMS");
		Intent sms = started();
		assertEquals("smsto:415-555-0199", sms.getDataString());
		assertEquals(DRESSER + "\n" + link + "\n", sms.getStringExtra("sms_body"));
		click("Call");
		assertEquals("tel:415-555-0199", started().getDataString());

		click("Reply");
		assertNull(started());
		assertEquals("dresser.owner@example.net", post.getEmail());
		click("Reply");
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Arrays.asList("dresser.owner@example.net"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		assertEquals(DRESSER, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(link));
		assertTrue(post.isEmailed() && post.isFavorite());
		assertNotNull(AppRun.container().getPostItemStore().getPostItem(post.getId()));
		menu(details, R.id.menu_item_favorite);
		assertNull(AppRun.container().getPostItemStore().getPostItem(post.getId()));

		menu(details, R.id.menu_item_share);
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(DRESSER, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
		menu(details, R.id.menu_item_view_original);
		Intent original = started();
		assertEquals(Intent.ACTION_VIEW, original.getAction());
		assertEquals(link, original.getDataString());

		click("Copy");
		choose("Phone");
		ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("415-555-0199", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		post.getPostItem().copyFrom(new JSONObject().put("bodyHtml", ""));
		menu(details, R.id.menu_item_reload);
		assertTrue(post.getDetails().contains("dovetail joints"));
	}

	@Test
	public void otherPostsTheMapTheImagesAndTheFavoritesNoteThatOutlivesTheApp() throws Exception
	{
		forSale("sfbay");
		row(TREK).itemLayout.performClick();
		AppRun.settle();
		ActivityController<PostItemDetailsActivity> shown = next();
		PostItemDetailsActivity details = shown.get();
		PostItemViewModel post = details.getViewModel().getPostItem();

		click("Other posts");
		shown.pause();
		ActivityController<OtherPostItemsActivity> others = next();
		assertEquals(post.getOtherPostingUri().toString(), ((Map<?, ?>) others.get().getIntent()
				.getSerializableExtra("com.velsatec.cplus.navigationService.args.viewModelState")).get("postingUri"));
		assertNotNull(AppRun.findByText("Spacious 3BR house with yard in Alameda"));
		others.pause().stop().destroy();
		shown.resume();
		AppRun.settle();

		click("Map");
		MapShowFragment map = popupFragment(details);
		assertEquals(new LatLng(37.8716, -122.2727), map.getMap().getCameraPosition().target);
		assertEquals(16f, map.getMap().getCameraPosition().zoom, 0);
		map.getViewModel().close();
		AppRun.settle();

		((ViewGroup) details.findViewById(R.id.post_image_slider)).getChildAt(0).performClick();
		AppRun.settle();
		Fragment images = popupFragment(details);
		ImageShowViewModel gallery = (ImageShowViewModel) ((ScreenHolder<?>) images).getScreen();
		assertEquals(3, ((ViewPager) images.getView()).getAdapter().getCount());
		assertEquals(post.getImageUris(), gallery.getImageUris());
		gallery.close();
		AppRun.settle();

		menu(details, R.id.menu_item_favorite);
		assertTrue(post.isFavorite());
		menu(details, R.id.menu_item_hide);
		assertNotNull(AppRun.findByText("Can not hide a favorite item, please unfavorite it and try again!"));
		assertEquals(ReadState.read, post.getReadState());
		menu(details, R.id.menu_item_note);
		((EditText) ((ViewGroup) AppRun.findByText("Cancel").getParent().getParent()).getChildAt(0)).setText("ask for the lock too");
		click("Save");
		assertEquals("ask for the lock too", post.getNote());

		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/favorites.json").exists());
		assertEquals("ask for the lock too", new FavoritesStore().getPostItem(post.getId()).getNote());
		assertEquals(ReadState.read, new ReadStatesRepository().getReadState(post.getId()));
	}

	@Test
	public void aHiddenPostCannotBeFavoritedIsUnhiddenOrLeavesTheResultsAndStaysHidden() throws Exception
	{
		forSale("sfbay");
		String hint = "To show hidden posts or unhide, you may turn on \"Show hidden listings\" switch in settings.";
		rowMenu(DRESSER, "hide");
		assertNotNull(AppRun.findByText(hint));
		click("Ok");
		assertNotNull(AppRun.findByText(DRESSER));
		row(DRESSER).favoriteButton.performClick();
		AppRun.settle();
		assertNotNull(AppRun.findByText("Can not favorite a hidden item, please unhide it and try again"));
		assertEquals(0, AppRun.container().getPostItemStore().getPostItems().size());
		click("Unhide");
		assertEquals(ReadState.seen, AppRun.container().getReadStateStore().getReadState("7700000005"));

		AppRun.container().getAppSettings().setShowHiddenItems(false);
		rowMenu(TREK, "hide");
		assertNull(AppRun.findByText(TREK));
		assertNull(AppRun.findByText(hint));

		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		ReadStatesRepository restarted = new ReadStatesRepository();
		assertEquals(ReadState.seen, restarted.getReadState("7700000005"));
		assertEquals(ReadState.hidden, restarted.getReadState("7700000001"));
	}

	@Test
	public void flagsFromTheRowAndTheDetailsReachTheSiteWhichRemovesThePost() throws Exception
	{
		forSale("boston");
		String table = "Solid oak dining table and 4 chairs";
		rowMenu(table, "flag");
		click("Miscategorized");
		assertNotNull(AppRun.findByText("The post was flagged. Thank you."));
		PostItemDetailsActivity details = open(table);
		URL link = details.getViewModel().getPostItem().getLink();
		for (String reason : new String[] {"Prohibited", "Spam / overpost"}) {
			menu(details, R.id.menu_item_flag);
			click(reason);
		}
		assertTrue(AppRun.<HttpResult>await(AppRun.container().getHttpClient().get(link, null))
				.getResponseString().contains("This posting has been flagged for removal."));
	}
}
