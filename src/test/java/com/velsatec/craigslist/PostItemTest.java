package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Services.PersistentList;

import java.io.File;
import java.time.Instant;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostItemTest
{
	private static final String POST = "{'id':'7','title':'bike','link':'http://h/7.html','price':'$5','date':'2024-05-01T10:00:00Z',"
			+ "'location':'oakland','category':'bik','thumbnail':'http://h/7_1_300x300.png','thumbnailUris':['t'],'imageUris':['a','b'],"
			+ "'hasImage':true,'hasHugeImage':false,'bodyHtml':'<p>ride</p>','attributes':['condition: good'],'replyUri':'http://h/reply/7',"
			+ "'showContactUri':'http://h/contactinfo/7','otherPostingUri':'http://h/search?poster=1','email':'al@x.org','phone':'510',"
			+ "'latitude':37.5,'longitude':-122.25,'expired':false,'note':'call','emailed':true}";

	@Test
	public void jsonAndTheStoredFavoritesKeepEveryKey() throws Exception
	{
		JSONObject json = new JSONObject(POST);
		PostItem post = new PostItem(json);
		assertEquals(json.toString(), post.jsonObject().toString());
		assertEquals(Instant.parse("2024-05-01T10:00:00Z").toEpochMilli(), post.getTimestamp().getTime());

		PersistentList<PostItem> favorites = new PersistentList<>("favorites.json", PostItem[].class);
		favorites.add(post);
		favorites.save();
		String stored = FileUtils.readFileToString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/favorites.json"), "UTF-8");
		assertEquals(json.toString(), new PostItem(new JSONArray(stored).getJSONObject(0)).jsonObject().toString());
		assertEquals(json.toString(), new PersistentList<>("favorites.json", PostItem[].class).getItems().get(0).jsonObject().toString());
	}

	@Test
	public void copyFromSetsOnlyPresentKeysAndMergeFromFillsOnlyMissingOnes() throws Exception
	{
		PostItem row = new PostItem(new JSONObject("{'id':'7','title':'bike','price':'$5','note':'call'}"));
		assertEquals(0, row.getUpdated());
		row.copyFrom(new JSONObject("{'title':'Trek bike','price':null,'bodyHtml':'<p>ride</p>','imageUris':['a']}"));
		assertEquals("Trek bike", row.getTitle());
		assertEquals("$5", row.getPrice());
		assertEquals("call", row.getNote());
		assertTrue(row.isHasImage());
		assertTrue(row.getUpdated() > 0);

		PostItem cached = new PostItem(new JSONObject("{'id':'8','title':'old','price':'','imageUris':[]}"));
		cached.mergeFrom(row);
		assertEquals("8", cached.getId());
		assertEquals("old", cached.getTitle());
		assertEquals("$5", cached.getPrice());
		assertEquals(Arrays.asList("a"), cached.getImageUris());
		assertTrue(cached.isHasImage());
		assertEquals("<p>ride</p>", cached.getBodyHtml());
		assertNull(cached.getNote());
	}
}
