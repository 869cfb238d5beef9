package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.velsatec.craigslist.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest
{
	static void dump(String label)
	{
		System.out.println("==== " + label);
		for (View root : AppRun.windows()) {
			System.out.println("W " + AppRun.texts(root));
		}
	}

	@Test
	public void explore() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		ActivityController<HomeActivity> home = AppRun.startHome();
		View forSale = AppRun.findByText("for sale");
		((ViewGroup) forSale.getParent()).getChildAt(2).performClick();
		AppRun.settle();
		AppRun.startNext(home.get());
		AppRun.settle(2000);
		dump("results");
		AppRun.click("Save search");
		dump("saved");
		System.out.println("SEARCHES " + AppRun.container().getSearchRepository().getAllSearches());
		AppRun.click("Add alert");
		dump("alert");
	}
}
