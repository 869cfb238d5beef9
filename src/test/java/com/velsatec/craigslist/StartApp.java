package com.velsatec.craigslist;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatec.craigslist.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Starts the app under Robolectric, its host here, against the stand-in site, the way the launcher does: the
 * Application from the manifest, then HomeActivity. Prints the texts of the visible views of every window and
 * writes a PNG of each window to target/screen-N.png. Not part of the test run; the README gives its command.
 * The app's files persist in target/app-data between runs (-Dapp.fresh=true starts from a clean state).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		site.SiteServer server = site.SiteServer.start(Integer.getInteger("site.port", 8099));
		System.setProperty("site.url", "http://127.0.0.1:" + server.getPort());
		File dataDir = RuntimeEnvironment.getApplication().getDataDir();
		File kept = new File("target/app-data");
		if (Boolean.getBoolean("app.fresh")) {
			deleteTree(kept.toPath());
		}
		copyTree(kept.toPath(), dataDir.toPath());
		try {
			Robolectric.buildActivity(HomeActivity.class).setup();
			settle(Long.getLong("app.settle", 3000L));
			int n = 0;
			for (View root : rootViews()) {
				System.out.println("== window " + n);
				printTexts(root, "  ");
				writePng(root, "target/screen-" + n++ + ".png");
			}
		} finally {
			server.stop();
			deleteTree(kept.toPath());
			copyTree(dataDir.toPath(), kept.toPath());
		}
	}

	static void copyTree(Path from, Path to) throws IOException
	{
		if (!Files.exists(from)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	static void deleteTree(Path root) throws IOException
	{
		if (!Files.exists(root)) {
			return;
		}
		try (Stream<Path> paths = Files.walk(root)) {
			paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
	}

	static void settle(long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@SuppressWarnings("unchecked")
	static List<View> rootViews() throws Exception
	{
		Class<?> global = Class.forName("android.view.WindowManagerGlobal");
		Object instance = global.getMethod("getInstance").invoke(null);
		Field views = global.getDeclaredField("mViews");
		views.setAccessible(true);
		return (List<View>) views.get(instance);
	}

	static void printTexts(View view, String indent)
	{
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), indent);
			}
		}
	}

	static void writePng(View root, String path) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
