/*
 * Names five states for a location setup view, with no data attached.
 */
package com.velsatec.craigslist.DataModel;

public enum SetupLocationViewState {
    loading,
    select,
    noResults,
    error,
    locationDenied
}
