/*
 * Lists the query keys for real-estate listings: the shared keys plus price, size, amenity,
 * room-count, housing-type, laundry and parking keys.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealEstate extends Filter {

    @Override
    public List<String> getParameterNames() {
        // Twelve keys follow the base five, seventeen in all. The set matches Housing without the
        // cat and dog keys.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.minPrice,
                KnownFilterNames.maxPrice,
                KnownFilterNames.minSqft,
                KnownFilterNames.maxSqft,
                KnownFilterNames.furnished,
                KnownFilterNames.noSmoking,
                KnownFilterNames.wheelchairAccess,
                KnownFilterNames.bedrooms,
                KnownFilterNames.bathrooms,
                KnownFilterNames.housingType,
                KnownFilterNames.laundry,
                KnownFilterNames.parking
        )));
        return parameterNames;
    }
}
