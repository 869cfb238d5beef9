package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;

public interface PostFetcher
{
	/**
	 * Parses one page of posts from its HTML; the page's URL accompanies it.
	 */
	public bolts.Task<PageResult<ManagedPost>> parsePosts(String html, URL inputUrl, bolts.CancellationToken cancellationToken);
}
