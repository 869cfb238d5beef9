package com.velsatec.craigslist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Starts the app under Robolectric, its host here, against the stand-in site, the way the launcher does: the
 * Application from the manifest, then HomeActivity. Prints the texts of the visible views of every window and
 * writes a PNG of each window to target/screen-N.png. Not part of the test run; the README gives its command.
 * The app's files persist in target/app-data between runs (-Dapp.fresh=true starts from a clean state). The device
 * allows its location and is in Portland; -Dapp.click=Accept,Yes clicks the views with these texts in turn first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		File dataDir = RuntimeEnvironment.getApplication().getDataDir();
		Path kept = new File("target/app-data").toPath();
		if (Boolean.getBoolean("app.fresh")) {
			deleteTree(kept);
		}
		copyTree(kept, dataDir.toPath());
		// the Application has started already: its preferences and session are read again from the kept files
		for (String prefs : new File(dataDir, "shared_prefs").list()) {
			RuntimeEnvironment.getApplication().getSharedPreferences(prefs.replaceFirst("\\.xml$", ""), Context.MODE_MULTI_PROCESS);
		}
		AppRun.newSession();
		try {
			AppRun.deviceAt(45.52, -122.68);
			AppRun.startHome();
			AppRun.settle(Long.getLong("app.settle", 3000L));
			for (String text : System.getProperty("app.click", "").split(",")) {
				if (!text.isEmpty()) {
					AppRun.click(text);
					AppRun.settle(Long.getLong("app.settle", 3000L));
				}
			}
			int n = 0;
			for (View root : AppRun.windows()) {
				System.out.println("== window " + n);
				for (String text : AppRun.texts(root)) {
					System.out.println("  " + text);
				}
				writePng(root, "target/screen-" + n++ + ".png");
			}
		} finally {
			deleteTree(kept);
			copyTree(dataDir.toPath(), kept);
		}
	}

	static void writePng(View root, String path) throws IOException
	{
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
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
}
