package com.velsatec.craigslist.helpers;

import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.Interfaces.FilterSet;

import java.util.List;

import java8.util.stream.bn;
import java8.util.stream.i;

public class FilterText {
    /**
     * Lists the display values of the extension parameters, comma-joined.
     */
    public static String describeExtension(FilterSet parameters) {
        List<NamedParameter> extN = parameters.getExtension().e();
        List<String> extM = bn.a(extN)
                .a((java8.util.a.i<NamedParameter, String>) NamedParameter::getDisplayValue)
                .a(i.a());
        return describeList(extM);
    }
    /**
     * An empty list gives "no filter". Otherwise the values are joined with ", ", so ["a","b"]
     * gives "a, b".
     */
    public static String describeList(List<String> parameters) {
        return parameters.isEmpty() ?
                "no filter"
                : bn.a(parameters).a(i.a(", "));
    }
}
