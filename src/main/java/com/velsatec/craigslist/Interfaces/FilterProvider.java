/*
 * Loads a filter asynchronously from a root URL string.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Filters.Filter;

public interface FilterProvider
{
    public bolts.Task<Filter> loadFilter(String rootUrl);
}
