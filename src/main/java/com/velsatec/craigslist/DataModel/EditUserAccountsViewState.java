/*
 * Plain enum with two view states and no raw values.
 */
package com.velsatec.craigslist.DataModel;

public enum EditUserAccountsViewState {
    normal,
    noResults
}
