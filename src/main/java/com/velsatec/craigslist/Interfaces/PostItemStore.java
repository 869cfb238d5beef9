package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

public interface PostItemStore {
    void setRefreshing(boolean enabled);

    PostItem getPostItem(String criteria);

    void removePostItem(PostItem info);

    void addPostItem(PostItem localUrl);

    /**
     * Removes by URL string when no PostItem object is at hand.
     */
    void removePostItemByUrl(String referer);

    java.util.List<PostItem> getPostItems();

    void clearPostItems();
}
