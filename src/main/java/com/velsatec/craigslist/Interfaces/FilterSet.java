/*
 * Declares a mutable set of named filter parameters, plus FilterHelper. FilterHelper wraps one
 * set, reads and writes its query, sort and category entries by their known names, splits off the
 * remaining parameters, renders JSON and builds extended copies.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.json.JSONArray;
import org.json.JSONObject;

public interface FilterSet
{
	public java.util.List<NamedParameter> getParameters();
	public void put(String name, NamedParameter param);
	public NamedParameter get(String name);
	public FilterSet clone();
	public FilterSet filter(fj.F<String, Boolean> p);
	public FilterHelper getExtension();
	
	public static class FilterHelper
	{
		private FilterSet filter;

        public FilterSet getFilter() {
            return filter;
        }

		public FilterHelper(FilterSet filter)
		{
			this.filter = filter;
		}
		
		public JSONObject toJson() {
			try
			{
			    JSONObject json = new JSONObject();
			    // Each parameter contributes its own JSON object, in getParameters order, under
			    // the single key parameters.
			    JSONArray arr = new JSONArray(StreamSupport.stream(getFilter().getParameters()).map(p -> { return p.getJsonObject(); }).collect(Collectors.toList()));
			    json.put("parameters", arr);
			    return json;
			} catch (Throwable ex)
			{
				// The generic rethrow lets checked exceptions from JSON building escape unchanged
				// without a throws clause.
				throw rethrow(ex);
			}
		}
		
		/**
		 * An absent query yields an empty string, never null, so callers such as hasNoCriteria can
		 * call isEmpty directly.
		 */
		public String getQuery() { return (getFilter().get(KnownFilterNames.query) != null) ? getFilter().get(KnownFilterNames.query).getValue() : ""; }
		public void setQuery(String query)
		{
			getFilter().put(KnownFilterNames.query, new NamedParameter(KnownFilterNames.query, query, query));
		}
		
		public NamedParameter getSort() { return getFilter().get(KnownFilterNames.sort); }
		public NamedParameter getCategoryParameter() { return getFilter().get(KnownFilterNames.category); }
		public void setSort(NamedParameter param)
		{
			getFilter().put(KnownFilterNames.sort, param);
		}

        public boolean hasNoCriteria() {
            boolean queryEmpty = getQuery().isEmpty();
            // True only when the query is empty and no parameter other than sort, category or
            // query exists; for example, a set holding just a sort still counts as having no
            // criteria.
            return (queryEmpty && getOtherParameters().isEmpty());
        }

		public List<NamedParameter> getOtherParameters()
		{
			return StreamSupport.stream(getFilter().getParameters()).filter((prm) -> 
			{ return (!prm.getName().equals(KnownFilterNames.sort) && !prm.getName().equals(KnownFilterNames.category) && !prm.getName().equals(KnownFilterNames.query)); }).collect(Collectors.toList());
		}
		
		public FilterSet appendParameters(List<NamedParameter> lst)
		{
			// Builds a new list with the existing parameters first and then lst, so the wrapped
			// set is left unchanged and same-named entries both stay.
			List<NamedParameter> newList = new ArrayList<NamedParameter>();
            newList.addAll(getFilter().getParameters());
            newList.addAll(lst);

			return new NamedFilter(newList);
		}

		// Rethrows a checked exception without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			throw (T) thrown;
		}
	}
}
