/*
 * Wraps another CategoryProvider and hides housing subcategories whose zone does not belong to the
 * configured locations. The zones are worked out once in the constructor: a site listed in
 * zoneBySite gets its zone, and any other site gets zone 1. Other lookups go straight to the
 * wrapped provider.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.CategoryProvider;

import java.util.HashMap;
import java.util.List;

import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class ZonedCategoryService implements CategoryProvider
{
	CategoryProvider categoryProvider;
	List<Location> locations;
	public List<Location> getLocations() { return locations; }
	public void setLocations(List<Location> value) { locations = value; }

	/**
	 * Maps site roots, in both http and https form, to zone 2. The lookup matches the exact string
	 * from getSite().
	 */
	static HashMap<String, Integer> zoneBySite = new HashMap<String, Integer>()
	{{
		put("http://boston.craigslist.org", 2);
		put("http://newyork.craigslist.org", 2);
		put("https://boston.craigslist.org", 2);
		put("https://newyork.craigslist.org", 2);
	}};

	private List<Integer> zones;

	public ZonedCategoryService(CategoryProvider categoryProvider, List<Location> locations) {
		this.categoryProvider = categoryProvider;
		this.setLocations(locations);

		// Computed only here, so a later setLocations() does not change the zones. For Boston and
		// one unlisted site, zones is [2, 1].
		zones = StreamSupport.stream(locations)
				.map((java8.util.function.Function<Location, Integer>) l -> {
					Integer s = zoneBySite.get(l.getSite());
					return s == null ? 1 : s;
				})
				.distinct()
				.collect(Collectors.toList());
	}

	@Override
	public Task<List<PostCategory>> getSubCategories(PostCategory parent) {

		// Only housing parents are filtered. A null parent or any other category returns the
		// wrapped result unchanged.
		if (parent != null && Utilities.isHousing(parent)) {
			return this.categoryProvider.getSubCategories(parent)
					.onSuccess(t -> StreamSupport.stream(t.getResult())
							.filter((java8.util.function.Predicate<PostCategory>) c -> c.getZone() == null || zones.contains(c.getZone()))
							.collect(Collectors.toList())
					);
		}

		return this.categoryProvider.getSubCategories(parent);
	}

	@Override
	public Task<PostCategory> getCategoryById(String path) {
		// Lookup by path is passed on unfiltered, so a category outside the zones can still be
		// found this way.
		return this.categoryProvider.getCategoryById(path);
	}
}
