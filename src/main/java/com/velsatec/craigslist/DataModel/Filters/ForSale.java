/*
 * Adds price-range keys to the shared filter's parameter names, and car listings build on this
 * class.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForSale extends Filter{

    @Override
    public List<String> getParameterNames()
    {
        // Result is the base five keys followed by minPrice and maxPrice, seven in all.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(KnownFilterNames.minPrice, KnownFilterNames.maxPrice)));
        return parameterNames;
    }
}
