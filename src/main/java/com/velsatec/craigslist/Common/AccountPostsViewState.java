package com.velsatec.craigslist.Common;

public enum AccountPostsViewState {
    loading,
    loaded,
    noResults,
    error,
    loginError
}
