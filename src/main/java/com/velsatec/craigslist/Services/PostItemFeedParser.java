/*
 * Parses a page of listing HTML by sending it to the IHtmlPostItemParser.parse handler through the
 * EventEmitter's helper. The returned bridge map becomes a PageResult of PostItem objects: each
 * item map is converted to a JSONObject and given to the PostItem constructor, and the paging
 * numbers are copied when present.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.CancellationToken;
import bolts.Task;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.PostListFetcher;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class PostItemFeedParser implements PostListFetcher {
   private EventEmitter services;
   public EventEmitter getServices() {
      return services;
   }
   public void setServices(EventEmitter services) {
      this.services = services;
   }

   public PostItemFeedParser(EventEmitter services) {
      setServices(services);
   }

   @Override
   public Task<PageResult<PostItem>> parsePosts(String html, URL requestUrl, TimeZone timeZone, final CancellationToken cancellationToken) {
      // The time zone travels as its raw UTC offset in whole seconds, which leaves out daylight
      // saving. For UTC-8, getRawOffset gives -28800000 ms and the handler receives -28800.
      // requestUrl and timeZone must be non-null.
      return getServices().getHelper()
                          .invoke("IHtmlPostItemParser.parse", new Object[] {html,
                                                                        requestUrl.toString(),
                                                                        (timeZone.getRawOffset() / 1000)})
                          .onSuccess(t-> {
                             Object mapObject = t.getResult();
                             // A reply that is not a map, including null, yields an empty
                             // PageResult instead of an error.
                             if (!(mapObject instanceof ReadableMap)) {
                                return new PageResult<PostItem>();
                             }

                             final ReadableMap mapResult = (ReadableMap)mapObject;

                             // items is read without a hasKey check, so the handler must always
                             // return it.
                             final ReadableArray arrayItems = mapResult.getArray("items");

                             List<PostItem> postItems = new ArrayList<>();
                             for (int i = 0; i < arrayItems.size(); ++i) {
                                final JSONObject item = JsonBridge.toJsonObject(arrayItems.getMap(i));

                                postItems.add(new PostItem(item));
                             }
                             Log.i("PostItemFeedParser", String.format("%s parse %d items", requestUrl, postItems.size()));
                             // totalItemCount, itemsPerPage and pageNumber become null when
                             // absent, and the fifth argument is always null. hasMore, unlike the
                             // others, has no presence check.
                             PageResult<PostItem> pageResult = new PageResult<PostItem>(postItems,
                                     mapResult.hasKey("totalItemCount") ? mapResult.getInt("totalItemCount") : null,
                                     mapResult.hasKey("itemsPerPage") ? mapResult.getInt("itemsPerPage") : null,
                                     mapResult.hasKey("pageNumber") ? mapResult.getInt("pageNumber") : null,
                                     null,
                                     mapResult.getBoolean("hasMore"));
                             return pageResult;
                          });
   }
}
