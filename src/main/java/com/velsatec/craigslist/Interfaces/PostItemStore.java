package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostItem;

public interface PostItemStore {
    void setDirty(boolean dirty);

    PostItem getPostItem(String id);

    void removePostItem(PostItem info);

    void addPostItem(PostItem item);

    /**
     * Removes by id when no PostItem object is at hand.
     */
    void removePostItemById(String id);

    java.util.List<PostItem> getPostItems();

    void save();
}
