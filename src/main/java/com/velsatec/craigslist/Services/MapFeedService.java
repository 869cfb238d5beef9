/*
 * Fetches a map feed URL and turns the response text into a page of map items. It uses a
 * MapItemFeedParser built from the session's event emitter.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.MapItem;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;

public class MapFeedService implements PagedFetcher<MapItem>
{
	private final HttpClient fetcher;
	public HttpClient getFetcher() { return fetcher; }

	private final ServicesPlaceholder mapSource;

	private final PageFetcher<MapItem> mapParser;
	public PageFetcher<MapItem> getMapParser() { return mapParser; }

	public MapFeedService(HttpClient fetcher, ServicesPlaceholder mapSource)
	{
		this.fetcher = fetcher;
		this.mapSource = mapSource;
		EventEmitter tracker = SessionHolder.getInstance().getContainer().getEventEmitter();
		// The event emitter comes from the session container when this object is created.
		this.mapParser = new MapItemFeedParser(tracker);
	}

	@Override
	public Task<PageResult<MapItem>> fetchPage(URL link, bolts.CancellationToken token)
	{
		return getFetcher().get(link, token)
							.onSuccessTask(x -> {
								HttpResult result = x.getResult();
								// The parser gets the requested link, not the response URI, so
								// redirects are not reflected in the base URL.
								return getMapParser().fetch(result.getResponseString(), link);
							});
	}
}
