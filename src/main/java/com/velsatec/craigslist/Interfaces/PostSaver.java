package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPost;

public interface PostSaver {
    /**
     * A caller can cancel a pending load through the token.
     */
    bolts.Task<Void> loadDetails(ManagedPost post, bolts.CancellationToken cancel);
}
