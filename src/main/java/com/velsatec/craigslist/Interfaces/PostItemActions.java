package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

/**
 * Every action takes a cancellation token and returns a task without a value.
 */
public interface PostItemActions {
    bolts.Task<Void> hidePost(PostItem obj, bolts.CancellationToken cancel);

    bolts.Task<Void> unhidePost(PostItem obj, bolts.CancellationToken cancel);

    bolts.Task<Void> flagPost(PostItem post, bolts.CancellationToken cancel);
}
