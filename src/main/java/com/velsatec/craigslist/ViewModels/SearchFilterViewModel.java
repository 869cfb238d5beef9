/*
 * Holds the choices of a search filter screen, namely locations, category and filter set, plus a
 * category provider and a saved flag. saveState and initWithState move only the locations, filter
 * and category under fixed keys. The provider comes only from a constructor or its setter, and the
 * saved flag is not stored, so a new instance restored from state has saved false.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.List;
import java.util.Map;

public class SearchFilterViewModel extends ScreenViewModelBase implements Stateful {

    private List<Location> locations;
    private PostCategory category;
    private FilterSet queryFilter;
    private CategoryProvider categoryProvider;
    private boolean saved;

    public CategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public void setCategoryProvider(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public PostCategory getCategory() {
        return category;
    }

    public void setCategory(PostCategory category) {
        this.category = category;
    }

    public FilterSet getQueryFilter() {
        return queryFilter;
    }

    public void setQueryFilter(FilterSet queryFilter) { this.queryFilter = queryFilter; }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public SearchFilterViewModel(List<Location> locations, PostCategory category, FilterSet queryFilter, CategoryProvider categoryProvider) {
        setLocations(locations);
        setCategory(category);
        setQueryFilter(queryFilter);
        setCategoryProvider(categoryProvider);
    }

    /**
     * The locations, category and filter stay null until initWithState or the setters fill them.
     */
    public SearchFilterViewModel(CategoryProvider categoryProvider) {
        setCategoryProvider(categoryProvider);
    }

    @Override
    public void initWithState(Map<String, Object> state) {
        // A missing key sets its field to null, replacing any value a constructor gave; the saved
        // list is used directly, not copied.
        setLocations((List<Location>) state.get("locations"));
        setQueryFilter((FilterSet) state.get("queryFilter"));
        setCategory((PostCategory) state.get("category"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("locations", getLocations());
        state.put("queryFilter", getQueryFilter());
        state.put("category", getCategory());
    }
}
