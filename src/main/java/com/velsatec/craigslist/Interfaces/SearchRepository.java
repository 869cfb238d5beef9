package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.Search;

import java.util.Date;
import java.util.List;

/**
 * Provides all of the functionality required for storing and managing {@link Search} data.
 */
public interface SearchRepository
{
	/**
	 * Adds the provided {@link Search} to the store.
	 * 
	 * @param saveSearchEntry
	 *            The {@link Search} to add to the store.
	 */
	public void addSearch(Search saveSearchEntry);
	
	/**
	 * Removes the provided {@link Search} entry from the store.
	 * 
	 * @param saveSearchEntry
	 *            The {@link Search} entry to be removed.
	 */
	public void removeSearch(Search saveSearchEntry);

	/**
	 * Returns the {@link Search}es in the store.
	 */
	public List<Search> getAllSearches();

	/**
	 * Returns nothing, so the caller gets no signal when the time is stored.
	 */
	public void updateLastViewTime(Search search, Date lastViewTime);

	public void updateSearchEntry(Search search);
	
	/**
	 * Synchronous like every method here; unlike SearchStore, nothing returns a task.
	 */
	public void save();

	/**
	 * Removes all of the {@link Search}es that exist in the store.
	 */
	public void clearSearches();

	/**
	 * Reorders the {@link Search}es that exist in the search store.
	 */
	public void reorderSearches(int startingIndex, int endingIndex);

	/**
	 * Looks up by string id, unlike the other methods, which take a Search.
	 */
	public Search findSearch(final java.lang.String searchId);

}
