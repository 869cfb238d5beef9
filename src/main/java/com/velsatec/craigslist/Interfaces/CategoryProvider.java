package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.PostCategory;

import java.util.List;

public interface CategoryProvider
{
    bolts.Task<List<PostCategory>> getSubCategories(PostCategory category);

    /**
     * Looks up a single category by its id, the link code.
     */
    bolts.Task<PostCategory> getCategoryById(String categoryId);
}
