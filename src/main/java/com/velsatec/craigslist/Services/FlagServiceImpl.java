package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.FlagCode;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.HttpClient;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Flags a post with a GET of the flag page on the post's host: /flag/?flagCode=CODE&amp;postingID=ID.
 */
public class FlagServiceImpl implements FlagService {
    private final HttpClient httpClient;

    public FlagServiceImpl(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public Task<Boolean> submitFlag(PostItem post, FlagCode reason, CancellationToken cancel) {
        URL flagUrl;
        try {
            flagUrl = new URL(post.getLink(), String.format("/flag/?flagCode=%d&postingID=%s", reason.rawValue, post.getId()));
        } catch (MalformedURLException e) {
            return Task.forError(e);
        }
        return httpClient.get(flagUrl, cancel).onSuccess(t -> t.getResult().getStatusCode() / 100 == 2);
    }
}
