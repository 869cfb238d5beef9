/*
 * Holds a filter screen's category, FilterSet, list of locations and saved flag, plus the category
 * provider. Only the locations, query filter and category are written to and read back from a
 * state map, under the keys "locations", "queryFilter" and "category"; the saved flag is not kept
 * there.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.List;
import java.util.Map;

public class FilterViewModel extends ScreenViewModelBase implements Stateful {
    private PostCategory category;
    private FilterSet queryFilter;
    private final CategoryProvider categoryProvider;
    private List<Location> locations;
    private boolean saved;

    public FilterViewModel(PostCategory category, FilterSet queryFilter, CategoryProvider categoryProvider, List<Location> locations, boolean saved) {
        this.category = category;
        this.queryFilter = queryFilter;
        this.categoryProvider = categoryProvider;
        this.locations = locations;
        this.saved = saved;
    }

    public PostCategory getCategory() {
        return category;
    }

    public void setCategory(PostCategory category) {
        this.category = category;
    }

    public FilterSet getQueryFilter() { return queryFilter; }

    public void setQueryFilter(FilterSet queryFilter) {
        this.queryFilter = queryFilter;
    }

    public CategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public List<Location> getLocations() { return locations; }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * Sets only the provider; the other fields stay null or false until initWithState or the
     * setters fill them.
     */
    public FilterViewModel(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    @Override
    public void initWithState(Map<String, Object> state) {
        // A missing key leaves the field null. The FilterSet and PostCategory casts fail on a
        // value of another type, while the list cast does not check element types.
        setLocations((List<Location>)state.get("locations"));
        setQueryFilter((FilterSet)state.get("queryFilter"));
        setCategory((PostCategory)state.get("category"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("locations", getLocations());
        state.put("queryFilter", getQueryFilter());
        state.put("category", getCategory());
    }
}
