/*
 * Returns the current query suggestions and can clear them all.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.QuerySuggest;

import java.util.List;

public interface QuerySuggestProvider
{
	public List<QuerySuggest> getSuggestions();
	public void clearSuggestions();
}
