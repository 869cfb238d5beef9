package com.velsatec.craigslist;

import static com.velsatec.craigslist.BridgeTest.app;
import static com.velsatec.craigslist.BridgeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.DataModel.MapClusterItem;
import com.velsatec.craigslist.DataModel.MapItem;
import com.velsatec.craigslist.DataModel.MapPostItem;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Services.ManagedPostPage;
import com.velsatec.craigslist.Services.ManagedPostParser;
import com.velsatec.craigslist.Services.MapItemFeedParser;
import com.velsatec.craigslist.Services.PostItemDetailsParser;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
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
	}

	@AfterClass
	public static void stopSite()
	{
		server.stop();
	}

	/** A page as the app's HTTP client reads it. */
	private static String get(URL url) throws Exception
	{
		return BridgeTest.<HttpResult>await(app().getHttpClient().get(url, null)).getResponseString();
	}

	private static List<PostItem> search(String path) throws Exception
	{
		URL url = new URL(site + path);
		PageResult<PostItem> page = await(app().getPostListFetcher().parsePosts(get(url), url, TimeZone.getTimeZone("America/Los_Angeles"), null));
		return page.getItems();
	}

	@Test
	public void aSearchWithAQueryGivesOnlyThePostsThatHoldIt() throws Exception
	{
		List<String> ids = new ArrayList<>();
		for (PostItem post : search("/sfbay/search/bia"))
		{
			ids.add(post.getId());
		}
		assertEquals(Arrays.asList("7700000001", "7700000002", "7700000003"), ids);
		List<PostItem> found = search("/sfbay/search/bia?query=bianchi");
		assertEquals(1, found.size());
		assertEquals("Vintage steel road bike - Bianchi", found.get(0).getTitle());
		assertEquals(new URL(site + "/sfbay/sfc/bia/7700000002.html"), found.get(0).getLink());
	}

	@Test
	public void aPostsDetailsAndReplyMergeIntoItAndARemovedPostIsMarkedExpired() throws Exception
	{
		PostItemDetailsParser details = new PostItemDetailsParser(app().getEventEmitter());
		PostItem post = search("/sfbay/search/bia?query=trek").get(0);
		await(details.parseDetails(get(post.getLink()), post.getLink(), post, null));
		assertEquals(3, post.getImageUris().size());
		assertTrue(post.getBodyHtml().contains("carbon fork"));
		await(details.parseReply(get(post.getReplyUri()), post));
		assertEquals("alice@example.com", post.getEmail());
		assertEquals("510-555-0142", post.getPhone());

		URL removed = new URL(site + "/seattle/see/boa/7700000036.html");
		PostItem favorite = new PostItem(new JSONObject().put("id", "7700000036").put("title", "Sea kayak"));
		await(details.parseDetails(get(removed), removed, favorite, null));
		assertTrue(favorite.isExpired());
		assertEquals("Sea kayak", favorite.getTitle());
	}

	@Test
	public void aSearchsMapHoldsItsPostsOrTheirClusters() throws Exception
	{
		MapItemFeedParser parser = new MapItemFeedParser(app().getEventEmitter());
		URL url = new URL(site + "/sfbay/jsonsearch/bia?query=bianchi");
		PageResult<MapItem> map = await(parser.fetch(get(url), url));
		assertEquals(1, map.getItems().size());
		assertEquals("7700000002", ((MapPostItem) map.getItems().get(0)).getPostingId());
		URL zoomedOut = new URL(site + "/sfbay/jsonsearch/bia?zoom=1");
		List<MapItem> clusters = BridgeTest.<PageResult<MapItem>>await(parser.fetch(get(zoomedOut), zoomedOut)).getItems();
		assertEquals(1, clusters.size());
		assertEquals(3, clusters.get(0).getNumPosts());
		assertEquals(Arrays.asList("7700000001", "7700000002", "7700000003"), ((MapClusterItem) clusters.get(0)).getPostingIds());
	}

	@Test
	public void anAccountsPostsAreListedOnceItsLoginIsTaken() throws Exception
	{
		URL account = new URL(site + "/account");
		assertEquals(Boolean.TRUE, await(app().getEventEmitter().getHelper().invoke("ILoginService.loginIfNecessary", new Object[] {get(account),
				"alice@example.com", "alice-pass"})));
		ManagedPostPage page = await(new ManagedPostParser(app().getEventEmitter()).parsePosts(get(account), account, null));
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
