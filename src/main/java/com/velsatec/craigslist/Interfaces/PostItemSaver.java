package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

import java.net.URL;

public interface PostItemSaver {
    bolts.Task<Void> savePostItem(String letter, PostItem post);

    /**
     * Only upload takes a token, so save and delete cannot be cancelled.
     */
    bolts.Task<Void> uploadPostItem(String letter, URL uri, PostItem info, bolts.CancellationToken cancel);

    bolts.Task<Void> deletePostItem(String letter, PostItem info);
}
