package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPost;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;

public interface PostFetcher
{
	/**
	 * Returns one page of posts; the session token accompanies the URL.
	 */
	public bolts.Task<PageResult<ManagedPost>> fetchPosts(String sessionToken, URL inputUrl, bolts.CancellationToken cancellationToken);
}
