package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.ManagedPostFilter;

/**
 * An interface used to represent the state of the Android application.
 */
public interface AppState {
    /**
     * Gives access to the shared stores; filter, post filter, session token and site can also be
     * replaced.
     */
    PostItemStore getPostItemStore();

    String getSessionToken();

    void setSessionToken(String value);

    FilterSet getFilter();

    void setFilter(FilterSet value);

    ManagedPostFilter getPostFilter();

    void setPostFilter(ManagedPostFilter value);

    UserAccountStore getAccountStore();

    /**
     * Session state is cleared as one step, not field by field.
     */
    void clearSession();

    String getSelectedSite();

    void setSelectedSite(String value);

    SearchRepository getSearchRepository();

    QuerySuggestProvider getQuerySuggestProvider();

    RecentItemsStore getRecentItemsStore();

    ReadStateStore getReadStateStore();
}
