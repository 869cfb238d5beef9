package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.TimeZone;

public interface PostListFetcher {
    /**
     * Reads one page of posts from a results page's HTML; dates are read in the given time zone.
     */
    bolts.Task<PageResult<PostItem>> parsePosts(String html, URL requestUrl, TimeZone timeZone, bolts.CancellationToken cancellationToken);
}
