/*
 * Returns the sort choices for a category from a fixed table keyed by category link.
 * getSortOptions resolves the category id through the CategoryProvider, then walks up the parent
 * chain to the first link that the table contains. When no category in the chain matches, it falls
 * back to the entry under the empty key.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.Sort;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.SortProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortOptionProvider implements SortProvider {

    /**
     * In every list, the first entry, 'date', is built with the extra true argument. The lists
     * come from Arrays.asList, are fixed-size, and are handed out shared on every call.
     */
    private final Map<String, List<Sort>> sortsByCategory = new HashMap<String, List<Sort>>() {
        {
            put("sss", Arrays.asList(new Sort("most recent", "date", true), new Sort("best match", "rel"),
                    new Sort("low price", "priceasc"), new Sort("high price", "pricedsc")));
            put("ggg", Arrays.asList(new Sort("most recent", "date", true), new Sort("best match", "rel")));
            put("jjj", Arrays.asList(new Sort("most recent", "date", true), new Sort("best match", "rel")));
            put("ppp", Arrays.asList(new Sort("most recent", "date", true), new Sort("best match", "rel")));
            put("", Arrays.asList(new Sort("most recent", "date", true), new Sort("best match", "rel")));
            put("hhh", Arrays.asList(new Sort("most recent", "date", true), new Sort("best match", "rel"),
                    new Sort("low price", "priceasc"), new Sort("high price", "pricedsc")));
            put("waa", Arrays.asList(new Sort("most recent", "date", true),
                    new Sort("low price", "priceasc"), new Sort("high price", "pricedsc")));
        }
    };

    final private CategoryProvider categoryLookup;

    public CategoryProvider getCategoryLookup() {
        return categoryLookup;
    }

    public SortOptionProvider(CategoryProvider categoryLookup) {
        this.categoryLookup = categoryLookup;
    }

    @Override
    public List<Sort> getSortOptions(String categoryName) {
        // getResult() is read at once, so the lookup task must already be complete. A null
        // category skips straight to the fallback. For example, a subcategory whose link has no
        // entry climbs to a parent linked 'sss' and gets that parent's four sorts.
        PostCategory currentCategory = getCategoryLookup().getCategoryById(categoryName).getResult();
        while (currentCategory != null && !sortsByCategory.containsKey(currentCategory.getLink()))
            currentCategory = currentCategory.getParent();

        final String link = currentCategory == null ? "" : currentCategory.getLink();
        return sortsByCategory.get(link);
    }
}
