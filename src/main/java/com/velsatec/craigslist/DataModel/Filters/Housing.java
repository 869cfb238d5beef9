/*
 * Lists the query keys for housing listings: the shared keys plus price, square-footage, pet,
 * amenity, room-count, housing-type, laundry and parking keys.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Housing extends Filter {
    @Override
    public List<String> getParameterNames() {
        // Fourteen keys follow the base five, for nineteen in all. This matches the real-estate
        // list plus the cat and dog permissions.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.minPrice,
                KnownFilterNames.maxPrice,
                KnownFilterNames.minSqft,
                KnownFilterNames.maxSqft,
                KnownFilterNames.allowCat,
                KnownFilterNames.allowDog,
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
