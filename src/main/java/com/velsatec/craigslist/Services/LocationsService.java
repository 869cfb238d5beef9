/*
 * Exposes a string list persisted as "locations.json" through the RecentItemsStore interface. Each
 * method works on the in-memory PersistentList and returns an already-completed task. Changes stay
 * in memory until flush() writes them, and only if something changed.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Interfaces.RecentItemsStore;

import java.util.List;

public class LocationsService implements RecentItemsStore
{
	private PersistentList<String> locationsStore = new PersistentList<>("locations.json", String[].class);

	public PersistentList<String> getLocationsStore() { return locationsStore; }

	@Override
	public Task<List<String>> loadRecentItems() {
		// Returns the list held by PersistentList itself, so a caller that changes the result
		// changes the stored list without marking it dirty.
		TaskCompletionSource t = new TaskCompletionSource();
		t.setResult(getLocationsStore().getItems());
		return t.getTask();
	}

	@Override
	public Task<Void> addRecentItem(String item) {
		// Duplicates are appended as well. Each add marks the list dirty.
		getLocationsStore().add(item);
		return Task.forResult(null);
	}

	@Override
	public Task<Void> removeRecentItem(String item) {
		// Removes only the first equal entry. Removing an absent item leaves the list unchanged
		// and not dirty.
		getLocationsStore().remove(item);
		return Task.forResult(null);
	}

	@Override
	public Task<Void> clearRecentItems() {
		getLocationsStore().clear();
		return Task.forResult(null);
	}

	@Override
	public Task<Void> flush() {
		// Writes to disk only when an earlier change marked the list dirty.
		getLocationsStore().save();
		return Task.forResult(null);
	}

}
