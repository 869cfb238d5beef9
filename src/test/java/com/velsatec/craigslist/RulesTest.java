package com.velsatec.craigslist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.DataModel.Geocoordinate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	@Test
	public void distanceIsGreatCircleKilometresAndCoordinatesOutOfRangeAreInvalid()
	{
		Geocoordinate sanFrancisco = new Geocoordinate(37.7749, -122.4194);
		assertEquals(559.1, sanFrancisco.distance(new Geocoordinate(34.0522, -118.2437)), 0.1);
		assertEquals(20015.1, new Geocoordinate(0, 0).distance(new Geocoordinate(0, 180)), 0.1);
		assertTrue(sanFrancisco.isValid());
		assertFalse(new Geocoordinate(91, 0).isValid());
		assertFalse(new Geocoordinate(0, Double.NaN).isValid());
	}

	@Test
	public void jsonBecomesBridgeValuesAndComesBackWithNestedObjectsArraysAndNulls() throws Exception
	{
		WritableArray array = JsonBridge.toWritableArray(new JSONArray(
				"[{'title':'bike','price':650,'lat':37.5,'sold':false,'note':null,'imageUris':['a','b'],'seller':{'name':'al','phones':[1,2]}},'x',null]"));
		assertEquals("x", array.getString(1));
		assertTrue(array.isNull(2));
		ReadableMap post = array.getMap(0);
		assertEquals(650, post.getInt("price"));
		assertEquals(37.5, post.getDouble("lat"), 0);
		assertFalse(post.getBoolean("sold"));
		assertTrue(post.hasKey("note") && post.isNull("note"));
		assertEquals("b", post.getArray("imageUris").getString(1));
		assertEquals(2, post.getMap("seller").getArray("phones").getInt(1));

		JSONObject json = JsonBridge.toJsonObject(post);
		assertEquals("b", json.getJSONArray("imageUris").getString(1));
		assertEquals(2, json.getJSONObject("seller").getJSONArray("phones").getInt(1));
		assertTrue(JsonBridge.isNullOrMissing(json, "note") && JsonBridge.isNullOrMissing(json, "none"));
		assertFalse(JsonBridge.isNullOrMissing(json, "title"));
		assertEquals("https://x/login", JsonBridge.parseStringMap("{\"Referer\":\"https://x/login\"}").get("Referer"));
	}

	@Test
	public void jsonBecomesABundleWithNestedBundlesAndArrays() throws Exception
	{
		Bundle bundle = JsonBridge.toBundle(new JSONObject(
				"{'count':3,'lat':37.5,'sold':true,'note':null,'seller':{'name':'al'},'images':['a','b'],'options':[{'value':'1'},{'value':'2'}]}"));
		assertEquals(3, bundle.getInt("count"));
		assertEquals(37.5, bundle.getDouble("lat"), 0);
		assertTrue(bundle.getBoolean("sold"));
		assertTrue(bundle.containsKey("note"));
		assertNull(bundle.getString("note"));
		assertEquals("al", bundle.getBundle("seller").getString("name"));
		assertArrayEquals(new String[] {"a", "b"}, bundle.getStringArray("images"));
		assertEquals("2", ((Bundle) bundle.getParcelableArray("options")[1]).getString("value"));
	}
}
