/*
 * Adds an age range to the shared parameter names.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Personals extends Filter {
    @Override
    public List<String> getParameterNames() {
        // Returns seven names: the base five followed by minAge and maxAge. The type-aware
        // subclass inherits this unchanged.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(
                KnownFilterNames.minAge,
                KnownFilterNames.maxAge
        )));
        return parameterNames;
    }
}
