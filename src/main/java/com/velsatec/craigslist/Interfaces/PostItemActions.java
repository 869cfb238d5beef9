/*
 * Runs three asynchronous loads for a PostItem, for details, show-contact and reply, each
 * cancellable through a bolts token.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

public interface PostItemActions {
    bolts.Task<Void> loadDetails(PostItem obj, bolts.CancellationToken cancel);

    bolts.Task<Void> loadShowContact(PostItem obj, bolts.CancellationToken cancel);

    bolts.Task<Void> loadReply(PostItem post, bolts.CancellationToken cancel);
}
