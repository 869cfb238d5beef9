/*
 * Loads a post's details. It downloads the post's link and hands the HTML, the final response URI
 * and the post to a TrackedSubmitter for parsing.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.PostSaver;
import com.velsatec.craigslist.Interfaces.PostUploader;

public class ManagedPostSubmitter implements PostSaver
{
	private HttpClient fetcher;
	public HttpClient getFetcher()
	{
		return fetcher;
	}

	private PostUploader submitter;
	public PostUploader getSubmitter()
	{
		return submitter;
	}

	public ManagedPostSubmitter(HttpClient fetcher, EventEmitter tracker)
	{
		this.fetcher = fetcher;
		// The submitter gets the tracker, and this class keeps no other reference to it.
		submitter = new TrackedSubmitter(tracker);
	}

	@Override
	public Task<Void> loadDetails(ManagedPost post, bolts.CancellationToken token)
	{
		// A failed download skips parsing, and the failure is passed on through the returned task.
		return getFetcher()
				.get(post.getLink(), token)
				.onSuccessTask(t -> {
					HttpResult htmlLink = t.getResult();
					return getSubmitter().parseDetails(htmlLink.getResponseString(), htmlLink.getResponseUri(), post, token);
				});
	}
}
