package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpResult;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;

/**
 * Fetches an RSS page and parses it with RssPostItemParser.
 */
public class ConnectionSource implements PagedFetcher<PostItem> {
    private final HttpClient httpClient;
    private final ItemParser<PostItem> parser;

    public ConnectionSource(HttpClient httpClient) {
        this.httpClient = httpClient;
        // The parser reports to the container's EventEmitter, so the container must be set up
        // before construction.
        this.parser = new RssPostItemParser(SessionHolder.getInstance().getContainer().getEventEmitter());
    }

    @Override
    public Task<PageResult<PostItem>> fetchPage(URL inputUrl, CancellationToken cancellationToken) {
        return httpClient.get(inputUrl, cancellationToken).onSuccessTask(t -> {
            HttpResult result = t.getResult();
            return parser.parse(result.getResponseString(), result.getResponseUri(), cancellationToken);
        });
    }
}
