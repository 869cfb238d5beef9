/*
 * Exposes app settings to a settings screen. Every getter reads the settings store at call time,
 * and every setter writes through to it and then raises one change notification, so nothing is
 * cached here. The censor flag is derived from the store's feature flags and has no setter.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.FeatureFlag;
import com.velsatec.craigslist.Interfaces.ReadStateStore;

public class SettingsViewModel extends ScreenViewModelBase {

	private final ReadStateStore readStatesRepository;

	public SettingsViewModel(ReadStateStore readStatesRepository) {
		this.readStatesRepository = readStatesRepository;
		// The screen title is fixed at construction.
		setDisplayName("Settings");
	}

	public boolean getCensorPersonals() {
		// True when the store's feature flags contain CensorPersonals; read-only here.
		return getSettingsStore().getFeatureFlags().contains(FeatureFlag.CensorPersonals);
	}

	public boolean getShowPersonals() {
		return getSettingsStore().getShowPersonals();
	}

	public void setShowPersonals(boolean value) {
		getSettingsStore().setShowPersonals(value);
		notifyPropertyChanged(147);
	}

	public int getPostItemResultsPageSize() { return getSettingsStore().getPostItemResultsPageSize(); }

	/**
	 * The value is stored as given, and no range is enforced here.
	 */
	public void setPostItemResultsPageSize(int value) {
		getSettingsStore().setPostItemResultsPageSize(value);
		notifyPropertyChanged(111);
	}

	public boolean getAllowLocationAccess() { return getSettingsStore().getAllowLocationAccess(); }

	public void setAllowLocationAccess(boolean value) {
		getSettingsStore().setAllowLocationAccess(value);
		notifyPropertyChanged(5);
	}

	public boolean getAutoLoadMore() { return getSettingsStore().getAutoLoadMore(); }

	public void setAutoLoadMore(boolean value) {
		getSettingsStore().setAutoLoadMore(value);
		notifyPropertyChanged(8);
	}

	public boolean getDeleteExpiredFavorites() { return getSettingsStore().getDeleteExpiredFavorites(); }

	public void setDeleteExpiredFavorites(boolean value) {
		getSettingsStore().setDeleteExpiredFavorites(value);
		notifyPropertyChanged(37);
	}

	public boolean getShowHiddenItems() {return getSettingsStore().isShowHiddenItems();}

	public void setShowHiddenItems(boolean value) {
		getSettingsStore().setShowHiddenItems(value);
		notifyPropertyChanged(146);
	}

	public boolean getAutomaticallyFavoriteAfterReply() {
		return getSettingsStore().getAutomaticallyFavoriteAfterReply();
	}

	public void setAutomaticallyFavoriteAfterReply(boolean value) {
		getSettingsStore().setAutomaticallyFavoriteAfterReply(value);
		notifyPropertyChanged(9);
	}

	public boolean getShowFavoritesInHomePage() { return getSettingsStore().getShowFavoritesInHomePage(); }

	public void setShowFavoritesInHomePage(boolean value) {
		getSettingsStore().setShowFavoritesInHomePage(value);
		notifyPropertyChanged(145);
	}

	public boolean getShowSearchesInHomePage() { return getSettingsStore().getShowSearchesInHomePage(); }

	public void setShowSearchesInHomePage(boolean value) {
		getSettingsStore().setShowSearchesInHomePage(value);
		notifyPropertyChanged(148);
	}
}
