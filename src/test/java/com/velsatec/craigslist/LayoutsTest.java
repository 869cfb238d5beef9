package com.velsatec.craigslist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBinderMapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velsatec.craigslist.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest
{
	/**
	 * Every app layout inflates in the app's theme, and each one the mapper knows binds through its binding class
	 * (those holding a fragment inflate with their screen's fragment manager, in the job tests).
	 */
	@Test
	public void everyLayoutInflatesAndBindsThroughItsBindingClass() throws Exception
	{
		AppRun.site();
		AppRun.installPlayServices();
		Activity activity = Robolectric.buildActivity(HomeActivity.class).create().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		DataBinderMapper mapper = new DataBinderMapper();
		List<String> failed = new ArrayList<>();
		for (Field field : R.layout.class.getFields()) {
			File xml = new File("src/main/res/layout/" + field.getName() + ".xml");
			if (!xml.exists() || new String(Files.readAllBytes(xml.toPath())).contains("<fragment")) {
				continue;
			}
			int id = field.getInt(null);
			try {
				mapper.getDataBinder(null, inflater.inflate(id, new FrameLayout(activity), false), id);
			} catch (RuntimeException e) {
				failed.add(field.getName() + ": " + e);
			}
		}
		assertTrue(failed.toString(), failed.isEmpty());
	}
}
