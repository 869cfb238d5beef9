package com.velsatec.craigslist;

import static com.velsatec.craigslist.BridgeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Services.EventTracker;
import com.velsatec.craigslist.Services.ManagedPostPage;
import com.velsatec.craigslist.Services.ManagedPostParser;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SiteTest
{
	private static SiteServer server;
	private static String site;

	@BeforeClass
	public static void startSite() throws Exception
	{
		server = SiteServer.start(0);
		site = "http://127.0.0.1:" + server.getPort();
		System.setProperty("site.url", site);
		CookieHandler.setDefault(new CookieManager());
	}

	@AfterClass
	public static void stopSite()
	{
		server.stop();
		CookieHandler.setDefault(null);
	}

	private static String get(String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The search page's posts as PostItemFeedParser asks the bundle for them. */
	private static List<String> searchIds(EventTracker tracker, String path) throws Exception
	{
		ReadableMap page = await(tracker.getHelper().invoke("IHtmlPostItemParser.parse", new Object[] {get(site + path), site + path,
				TimeZone.getTimeZone("America/Los_Angeles").getRawOffset() / 1000}));
		ReadableArray items = page.getArray("items");
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < items.size(); i++)
		{
			ids.add(items.getMap(i).getString("id"));
		}
		return ids;
	}

	@Test
	public void aSearchWithAQueryGivesOnlyThePostsThatHoldIt() throws Exception
	{
		EventTracker tracker = BridgeTest.startBridge();
		assertEquals(Arrays.asList("7700000001", "7700000002", "7700000003"), searchIds(tracker, "/sfbay/search/bik"));
		assertEquals(Arrays.asList("7700000002"), searchIds(tracker, "/sfbay/search/bik?query=bianchi"));
	}

	@Test
	public void aPostsPagesGiveItsDetailsAndReplyContact() throws Exception
	{
		EventTracker tracker = BridgeTest.startBridge();
		ReadableMap post = await(tracker.getHelper().invoke("IPostItemDetailsParser.parse", new Object[] {get(site + "/sfbay/eby/bik/7700000001.html"),
				site, new JSONObject().put("id", "7700000001")}));
		assertEquals("Trek FX 3 hybrid bike, 54cm", post.getString("title"));
		assertEquals(3, post.getArray("imageUris").size());
		assertTrue(post.getString("bodyHtml").contains("carbon fork"));
		ReadableMap reply = await(tracker.getHelper().invoke("IPostItemDetailsParser.parseReply", new Object[] {get(post.getString("replyUri")),
				new JSONObject().put("id", "7700000001")}));
		assertEquals("alice@example.com", reply.getString("email"));
		assertEquals("510-555-0142", reply.getString("phone"));
	}

	@Test
	public void anAccountsPostsAreListedOnceItsLoginIsTaken() throws Exception
	{
		EventTracker tracker = BridgeTest.startBridge();
		URL account = new URL(site + "/account");
		assertEquals(Boolean.TRUE, await(tracker.getHelper().invoke("ILoginService.loginIfNecessary", new Object[] {get(site + "/account"),
				"alice@example.com", "alice-pass"})));
		ManagedPostPage page = await(new ManagedPostParser(tracker).fetchPosts(get(site + "/account"), account, null));
		List<String> ids = new ArrayList<>();
		for (ManagedPost post : page.getItems())
		{
			ids.add(post.getId());
		}
		assertEquals(Arrays.asList("7700000001", "7700000004", "7700000008"), ids);
		assertEquals(new URL(site + "/account/post/7700000001"), page.getItems().get(0).getDeleteForm().getActionUrl());
		assertEquals("filter_cat", page.getCategorySelect().getName());
	}
}
