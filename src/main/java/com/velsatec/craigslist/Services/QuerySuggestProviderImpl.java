package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.DataModel.QuerySuggest;
import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;

import java.util.ArrayList;
import java.util.List;

public class QuerySuggestProviderImpl implements QuerySuggestProvider {
    private final List<QuerySuggest> suggestions = new ArrayList<>();

    /**
     * Returns a copy, so callers may reorder it.
     */
    @Override
    public List<QuerySuggest> getSuggestions() {
        return new ArrayList<>(suggestions);
    }

    @Override
    public void clearSuggestions() {
        suggestions.clear();
    }
}
