package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bolts.Task;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.React.DispatchManager;
import com.velsatec.craigslist.React.DispatchManagerMembersInjector;
import com.velsatec.craigslist.React.LocationsManager;
import com.velsatec.craigslist.Services.AppService;
import com.velsatec.craigslist.Services.EventEmitterHelper;
import com.velsatec.craigslist.Services.EventTracker;
import com.velsatec.craigslist.Services.ImageUrlService;
import com.velsatec.craigslist.component.AppComponent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest
{
	/** A React host made as the application makes its own, whose DispatchManager is injected with the given tracker. */
	private static ReactInstanceManager host(EventTracker tracker)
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

	/** The component the running application built; its React host was started with it. */
	static AppComponent app()
	{
		return SessionHolder.getInstance().getContainer();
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
	public void theAppsLaunchCheckIsAnsweredThroughItsReactHost() throws Exception
	{
		assertEquals(Boolean.TRUE, await(app().getCacheChecker().notifyAppLaunched()));
	}

	@Test
	public void aCallMadeBeforeJsIsUpIsAnsweredOnceTheHostStarts() throws Exception
	{
		EventTracker tracker = new EventTracker();
		ReactInstanceManager manager = host(tracker);
		Task<Boolean> launched = new AppService(tracker).notifyAppLaunched();
		manager.createReactContextInBackground();
		assertEquals(Boolean.TRUE, await(launched));
	}

	@Test
	public void concurrentCallsGetTheirOwnMapAndArrayAnswers() throws Exception
	{
		EventEmitter emitter = app().getEventEmitter();
		Task<?> reply = emitter.getHelper().invoke("IPostItemDetailsParser.parseReply", new Object[] {
				"<div id=\"reply\"><a class=\"reply-email\" href=\"mailto:al@x.org\">al@x.org</a></div>",
				new JSONObject("{'title':'bike','imageUris':['u'],'seller':{'name':'al'},'note':null}")});
		Task<List<String>> urls = new ImageUrlService(emitter).filter(Arrays.asList("http://h/images/1_1_600x450.png"), "1200x900");
		assertEquals(Arrays.asList("http://h/images/1_1_1200x900.png"), await(urls));
		ReadableMap contact = await(reply);
		assertEquals("al@x.org", contact.getString("email"));
		assertFalse(contact.hasKey("phone"));
	}

	@Test
	public void aFailingFunctionFaultsItsCallAndFallsBack() throws Exception
	{
		EventEmitterHelper helper = app().getEventEmitter().getHelper();
		Task<?> call = helper.invoke("INoSuchService.run", new Object[] {});
		assertTrue(call.waitForCompletion(10, TimeUnit.SECONDS));
		assertTrue(call.getError().getMessage().contains("INoSuchService.run"));
		assertEquals("fallback", await(helper.callWithFallback("INoSuchService.run", new Object[] {},
				() -> Task.forResult("fallback"), task -> Task.forResult("answered"))));
	}

	/** The JS caller's promise. */
	static class JsPromise implements Promise
	{
		private final CountDownLatch settled = new CountDownLatch(1);
		private Object value;
		private Throwable error;

		@Override
		public void resolve(Object value)
		{
			this.value = value;
			settled.countDown();
		}

		@Override
		public void reject(Throwable error)
		{
			this.error = error;
			settled.countDown();
		}

		Object await() throws Exception
		{
			assertTrue("not settled", settled.await(10, TimeUnit.SECONDS));
			assertNull(error);
			return value;
		}
	}

	@Test
	public void insertAndDeleteChangeTheLocationsThatGetAllGives() throws Exception
	{
		LocationsManager manager = null;
		for (NativeModule module : ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
				.getCurrentReactContext().getNativeModules())
		{
			manager = module instanceof LocationsManager ? (LocationsManager) module : manager;
		}
		for (String location : new String[] {"http://127.0.0.1/sfbay", "http://127.0.0.1/newyork"})
		{
			JsPromise inserted = new JsPromise();
			manager.insert(location, inserted);
			assertNull(inserted.await());
		}
		JsPromise deleted = new JsPromise();
		manager.delete("http://127.0.0.1/sfbay", deleted);
		assertNull(deleted.await());
		JsPromise all = new JsPromise();
		manager.getAll(all);
		ReadableArray locations = (ReadableArray) all.await();
		assertEquals(1, locations.size());
		assertEquals("http://127.0.0.1/newyork", locations.getString(0));
	}
}
