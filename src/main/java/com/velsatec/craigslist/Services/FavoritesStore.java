package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.PostItemStore;

import java.util.List;

// favorites list context
public class FavoritesStore implements PostItemStore {
    /**
     * Favorites are kept in "favorites.json" and read back as a PostItem array.
     */
    private PersistentList<PostItem> favoritesFile = new PersistentList<>("favorites.json", PostItem[].class);

    public PersistentList<PostItem> getFavoritesFile() {
        return favoritesFile;
    }

    @Override
    public List<PostItem> getPostItems() {
        return getFavoritesFile().getItems();
    }

    @Override
    public void addPostItem(PostItem item) {
        getFavoritesFile().add(item);
    }

    @Override
    public void removePostItem(PostItem item) {
        getFavoritesFile().remove(item);
    }

    @Override
    public void clearPostItems() {
        getFavoritesFile().save();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        getFavoritesFile().setDirty(isRefreshing);
    }

    /**
     * Linear search comparing each item id with the URL; returns null when no favorite matches.
     */
    @Override
    public PostItem getPostItem(String itemUrl) {
        for (PostItem item : getPostItems()) {
            if (item.getId().equals(itemUrl)) {
                return item;
            }
        }

        // not found
        return null;
    }
    @Override
    public void removePostItemByUrl(String itemUrl) {
        // Looking up first means an unknown URL does nothing instead of passing null to remove2.
        final PostItem match = getPostItem(itemUrl);
        if (match != null) {
            getFavoritesFile().remove(match);
        }
    }
};
