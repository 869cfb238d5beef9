package com.velsatec.craigslist.Common;

public enum StandardVisualState {
    loading,
    loaded,
    noResults,
    error
}
