/*
 * Extends the shared parameter names with a single key for whether a gig is paid.
 */
package com.velsatec.craigslist.DataModel.Filters;

import com.velsatec.craigslist.DataModel.KnownFilterNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Gigs extends Filter {
    @Override
    public List<String> getParameterNames()
    {
        // Gives six names: the base five first, then isPaid last.
        List<String> parameterNames = super.getParameterNames();
        parameterNames.addAll(new ArrayList<String>(Arrays.asList(KnownFilterNames.isPaid)));
        return parameterNames;
    }
}
