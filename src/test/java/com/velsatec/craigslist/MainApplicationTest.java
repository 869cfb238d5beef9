package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest
{
	@Test
	public void theManifestApplicationStartsAndItsResourcesResolve()
	{
		MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
		assertSame(application.getApplicationContext(), MainApplication.getAppContext());
		assertEquals("Classifieds", application.getString(R.string.app_name));
	}
}
