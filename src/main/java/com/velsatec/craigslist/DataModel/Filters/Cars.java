/*
 * Lists the query keys accepted by car listings: everything the for-sale filter allows, plus year
 * and odometer ranges, make/model and vehicle attribute keys. Only names are listed; the class
 * holds no values for them.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Cars extends ForSale {

    @Override
    public List<String> getParameterNames() {
        // Thirteen car keys follow the base five and the two price keys, giving twenty names in
        // that order.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.minYear,
                KnownFilterNames.maxYear,
                KnownFilterNames.minOdoMeter,
                KnownFilterNames.maxOdoMeter,
                KnownFilterNames.makeModel,
                KnownFilterNames.cylinders,
                KnownFilterNames.drive,
                KnownFilterNames.fuel,
                KnownFilterNames.paintColor,
                KnownFilterNames.autoSize,
                KnownFilterNames.titleStatus,
                KnownFilterNames.transmission,
                KnownFilterNames.bodyType
        )));
        return parameterNames;
    }
}
