package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bolts.Task;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;
import com.velsatec.craigslist.React.DispatchManager;
import com.velsatec.craigslist.React.DispatchManagerMembersInjector;
import com.velsatec.craigslist.Services.AppService;
import com.velsatec.craigslist.Services.EventTracker;
import com.velsatec.craigslist.Services.ImageUrlService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest
{
	/** The React host as the application makes it, its package giving DispatchManager injected with the tracker. */
	static ReactInstanceManager host(EventTracker tracker)
	{
		return new ReactNativeHost(RuntimeEnvironment.getApplication())
		{
			@Override
			protected List<ReactPackage> getPackages()
			{
				return Collections.singletonList(new ReactPackage()
				{
					@Override
					public List<NativeModule> createNativeModules(ReactApplicationContext context)
					{
						DispatchManager dispatchManager = new DispatchManager(context);
						DispatchManagerMembersInjector.create(() -> tracker).injectMembers(dispatchManager);
						return Collections.singletonList(dispatchManager);
					}

					@Override
					public List<ViewManager> createViewManagers(ReactApplicationContext context)
					{
						return Collections.emptyList();
					}
				});
			}
		}.getReactInstanceManager();
	}

	static EventTracker startBridge()
	{
		EventTracker tracker = new EventTracker();
		host(tracker).createReactContextInBackground();
		return tracker;
	}

	@SuppressWarnings("unchecked")
	static <T> T await(Task<?> task) throws Exception
	{
		assertTrue("no answer", task.waitForCompletion(10, TimeUnit.SECONDS));
		if (task.isFaulted())
		{
			throw task.getError();
		}
		return (T) task.getResult();
	}

	@Test
	public void aCallMadeBeforeJsIsUpIsAnsweredOnceTheHostStarts() throws Exception
	{
		EventTracker tracker = new EventTracker();
		ReactInstanceManager manager = host(tracker);
		Task<Boolean> launched = new AppService(tracker).checkCache();
		manager.createReactContextInBackground();
		assertEquals(Boolean.TRUE, await(launched));
	}

	@Test
	public void concurrentCallsGetTheirOwnMapAndArrayAnswers() throws Exception
	{
		EventTracker tracker = startBridge();
		Task<?> reply = tracker.getHelper().invoke("IPostItemDetailsParser.parseReply", new Object[] {
				"<div id=\"reply\"><a class=\"reply-email\" href=\"mailto:al@x.org\">al@x.org</a></div>",
				new JSONObject("{'title':'bike','imageUris':['u'],'seller':{'name':'al'},'note':null}")});
		Task<List<String>> urls = new ImageUrlService(tracker).filter(Arrays.asList("http://h/images/1_1_600x450.png"), "1200x900");
		assertEquals(Arrays.asList("http://h/images/1_1_1200x900.png"), await(urls));
		ReadableMap contact = await(reply);
		assertEquals("al@x.org", contact.getString("email"));
		assertFalse(contact.hasKey("phone"));
	}

	@Test
	public void aFailingFunctionFaultsItsCallAndFallsBack() throws Exception
	{
		EventTracker tracker = startBridge();
		Task<?> call = tracker.getHelper().invoke("INoSuchService.run", new Object[] {});
		assertTrue(call.waitForCompletion(10, TimeUnit.SECONDS));
		assertTrue(call.getError().getMessage().contains("INoSuchService.run"));
		assertEquals("fallback", await(tracker.getHelper().callWithFallback("INoSuchService.run", new Object[] {},
				() -> Task.forResult("fallback"), task -> Task.forResult("answered"))));
	}
}
