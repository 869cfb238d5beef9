/*
 * Adds price and square-footage range keys to the shared parameter names.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParkingStorage extends Filter {
    @Override
    public List<String> getParameterNames() {
        // Returns the base five keys, then minPrice, maxPrice, minSqft and maxSqft, nine in total.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.minPrice,
                KnownFilterNames.maxPrice,
                KnownFilterNames.minSqft,
                KnownFilterNames.maxSqft
        )));
        return parameterNames;
    }
}
