/*
 * Keeps the saved searches in a PersistentList backed by "searches.json" and exposes add, remove,
 * clear, move and find on it. Edits only mark the list dirty; nothing is written until save() is
 * called.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.Interfaces.SearchRepository;

import java.util.Date;
import java.util.List;

public class SearchStore implements SearchRepository{
    private PersistentList<Search> searchFile;

    public PersistentList<Search> getSearchFile() { return searchFile; }

    public SearchStore()
    {
        // The array class lets the list read the file back as Search objects.
        searchFile = new PersistentList<Search>("searches.json", Search[].class);
    }

    @Override
    public List<Search> getAllSearches() {
        return getSearchFile().getItems();
    }

    @Override
    public void addSearch(Search search) {
        getSearchFile().add(search);
    }

    @Override
    public void removeSearch(Search search) {
        getSearchFile().remove(search);
    }

    @Override
    public void clearSearches() { getSearchFile().clear(); }

    @Override
    public void save() {
        getSearchFile().save();
    }

    public void setDirty(boolean dirty) {
        getSearchFile().setDirty(dirty);
    }

    @Override
    public void updateSearchEntry(Search search) {
        // The argument is ignored. The change must already be on the Search instance held in the
        // list; this only marks the list for the next save.
        setDirty(true);
    }

    @Override
    public void updateLastViewTime(Search search, Date lastUpdated) {
        // A null time stands for now.
        search.setLastViewTime((lastUpdated != null) ? lastUpdated : new Date());
        setDirty(true);
    }

    @Override
    public void reorderSearches(int vertIndex, int toVertIndex) {
        searchFile.move(vertIndex, toVertIndex);
    }

    @Override
    public Search findSearch(String searchId) {
        // Finds the first search whose id equals searchId by a linear scan; -1 means no match,
        // which returns null.
        int index = Utilities.indexOfBy(getSearchFile().getItems(), searchId, s -> s.getId());

        return (index != -1) ? getSearchFile().getItems().get(index) : null;
    }
}
