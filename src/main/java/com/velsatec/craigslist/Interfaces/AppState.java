package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPostFilter;

/**
 * An interface used to represent the state of the Android application.
 */
public interface AppState {
    /**
     * Gives access to the shared stores; filter, post filter, active user and category can also be
     * replaced.
     */
    PostItemStore getPostItemStore();

    String getActiveUser();

    void setActiveUser(String value);

    FilterSet getFilter();

    void setFilter(FilterSet value);

    ManagedPostFilter getPostFilter();

    void setPostFilter(ManagedPostFilter value);

    UserAccountStore getAccountStore();

    /**
     * The whole context is written as one step, not field by field.
     */
    void save();

    String getCategoryId();

    void setCategoryId(String value);

    SearchRepository getSearchRepository();

    QuerySuggestProvider getQuerySuggestProvider();

    RecentItemsStore getRecentItemsStore();

    ReadStateStore getReadStateStore();
}
