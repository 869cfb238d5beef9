/*
 * Contract for turning fetched HTML from a URL into one cancellable results page.
 */
package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;

public interface ItemParser<T> {
   Task<PageResult<T>> parse(String html, URL requestUrl, CancellationToken ct);
}
