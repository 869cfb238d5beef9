/*
 * Turns RSS text into a page of post items by emitting it, with its URL, to the
 * "IRssPostItemParser.parse" handler on the event emitter and mapping the reply. A reply that is
 * not a map gives an empty page. A map reply gives one PostItem per entry of its "items" array,
 * plus optional paging counts and a "hasMore" flag.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.Task;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RssPostItemParser implements ItemParser<PostItem> {
    private final EventEmitter rssService;

    public EventEmitter getRssService() {
        return rssService;
    }

    public RssPostItemParser(EventEmitter rssService) {
        this.rssService = rssService;
    }

    @Override
    public Task<PageResult<PostItem>> parse(String content, URL url, bolts.CancellationToken cancellationToken) {
        // The mapping runs inside onSuccess, so a failed or cancelled emit passes through as the
        // returned task's state and nothing is parsed. The cancellation token is not passed on.
        return getRssService().getHelper().emit("IRssPostItemParser.parse", content, url.toString()).onSuccess(result -> {
            PageResult<PostItem> pageResult;
            Object rawResult = result.getResult();
            // A null reply also fails this instanceof check, so it too gives an empty PageResult.
            if (!(rawResult instanceof ReadableMap)) {
                pageResult = new PageResult<>();
            } else {
                ReadableMap responseObj = (ReadableMap) rawResult;
                ReadableArray itemsJson = responseObj.getArray("items");
                List<PostItem> postItems = new ArrayList<>();
                for (int i = 0; i < itemsJson.size(); ++i) {
                    ReadableMap mapItem = itemsJson.getMap(i);
                    // Each map entry is converted to a JSON object, and the PostItem constructor
                    // builds the item from that.
                    postItems.add(new PostItem(JsonBridge.toJsonObject(mapItem)));
                }
                Log.i("RssRNPostItemFeedParser", String.format("%s parse %d items", url, postItems.size()));
                // Each of the three counts becomes null when its key is absent or null, so a reply
                // with only "items" and "hasMore" is enough. "hasMore" is read without a check,
                // and the fifth argument is always null.
                pageResult = new PageResult<>(postItems,
                        responseObj.hasKey("totalItemCount") && !responseObj.isNull("totalItemCount") ? Integer.valueOf(responseObj.getInt("totalItemCount")) : null,
                        responseObj.hasKey("itemsPerPage") && !responseObj.isNull("itemsPerPage") ? Integer.valueOf(responseObj.getInt("itemsPerPage")) : null,
                        responseObj.hasKey("pageNumber") && !responseObj.isNull("pageNumber") ? Integer.valueOf(responseObj.getInt("pageNumber")) : null,
                        null,
                        responseObj.getBoolean("hasMore"));
            }
            return pageResult;
        });
    }
}
