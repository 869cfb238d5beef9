/*
 * Submits a flag for a post with a FlagCode reason, and the call can be cancelled.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

public interface FlagService {
    bolts.Task<Boolean> submitFlag(PostItem post, FlagCode reason, bolts.CancellationToken cancel);
}
