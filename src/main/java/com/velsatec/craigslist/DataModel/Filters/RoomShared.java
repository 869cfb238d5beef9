/*
 * Lists the query keys for room and shared listings. It adds price and size ranges plus private
 * room, private bath, pet and amenity keys to the shared ones.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomShared extends Filter {

    @Override
    public List<String> getParameterNames() {
        // Thirteen keys follow the base five, eighteen in total, with no bedroom, bathroom or
        // housing-type keys here.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.minPrice,
                KnownFilterNames.maxPrice,
                KnownFilterNames.minSqft,
                KnownFilterNames.maxSqft,
                KnownFilterNames.privateRoom,
                KnownFilterNames.privateBath,
                KnownFilterNames.allowCat,
                KnownFilterNames.allowDog,
                KnownFilterNames.furnished,
                KnownFilterNames.noSmoking,
                KnownFilterNames.wheelchairAccess,
                KnownFilterNames.laundry,
                KnownFilterNames.parking
        )));
        return parameterNames;
    }
}
