/*
 * Contract for fetching one typed page of results from a URL.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;

public interface PageFetcher<T> {
   Task<PageResult<T>> fetch(Object session, URL url);
}
