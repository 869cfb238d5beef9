/*
 * Subcategory lists from the delegate are filtered inside a continuation on its task, so callers
 * get a new task that holds either the same list or a filtered copy. Two settings decide whether
 * the filter applies: the showPersonals preference and the CensorPersonals feature flag.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.FeatureFlag;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.CategoryProvider;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Wraps a CategoryProvider and drops personals categories from subcategory lists.
 * getCategoryById passes through unfiltered.
 */
public class CensorPersonalsCategoryService implements CategoryProvider {

    private final CategoryProvider delegate;
    public CategoryProvider getDelegate() {
        return this.delegate;
    }

    private final AppSettings featureFlags;
    public AppSettings getFeatureFlags() {
        return this.featureFlags;
    }

    public CensorPersonalsCategoryService(CategoryProvider delegate, AppSettings featureFlags) {
        this.delegate = delegate;
        this.featureFlags = featureFlags;
    }

    @Override
    public Task<List<PostCategory>> getSubCategories(PostCategory parent) {
        return this.getDelegate()
                .getSubCategories(parent)
                .onSuccess(task -> {
                    List<PostCategory> categories = task.getResult();

                    // Filtering applies to a non-null list when personals are hidden or the
                    // CensorPersonals flag is set. With showPersonals true and no flag, the list
                    // is returned unchanged. With showPersonals false, it is filtered whatever the
                    // flags say. A null list comes back as null.
                    if ((categories != null) && ((!getFeatureFlags().getShowPersonals()) || (getFeatureFlags().getFeatureFlags().contains(FeatureFlag.CensorPersonals)))) {

                        // Collecting into a new list leaves the delegate's list as it was.
                        return StreamSupport.stream(categories)
                                .filter(category -> !Utilities.isPersonals(category))
                                .collect(Collectors.toList());
                    } else {
                        return categories;
                    }
                });
    }

    @Override
    public Task<PostCategory> getCategoryById(String name) {
        return this.getDelegate().getCategoryById(name);
    }
}
