/*
 * Exposes a feed's read state together with its number of posts.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ReadState;

public interface FeedSummary {
   ReadState getReadState();

   int getNumPosts();
}
