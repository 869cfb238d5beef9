/*
 * Builds short human-readable summaries of filter values by joining display strings with commas.
 */
package com.velsatec.craigslist.helpers;

import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.Interfaces.FilterSet;

import java.util.List;

import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class FilterText {
    public static String describeExtension(FilterSet parameters) {
        // Only the extension's other parameters are described, each through its display value.
        List<NamedParameter> extN = parameters.getExtension().getOtherParameters();
        List<String> extM = StreamSupport.stream(extN)
                .map((java8.util.function.Function<NamedParameter, String>) NamedParameter::getDisplayValue)
                .collect(Collectors.toList());
        return describeList(extM);
    }
    public static String describeList(List<String> parameters) {
        // An empty list yields "no filter"; otherwise ["Red", "Large"] becomes "Red, Large".
        return parameters.isEmpty() ?
                "no filter"
                : StreamSupport.stream(parameters).collect(Collectors.joining(", "));
    }
}
