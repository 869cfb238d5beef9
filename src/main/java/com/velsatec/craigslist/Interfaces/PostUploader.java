package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPost;

import java.net.URL;

public interface PostUploader
{
    /**
     * The token lets a caller request that the parse be cancelled.
     */
    bolts.Task<Void> parseDetails(String html, URL uri, ManagedPost post, bolts.CancellationToken cancel);
}
