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
    public void save() {
        getFavoritesFile().save();
    }

    @Override
    public void setDirty(boolean dirty) {
        getFavoritesFile().setDirty(dirty);
    }

    /**
     * Linear search comparing each item id with the given one; returns null when no favorite
     * matches.
     */
    @Override
    public PostItem getPostItem(String id) {
        for (PostItem item : getPostItems()) {
            if (item.getId().equals(id)) {
                return item;
            }
        }

        // not found
        return null;
    }
    @Override
    public void removePostItemById(String id) {
        // Looking up first means an unknown id does nothing instead of passing null to remove.
        final PostItem match = getPostItem(id);
        if (match != null) {
            getFavoritesFile().remove(match);
        }
    }
};
