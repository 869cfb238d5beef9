package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.facebook.react.bridge.ReadableMap;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.DataModel.HtmlSelect;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.PostFetcher;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses an account's postings page by invoking "IManagedPostParser.parse" and turns the returned
 * map into a ManagedPostPage: "items" and "hasMore" are required; the counts and the
 * "categorySelect" and "areaSelect" selects are optional.
 */
public class ManagedPostParser implements PostFetcher {
    private final EventEmitter services;

    public ManagedPostParser(EventEmitter services) {
        this.services = services;
    }

    @Override
    public Task<PageResult<ManagedPost>> parsePosts(String html, URL pageUrl, CancellationToken cancellationToken) {
        return services.getHelper()
                .invoke("IManagedPostParser.parse", new Object[]{html, pageUrl.toString()})
                .onSuccess(t -> {
                    // Any result that is not a map yields an empty page.
                    if (!(t.getResult() instanceof ReadableMap))
                        return new ManagedPostPage();

                    JSONObject page = JsonBridge.toJsonObject(t.getResult());
                    JSONArray itemsJson = page.getJSONArray("items");
                    List<ManagedPost> posts = new ArrayList<>();
                    for (int i = 0; i < itemsJson.length(); ++i)
                        posts.add(new ManagedPost(itemsJson.getJSONObject(i)));
                    return new ManagedPostPage(posts,
                            page.isNull("totalItemCount") ? null : page.getInt("totalItemCount"),
                            page.isNull("itemsPerPage") ? null : page.getInt("itemsPerPage"),
                            page.isNull("pageNumber") ? null : page.getInt("pageNumber"),
                            null,
                            page.getBoolean("hasMore"),
                            page.isNull("categorySelect") ? null : new HtmlSelect(page.getJSONObject("categorySelect")),
                            page.isNull("areaSelect") ? null : new HtmlSelect(page.getJSONObject("areaSelect")));
                });
    }
}
