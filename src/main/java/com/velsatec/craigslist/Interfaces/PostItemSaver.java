package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

import java.net.URL;

public interface PostItemSaver {
    bolts.Task<Void> parseReply(String pageBody, PostItem post);

    /**
     * Only parseDetails takes a token, so the reply and contact parses cannot be cancelled.
     */
    bolts.Task<Void> parseDetails(String pageBody, URL uri, PostItem post, bolts.CancellationToken cancel);

    bolts.Task<Void> parseShowContact(String pageBody, PostItem post);
}
