package com.velsatec.craigslist.Services;

import bolts.g;
import bolts.h;

import com.velsatec.craigslist.Interfaces.RecentItemsStore;

import java.util.List;

public class LocationsService implements RecentItemsStore
{
	/**
	 * Changes stay in memory until flush() saves them to locations.json.
	 */
	private PersistentList<String> locationsStore = new PersistentList<>("locations.json", String[].class);

	public PersistentList<String> getLocationsStore() { return locationsStore; }

	@Override
	public g<List<String>> loadRecentItems() {
		h t = new h();
		t.b(getLocationsStore().getItems());
		return t.a();
	}

	@Override
	public g<Void> addRecentItem(String item) {
		// No duplicate check: adding an existing item stores it twice.
		getLocationsStore().add2(item);
		return g.a((Void)null);
	}

	@Override
	public g<Void> removeRecentItem(String item) {
		// Removes only the first equal item; an absent item is ignored.
		getLocationsStore().remove2(item);
		return g.a((Void)null);
	}

	@Override
	public g<Void> clearRecentItems() {
		getLocationsStore().clear2();
		return g.a((Void)null);
	}

	@Override
	public g<Void> flush() {
		getLocationsStore().save();
		return g.a((Void)null);
	}

}
