/*
 * Builds a paged loader of PostItemViewModel results for a location, category, filter set and
 * neighborhood list, which callers then page through with loadPage.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.util.List;

public interface PostItemLoaderFactory {
    PagedLoader<PostItemViewModel> createPostItemLoader(Location location, PostCategory category, FilterSet filterSet, List<Neighborhood> neighborhoods);
}
