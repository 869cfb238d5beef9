package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemSaver;

public class PostItemActionsFactoryImpl implements PostItemActionsFactory {
    private final PostItemSaver saver;

    public PostItemActionsFactoryImpl(PostItemSaver saver) {
        this.saver = saver;
    }

    @Override
    public PostItemActions createActions(HttpClient httpClient) {
        return new PostItemDetailsService(httpClient, saver);
    }
}
