/*
 * Wraps a saved Search for display, forwarding most properties to it and raising a change
 * notification when a setter changes the stored value. The category is either given directly or
 * resolved asynchronously from a CategoryProvider using the search's category id. With the second
 * constructor the category stays null until that lookup succeeds, and stays null if the id is
 * empty. The new-post count lives only here and is shown as a short badge string.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.DataModel.Sort;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterSet;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchViewModel extends LifecycleViewModel {

	private Search search;
	private PostCategory category;
	private int newPosts = 0;

	public Search getSearch() { return search; }

	public void setSearch(Search search) {
		this.search = search;
	}

	public String getId() {
		return getSearch().getId();
	}

	public void setId(String value) {
		getSearch().setId(value);
	}

	public String getDisplayName() {
		return getSearch().getDisplayName();
	}

	public void setDisplayName(String value) {
		if (!getDisplayName().equals(value)) {
			search.setDisplayName(value);
			notifyPropertyChanged(45);
		}
	}

	public PostCategory getCategory() { return category; }

	public void setCategory(PostCategory value) {
		category = value;
		// Writes the category id back into the search, so setSearch must run first, as both
		// constructors do.
		getSearch().setCategoryID(category.getId());
		notifyPropertyChanged(33);
	}

	public FilterSet getQueryFilter() {
		return getSearch().getQueryFilter();
	}

	public void setQueryFilter(FilterSet filterSet) {
		if (!getSearch().getQueryFilter().equals(filterSet)) {
			getSearch().setQueryFilter(filterSet);
			notifyPropertyChanged(116);
		}
	}

	public List<String> getAlertLocations() {
		return getSearch().getAlertLocations();
	}

	public void setAlertLocations(List<String> locations) {
		getSearch().setAlertLocations(locations);
		notifyPropertyChanged(4);
	}

	/**
	 * Badge text: 0 gives "", 7 gives "7", 99 gives "99", and 100 or more gives "99+".
	 * Locale.ENGLISH keeps the digits ASCII.
	 */
	public String getNewPostsString() {

		int newPostItemCount = this.getNewPosts();

		if (newPostItemCount == 0)
			return "";

		if (newPostItemCount >= 100)
			return "99+";

		return String.format(Locale.ENGLISH, "%d", newPostItemCount);
	}

	public SearchViewModel(Search search, PostCategory category) {
		setSearch(search);
		setCategory(category);
	}

	public SearchViewModel(Search search, CategoryProvider categoryProvider) {
		setSearch(search);
		loadCategory(categoryProvider);
	}

	/**
	 * Gets/sets the number of new posts of the search
	 */
	public int getNewPosts() { return newPosts; }

	public void setNewPosts(int value) {
		newPosts = value;

		notifyPropertyChanged(102);
		notifyPropertyChanged(103);
	}

	public Sort getSort() {
		// get the sort ordered value from the search
		NamedParameter param = getSearch().getQueryFilter().getExtension().getSort();
		return new Sort(param.getDisplayValue(), param.getValue());
	}

	public void setSort(Sort value) {

		// Compared by URL value only, so a Sort with the same URL but a different name changes
		// nothing and raises no notification.
		if (!getSearch().getQueryFilter().getExtension().getSort().getValue().equals(value.getUrl())) {
			getSearch().getQueryFilter().getExtension()
					.setSort(new NamedParameter(KnownFilterNames.sort, value.getUrl(), value.getName()));

			notifyPropertyChanged(149);
		}
	}

	public boolean isAlertEnabled() {
		return getSearch().isAlertEnabled();
	}

	public void setAlertEnabled(boolean value) {
		if (getSearch().isAlertEnabled() != value) {
			getSearch().setAlertEnabled(value);
			notifyPropertyChanged(3);
		}
	}

	public Date getLastViewTime() {
		return getSearch().getLastViewTime();
	}

	public void setLastViewTime(Date date) {
		if (!getSearch().getLastViewTime().equals(date)) {
			getSearch().setLastViewTime(date);
			notifyPropertyChanged(87);
		}
	}

	private void loadCategory(CategoryProvider categoryProvider) {

		// load the category matching the category id stored in the search

		if (!getSearch().getCategoryID().isEmpty()) {

			// setCategory runs on the UI thread only if the lookup succeeds; a failed lookup
			// leaves the category unset. The stored category is the result's sameChild(), not the
			// result itself.
			categoryProvider.getCategoryById(getSearch().getCategoryID()).onSuccess(task -> {

				PostCategory parent = task.getResult();
				PostCategory clone = parent.sameChild();

				setCategory(clone);
				return null;
			}, Task.UI_THREAD_EXECUTOR);
		}
	}
}
