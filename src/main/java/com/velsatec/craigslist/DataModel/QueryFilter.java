/*
 * Combines query text, a Filter and a Sort into one search request and flattens them into named
 * parameters. The two setters keep the filter's hasQuery flag in step with whether query text is
 * present, so text and filter should be changed through them.
 */
package com.velsatec.craigslist.DataModel;

import com.velsatec.craigslist.DataModel.Filters.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryFilter {
    private String queryText;
    private Filter filter;
    private Sort sort;

    public String getQueryText() { return queryText; }
    public Filter getFilter() { return filter; }
    public Sort getSort() { return sort; }
    public void setSort(Sort sort) { this.sort = sort; }
    public boolean isHasQueryText() { return getQueryText() != null && !getQueryText().isEmpty(); }

    public QueryFilter(String queryText, Filter filter, Sort sort) {
        super();

        this.queryText = queryText;
        this.filter = filter;
        this.sort = sort;
    }

    /**
     * Reassigning the text re-syncs the filter's flag; null or "" makes isHasQueryText false.
     */
    public void setQueryText(String queryText) {
        this.queryText = queryText;
        if (getFilter() != null) {
            filter.setHasQuery(isHasQueryText());
        }
    }

    /**
     * A newly attached filter is told at once whether text is present; a null filter skips the
     * sync.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;

        if (getFilter() != null) {
            filter.setHasQuery(isHasQueryText());
        }
    }

    /**
     * Sort comes first, then query only when the text is non-empty, then the filter's own
     * parameters. For example, a sort, empty text and two filter parameters give three entries.
     */
    public List<NamedParameter> getNamedParameters() {
        List<NamedParameter> params = new ArrayList<>();
        params.add(new NamedParameter(KnownFilterNames.sort, getSort().getUrl(), getSort().getName()));

        if(isHasQueryText()) {
            params.add(new NamedParameter(KnownFilterNames.query, getQueryText(), getQueryText()));
        }

        params.addAll(getFilter().getNamedParameters());

        return params;
    }

    /**
     * Unlike getNamedParameters, this always lists query, even with no text set, and puts it
     * before sort.
     */
    public List<String> getParameterNames() {
        List<String> names = new ArrayList<>();
        names.add(KnownFilterNames.query);
        names.add(KnownFilterNames.sort);
        names.addAll(getFilter().getParameterNames());

        return names;
    }

    /**
     * The filter is cloned and a fresh Sort is built from its name, url and default flag, so
     * changing the copy's filter or sort does not reach this instance. The text is an immutable
     * String and is shared.
     */
    @Override
    public QueryFilter clone() {
        return new QueryFilter(getQueryText(), getFilter().clone(), new Sort(getSort().getName(), getSort().getUrl(), getSort().isDefault()));
    }

    public Map<String, String> getUriParameters() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QueryFilter))
            return false;
        QueryFilter otherQF = (QueryFilter)other;
        // Query text is compared null-safely; filter and sort rely on their own equals.
        return (this == otherQF) || ((getQueryText() == null ? otherQF.getQueryText() == null : getQueryText().equals(otherQF.getQueryText())) &&
                getFilter().equals(otherQF.getFilter()) &&
                getSort().equals(otherQF.getSort()));
    }
}
