/*
 * Maps category link codes to factories that each build a fresh search Filter, and resolves the
 * filter for a category slug. loadFilter fetches the category asynchronously from the
 * CategoryProvider and walks up its parents until it reaches a link with a registered factory.
 * When it finds none, it falls back to the empty-string key, whose factory builds a plain Filter.
 * The map is filled once in the constructor and is only read afterwards.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.DataModel.Filters.Cars;
import com.velsatec.craigslist.DataModel.Filters.Filter;
import com.velsatec.craigslist.DataModel.Filters.ForSale;
import com.velsatec.craigslist.DataModel.Filters.Gigs;
import com.velsatec.craigslist.DataModel.Filters.Housing;
import com.velsatec.craigslist.DataModel.Filters.Jobs;
import com.velsatec.craigslist.DataModel.Filters.OfficeCommercial;
import com.velsatec.craigslist.DataModel.Filters.ParkingStorage;
import com.velsatec.craigslist.DataModel.Filters.Personals;
import com.velsatec.craigslist.DataModel.Filters.PersonalsWithType;
import com.velsatec.craigslist.DataModel.Filters.RealEstate;
import com.velsatec.craigslist.DataModel.Filters.RoomShared;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;

import fj.F0;

import java.util.HashMap;
import java.util.Map;

public class FilterFactoryRegistry implements FilterProvider {
    private final CategoryProvider filterSource;
    private final Map<String, F0<Filter>> filterFactories;

    public CategoryProvider getFilterSource() {
        return filterSource;
    }

    public Map<String, F0<Filter>> getFilterFactories() {
        return filterFactories;
    }

    public FilterFactoryRegistry(CategoryProvider filterSource) {
        this.filterSource = filterSource;
        // Double-brace initialization: an anonymous HashMap subclass whose initializer block runs
        // these puts. Several codes share one filter type; for example cta and mca both give Cars,
        // and stp, mis, msr and cas all give PersonalsWithType(true).
        this.filterFactories = new HashMap<String, F0<Filter>>() {{
            put("sss", () -> new ForSale());
            put("sss", () -> new ForSale());
            put("cta", () -> new Cars());
            put("mca", () -> new Cars());
            put("ggg", () -> new Gigs());
            put("jjj", () -> new Jobs());
            put("ppp", () -> new Personals());
            put("", () -> new Filter());
            put("hhh", () -> new Housing());
            put("roo", () -> new RoomShared());
            put("prk", () -> new ParkingStorage());
            put("off", () -> new OfficeCommercial());
            put("rea", () -> new RealEstate());
            put("stp", () -> new PersonalsWithType(true));
            put("mis", () -> new PersonalsWithType(true));
            put("msr", () -> new PersonalsWithType(true));
            put("cas", () -> new PersonalsWithType(true));
        }};
    }

    @Override
    public Task<Filter> loadFilter(String slug) {
        // If getCategoryById faults, the walk is skipped and its error is returned unchanged.
        return getFilterSource().getCategoryById(slug).onSuccessTask(t -> {
            // The walk stops at a null category, a null link or a registered link. Example: a
            // category with link abc whose parent has link hhh ends on the parent and yields a
            // Housing filter.
            PostCategory tempCategory = t.getResult();
            // walk up to the nearest category that has a registered filter
            while (tempCategory != null &&
                   tempCategory.getLink() != null && !getFilterFactories().containsKey(tempCategory.getLink())) {
                tempCategory = tempCategory.getParent();
            }

            // A null category or null link maps to the empty key, so the lookup below always finds
            // a factory. Each call runs that factory and wraps the new Filter in a completed task.
            final String currentLink = tempCategory != null && tempCategory.getLink() != null
                    ? tempCategory.getLink() : "";
            return Task.forResult(getFilterFactories().get(currentLink).f());
        });
    }
}
