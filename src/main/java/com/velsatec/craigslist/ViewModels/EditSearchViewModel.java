/*
 * Carries the inputs and outcome for editing a search: the target searchID, the SearchViewModel
 * being edited (which fires a change notification when replaced), whether it is a saved search,
 * and whether the edit was saved.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Search;

public class EditSearchViewModel extends ScreenViewModelBase {

    // input
    private String searchID = "";
    public String getSearchID() {
        return this.searchID;
    }
    public void setSearchID(String value) {
        this.searchID = value;
    }

    private SearchViewModel search;
    public SearchViewModel getSearch() {
        return search;
    }
    public void setSearch(SearchViewModel search) {
        this.search = search;
        notifyPropertyChanged(126);
    }

    /**
     * Defaults to true, so the search is treated as a saved one unless a caller sets otherwise.
     */
    private boolean savedSearch = true;
    public boolean isSavedSearch() {
        return savedSearch;
    }
    public void setSavedSearch(boolean savedSearch) {
        this.savedSearch = savedSearch;
    }

    public void setupParameters(Search search) {
        Utilities.debugAssert(false);
    }

    /**
     * Starts false; nothing in this class sets it to true.
     */
    private boolean saved = false;
    public boolean isSaved() {
        return this.saved;
    }
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
