/*
 * Loads one page of managed posts. It fetches the URL, parses the HTML with a ManagedPostParser
 * built from the session's event emitter, and reports the page's category and area selects to an
 * optional listener. It logs how long parsing took and how many items came back. The result is the
 * parsed ManagedPostPage typed as a PageResult.
 */
package com.velsatec.craigslist.Services;

import android.util.Log;

import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.HtmlSelect;
import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.LogService;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.PostFetcher;
import com.velsatec.craigslist.paging.PageResult;

import fj.F2;

import java.net.URL;
import java.util.Date;

public class ManagedPostFeedService implements PagedFetcher<ManagedPost>
{
	final HttpClient fetcher;
	public HttpClient getFetcher() { return fetcher; }

	/**
	 * May be null. When set, it is called once per parsed page with the category select first and
	 * the area select second.
	 */
	final F2<HtmlSelect, HtmlSelect, Void> parseListener;

	final PostFetcher parser;
	public PostFetcher getParser() { return parser; }

	public ManagedPostFeedService(HttpClient fetcher, LogService logger, F2<HtmlSelect,
			HtmlSelect, Void> parseListener)
	{
		this.fetcher = fetcher;
		this.parseListener = parseListener;
		// The event emitter is taken from the session container at construction time, so that
		// container must already be set up.
		EventEmitter tracker = SessionHolder.getInstance().getContainer().getEventEmitter();
		this.parser = new ManagedPostParser(tracker);
	}

	@Override
	public Task<PageResult<ManagedPost>> fetchPage(URL link, bolts.CancellationToken token)
	{
		// The continuation that starts parsing runs on the UI thread executor. The inner onSuccess
		// uses the library's default executor.
		return getFetcher().get(link, token)
							.onSuccessTask(x -> {
								HttpResult result = x.getResult();
								// Timing starts after the download, so it covers parsing only.
								long startTime = new Date().getTime();
								return getParser().parsePosts(result.getResponseString(), result.getResponseUri(), token)
											.onSuccess(y -> {
												// The parser's result must be a ManagedPostPage, or
												// this cast throws a ClassCastException and fails
												// the task.
												ManagedPostPage managedPostPage = (ManagedPostPage) y.getResult();
												if (parseListener != null)
													parseListener.f(managedPostPage.getCategorySelect(), managedPostPage.getAreaSelect());

												// Integer division rounds down, so a 1500 ms parse
												// logs as 1 second.
												Log.i("ManagedPostFeedService", String.format("ParseManagedPost %s used %d seconds, with %d item returned",
																								link.toString(),
																								(new Date().getTime() - startTime)/1000L,
																								managedPostPage.getItems().size()));

												return managedPostPage;
											});
							}, Task.UI_THREAD_EXECUTOR);
	}
}
