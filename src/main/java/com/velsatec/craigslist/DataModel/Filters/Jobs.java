/*
 * Adds employment keys (telecommute, nonprofit, internship and employment type) to the shared
 * filter's parameter names.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Jobs extends Filter {
    @Override
    public List<String> getParameterNames() {
        // Returns nine names, with the base five first and the four job keys after them in the
        // listed order.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.telecommute,
                KnownFilterNames.nonprofit,
                KnownFilterNames.internship,
                KnownFilterNames.employmentType
                )));
        return parameterNames;
    }
}
