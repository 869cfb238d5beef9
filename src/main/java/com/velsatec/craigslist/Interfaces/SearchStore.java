package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Search;

/**
 * Provides all of the functionality required for storing and managing {@link Search} data.
 */
public interface SearchStore
{
	/**
	 * Saves the provided {@link Search} to the search store.
	 */
	public bolts.Task<Boolean> saveSearch(Search srch);

	/**
	 *  Gets the count of saved searches that currently exist in the store.
	 */
	public int getSavedSearchCount();

	/**
	 * The start time travels with the search whose bookmark is reset.
	 */
	public bolts.Task<Boolean> resetBookmark(Search srch, long startTime);

	/**
	 * The count comes back through the task, not directly.
	 */
	public bolts.Task<Integer> getNewPostCount(final String searchId);

	/**
	 * Removes the specified Search from the store.
	 */
	public bolts.Task<Boolean> deleteSearch(Search srch);

	/**
	 * Deletes by numeric id when the caller holds no Search object.
	 */
	public bolts.Task<Boolean> deleteSearchById(int srchId);

	public bolts.Task<Boolean> updateSearch(Search srch);
}
