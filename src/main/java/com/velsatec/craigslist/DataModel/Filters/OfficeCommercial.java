/*
 * Adds price and square-footage range keys to the shared parameter names for commercial-space
 * listings.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficeCommercial extends Filter {

    @Override
    public List<String> getParameterNames() {
        // Nine names result, and ParkingStorage adds the same four extra keys in the same order.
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
