package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPost;

public interface PostSaver {
    /**
     * A caller can cancel a pending save through the token.
     */
    bolts.Task<Void> savePost(ManagedPost post, bolts.CancellationToken cancel);
}
