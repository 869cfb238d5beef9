package com.velsatec.craigslist;

import static com.velsatec.craigslist.AppRun.container;
import static com.velsatec.craigslist.AppRun.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.sangcomz.fishbun.ui.album.AlbumActivity;
import com.velsatec.craigslist.React.ImagePickerManager;
import com.velsatec.craigslist.React.PostingManager;
import com.velsatec.craigslist.Views.HomeActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingTest
{
	/** The JS side's promise. */
	static class JsPromise extends CompletableFuture<Object> implements Promise
	{
		@Override
		public void resolve(Object value)
		{
			complete(value);
		}

		@Override
		public void reject(Throwable error)
		{
			completeExceptionally(error);
		}

		/** The value, once settled; null when rejected. */
		Object await()
		{
			for (int i = 0; i < 100 && !isDone(); i++) {
				settle(100);
			}
			return isCompletedExceptionally() ? null : getNow(null);
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends NativeModule> T module(Class<T> type)
	{
		for (NativeModule module : ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
				.getCurrentReactContext().getNativeModules()) {
			if (type.isInstance(module)) {
				return (T) module;
			}
		}
		throw new AssertionError(type.getName());
	}

	/** A 600x450 photo (a picture of the site's) on the device. */
	static byte[] picture() throws Exception
	{
		try (InputStream in = new URL(AppRun.site() + "/images/7700000004_1_600x450.png").openStream()) {
			ByteArrayOutputStream photo = new ByteArrayOutputStream();
			BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.JPEG, 90, photo);
			return photo.toByteArray();
		}
	}

	static Uri pictureFile(String name) throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Files.write(file.toPath(), picture());
		return Uri.fromFile(file);
	}

	/** What the PostingView screen asks for: a pick of up to four images, or a photo, at most 300 pixels a side. */
	static JsPromise pick(boolean photo)
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		WritableMap arguments = Arguments.createMap();
		arguments.putInt("maxPixelSize", 300);
		arguments.putInt("maxSelectableCount", 4);
		JsPromise picked = new JsPromise();
		if (photo) {
			module(ImagePickerManager.class).capturePhoto(arguments, picked);
		} else {
			module(ImagePickerManager.class).showImagePicker(arguments, picked);
		}
		settle();
		return picked;
	}

	/** The saved file of an image the screen got: a JPEG at most 300 pixels a side. */
	static File jpeg(ReadableMap image) throws Exception
	{
		File file = new File(Uri.parse(image.getString("url")).getPath());
		assertEquals("posting_upload", file.getParentFile().getName());
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
		assertEquals(300, size.outWidth);
		return file;
	}

	static ActivityController<HomeActivity> home() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		return AppRun.startHome();
	}

	@Test
	public void aPostIsComposedForTheAccountsAndLocationsWithPickedImagesAndItsEndIsCounted() throws Exception
	{
		ActivityController<HomeActivity> home = home();
		AccountsTest.chooseInHeader(home, "Add Account");
		AccountsTest.logIn("alice@example.com", "alice-pass");
		AppRun.drawerItem(home.get(), R.id.menu_item_post);
		ActivityController<Activity> posting = AppRun.startNext(home.get());
		Bundle props = AccountsTest.launchProperties(posting.get());
		Parcelable[] accounts = props.getParcelableArray("userAccounts"), locations = props.getParcelableArray("locations");
		assertEquals(1, accounts.length);
		assertEquals("alice@example.com", ((Bundle) accounts[0]).getString("userName"));
		assertEquals("alice-pass", ((Bundle) accounts[0]).getString("password"));
		assertEquals(1, locations.length);
		assertEquals("SF bay area", ((Bundle) locations[0]).getString("name"));
		assertEquals(AppRun.site() + "/sfbay/post", ((Bundle) locations[0]).getString("postUri"));

		JsPromise picked = pick(false);
		ShadowActivity.IntentForResult matisse = shadowOf(posting.get()).getNextStartedActivityForResult();
		assertEquals(MatisseActivity.class.getName(), matisse.intent.getComponent().getClassName());
		shadowOf(posting.get()).receiveResult(matisse.intent, Activity.RESULT_OK, new Intent()
				.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(pictureFile("a.jpg"), pictureFile("b.jpg")))));
		ReadableArray images = (ReadableArray) picked.await();
		assertEquals(2, images.size());
		File upload = jpeg(images.getMap(0)).getParentFile();
		jpeg(images.getMap(1));
		// a.jpg picked again comes from the image pipeline's cache
		picked = pick(false);
		matisse = shadowOf(posting.get()).getNextStartedActivityForResult();
		shadowOf(posting.get()).receiveResult(matisse.intent, Activity.RESULT_OK, new Intent()
				.putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(pictureFile("a.jpg")))));
		jpeg(((ReadableArray) picked.await()).getMap(0));

		module(PostingManager.class).dismissPosting(true);
		settle();
		assertTrue(posting.get().isFinishing());
		assertEquals(1, container().getAppSettings().getPostUsageCount());
		assertFalse(upload.exists());
	}

	@Test
	public void theOtherPickersByTheRemoteSwitchesAndTheCameraGiveJpegsToo() throws Exception
	{
		ActivityController<HomeActivity> home = home();
		AccountsTest.chooseInHeader(home, "Add Account");
		AccountsTest.logIn("alice@example.com", "alice-pass");
		AppRun.drawerItem(home.get(), R.id.menu_item_post);
		ActivityController<Activity> posting = AppRun.startNext(home.get());
		ShadowActivity screen = shadowOf(posting.get());

		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", 0).edit().putString("enable_matisse", "false").commit();
		JsPromise picked = pick(false);
		Intent album = screen.getNextStartedActivityForResult().intent;
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		screen.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(AlbumActivity.INTENT_PATH, new ArrayList<>(List.of(pictureFile("c.jpg")))));
		jpeg(((ReadableArray) picked.await()).getMap(0));

		RuntimeEnvironment.getApplication().getSharedPreferences("RemoteConfig", 0).edit().putString("enable_multi_photo_picker", "false").commit();
		picked = pick(false);
		Intent system = screen.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
		screen.receiveResult(system, Activity.RESULT_OK, new Intent().setData(pictureFile("d.jpg")));
		jpeg(((ReadableArray) picked.await()).getMap(0));

		picked = pick(false);
		system = screen.getNextStartedActivityForResult().intent;
		screen.receiveResult(system, Activity.RESULT_CANCELED, null);
		picked.await();
		assertTrue(picked.isCompletedExceptionally());

		picked = pick(true);
		Intent camera = screen.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (Cursor entry = RuntimeEnvironment.getApplication().getContentResolver().query(photo, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			entry.moveToFirst();
			File file = new File(entry.getString(0));
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), picture());
		}
		screen.receiveResult(camera, Activity.RESULT_OK, null);
		jpeg((ReadableMap) picked.await());
	}

	@Test
	public void postingWithoutAnAccountAsksForOneFirst() throws Exception
	{
		ActivityController<HomeActivity> home = home();
		AppRun.drawerItem(home.get(), R.id.menu_item_post);
		AppRun.click("Ok");
		AccountsTest.logIn("bob@example.com", "bob-pass");
		ActivityController<Activity> posting = AppRun.startNext(home.get());
		Parcelable[] accounts = AccountsTest.launchProperties(posting.get()).getParcelableArray("userAccounts");
		assertEquals("bob@example.com", ((Bundle) accounts[0]).getString("userName"));
	}
}
