/*
 * Holds the state of the home search screen: the search category, the query filter with its text
 * and sort, the selected locations and the recent query suggestions, each exposed to the view with
 * change notifications. onInitialize restores the last category and filter from the user context,
 * or builds a filter holding the category's default sort. onActivate and reload refresh the
 * locations and suggestions. Setting a category reshapes the current filter for that category and
 * saves a copy without text. search and browse open the results screen, and the choose methods
 * open pickers whose results flow back into these properties.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Filters.Filter;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.QuerySuggest;
import com.velsatec.craigslist.DataModel.Sort;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SortProvider;
import com.velsatec.craigslist.Interfaces.UserIntentionType;
import com.velsatec.craigslist.Views.PopupDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class HomeSearchViewModel extends ScreenViewModelBase {

    /**
     * Null until the onInitialize callback sets it. getQueryText returns an empty string while it
     * is null, but setQueryText needs it to be set.
     */
    private FilterSet queryFilter;

    private List<QuerySuggest> querySuggests = new ArrayList<QuerySuggest>();
    private List<Location> locations = new ArrayList<Location>();
    private final AppState userContext;
    private final CategoryProvider categoryProvider;
    private final LocationService locationProvider;
    private final FilterProvider filterProvider;
    private final SortProvider sortProvider;
    private final ScreenController licenseService;

    public AppState getUserContext() {
        return userContext;
    }

    public CategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    public FilterProvider getFilterProvider() {
        return filterProvider;
    }

    public SortProvider getSortProvider() {
        return sortProvider;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }

    public HomeSearchViewModel(AppState userContext, CategoryProvider categoryProvider, LocationService locationProvider,
                               FilterProvider filterProvider, SortProvider sortProvider, ScreenController licenseService) {
        this.userContext = userContext;
        this.categoryProvider = categoryProvider;
        this.locationProvider = locationProvider;
        this.filterProvider = filterProvider;
        this.sortProvider = sortProvider;
        this.licenseService = licenseService;

        setDisplayName("Home");
    }

    public List<QuerySuggest> getQuerySuggests() {
        return querySuggests;
    }

    /**
     * Replaces the list reference rather than editing it, then raises a notification so bound
     * views read the new list.
     */
    public void setQuerySuggests(List<QuerySuggest> newQuerySuggests) {
        this.querySuggests = newQuerySuggests;
        notifyPropertyChanged(117);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /**
     * Raises three property notifications for each new list; getCanBrowse and getSearchLocations
     * are both computed from this list.
     */
    public void setLocations(List<Location> newLocations) {
        this.locations = newLocations;
        notifyPropertyChanged(92);
        notifyPropertyChanged(128);
        notifyPropertyChanged(13);
    }

    /// The active query filter.
    public FilterSet getQueryFilter() {
        return queryFilter;
    }

    /**
     * Raises two notifications; getQueryText reads through the filter, so replacing the filter
     * also changes the text shown.
     */
    public void setQueryFilter(FilterSet queryFilter) {
        this.queryFilter = queryFilter;
        notifyPropertyChanged(116);
        notifyPropertyChanged(118);
    }

    // Can search if there are locations (locations are choosen). Browse can be executed with an empty query text.
    public boolean getCanBrowse() {
        return !this.locations.isEmpty();
    }

    /// The search text box text.
    public String getQueryText() {
        return this.getQueryFilter() != null ? this.getQueryFilter().getExtension().getQuery() : "";
    }

    public void setQueryText(String value) {
        // Changes the current filter in place instead of replacing it, then notifies so the text
        // box binding updates.
        this.getQueryFilter().getExtension().setQuery(value);
        this.notifyPropertyChanged(118);
    }

    private PostCategory searchCategory;

    /// The active search category.
    public PostCategory getSearchCategory() {
        return searchCategory;
    }

    /**
     * Every assignment runs onCategoryChanged, which reads the category's id, so the category
     * passed here must not be null.
     */
    public void setSearchCategory(PostCategory category) {
        this.searchCategory = category;
        this.notifyPropertyChanged(127);
        this.onCategoryChanged();
    }

    /// The selected search locations.
    public String getSearchLocations() {
        // With one or two locations the names are joined, e.g. "A, B". With four locations only
        // the first is named, e.g. "A + 3 more". No locations give an empty string.
        String formattedLocations = "";
        if (!this.getLocations().isEmpty()) {
            if (this.getLocations().size() <= 2) {
                formattedLocations = StreamSupport.stream(this.getLocations()).map((Function<Location, String>) s -> s.getName()).collect(Collectors.joining(", "));
            } else {
                formattedLocations = String.format("%s + %d more", this.getLocations().get(0).getName(),
                        this.getLocations().size() - 1);
            }
        }
        return formattedLocations;
    }

    private boolean loading = false;
    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean newValue) {
        this.loading = newValue;
        this.notifyPropertyChanged(90);
    }

    private boolean purchaseAvailable = false;

    public boolean isPurchaseAvailable() {
        return this.purchaseAvailable;
    }

    public void setPurchaseAvailable(boolean newValue) {
        this.purchaseAvailable = newValue;
        this.notifyPropertyChanged(115);
    }

    /**
     * Stores the new category id in the user context. If a filter exists, it then rebuilds that
     * filter for the category's parameters and sort and saves a copy without text.
     */
    public void onCategoryChanged() {
        this.getUserContext().setCategoryId(this.getSearchCategory().getId());
        FilterSet query = this.getQueryFilter();
        if (query != null) {
            List<Sort> sortOptions = this.getSortProvider().getSortOptions(this.getSearchCategory().getId());
            // The default sort is needed as a fallback; get() throws when no option is flagged
            // default.
            Sort defSort = StreamSupport.stream(sortOptions).filter((Predicate<Sort>) s1 -> s1.isDefault()).findFirst().get();
            List<String> supportedSortUrls = StreamSupport.stream(sortOptions).map((Function<Sort, String>) s1 -> s1.getUrl()).collect(Collectors.toList());
            NamedParameter sortParameter = query.getExtension().getSort();
            // A missing sort, or one the new category doesn't offer, becomes the category's default.
            if (sortParameter == null || !supportedSortUrls.contains(sortParameter.getValue())) {
                sortParameter = new NamedParameter(KnownFilterNames.sort, defSort.getUrl(), defSort.getName());
            }
            // Reads the filter task's result without waiting, so the category's filter must
            // already be loaded when the category changes.
            List<String> parameterNames = ((Filter) this.getFilterProvider().loadFilter(this.getSearchCategory().getId()).getResult()).getParameterNames();
            // Keeps only keys that the category's filter names, plus the query key, and drops the
            // rest; the kept or default sort parameter is then appended to the result.
            this.setQueryFilter(query.filter((k) -> parameterNames.contains(k) || k.equals(KnownFilterNames.query))
                    .getExtension().appendParameters(Collections.singletonList(sortParameter)));

            // A clone of the new query filter, with its text cleared, is stored in the user
            // context, so the free-text search is not persisted.
            FilterSet st = (FilterSet)this.getQueryFilter().clone();
            st.getExtension().setQuery("");
            this.getUserContext().setFilter(st);
        }
    }

    @Override
    public void onInitialize() {
        // On first initialization queryFilter is still null, so the onCategoryChanged run
        // triggered by setSearchCategory only stores the category id, and the filter is set
        // afterwards.
        this.getCategoryProvider().getCategoryById(this.getUserContext().getCategoryId())
                .<Void>onSuccess(t -> {
                    this.setSearchCategory(((PostCategory) t.getResult()).sameChild());
                    FilterSet lastFilter = this.getUserContext().getFilter();
                    if (lastFilter != null) {
                        // Works on a clone, so edits on this screen go to its own copy and not to
                        // the instance held by the user context.
                        this.setQueryFilter(lastFilter.clone());
                    } else {
                        Sort defaultSort = (Sort) StreamSupport.stream(this.getSortProvider().getSortOptions(this.getSearchCategory().getId()))
                                .filter((Predicate<Sort>) s -> s.isDefault())
                                .findFirst().get();
                        List<NamedParameter> p = Collections.singletonList(
                                new NamedParameter(KnownFilterNames.sort, defaultSort.getUrl(), defaultSort.getName()));
                        // With no saved filter, the screen starts with a filter that holds only
                        // the category's default sort.
                        this.setQueryFilter(new NamedFilter(p));
                    }
                    this.notifyLicenseChanged();
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
        // Runs before the category lookup completes, because onSuccess only schedules the
        // callback.
        super.onInitialize();
    }

    public void notifyLicenseChanged() {}

    private boolean editingLocations = false;

    @Override
    public void onActivate() {
        // Locations and suggestions are reloaded on every activation, so changes made on other
        // screens show up when the user returns.
        this.reload();
        super.onActivate();
    }

    /// Reloads store data (locations and query suggestions).
    public void reload() {
        Utilities.loadLocations(this.getUserContext().getRecentItemsStore(),
                this.getLocationProvider())
                .onSuccess(t -> {
                    this.setLocations(t.getResult());
                    return null;
                }, Task.UI_THREAD_EXECUTOR);

        List<QuerySuggest> querySuggests = this.getUserContext().getQuerySuggestProvider().getSuggestions();
        // Reversed in place, so the list object returned by getSuggestions is itself reordered.
        Collections.reverse(querySuggests);
        // The reversed list puts the provider's last suggestion first.
        this.setQuerySuggests(querySuggests);
    }

    /// Run a search with the provided query string.
    public void search() {

        // Needs locations, non-blank text and a filter, otherwise the call does nothing; text such
        // as "   " is rejected after trim.
        if (!this.getLocations().isEmpty() && !this.getQueryText().isEmpty() && !this.getQueryText().trim().isEmpty() && this.getQueryFilter() != null) {
            // Check for special query strings.
            if (this.getQueryText().toLowerCase().trim().equals(this.getSettingsStore().getUnlockCode()) && !this.getSettingsStore().isUnlocked()) {
                // Text equal to the unlock code, after lowercasing and trimming, unlocks the
                // settings instead of searching, but only while they are still locked; once
                // unlocked, the same text runs an ordinary search.
                this.getSettingsStore().setUnlocked(true);
            } else if(this.getLocations().isEmpty()) {
                this.chooseLocations();
            } else {
                // Only the first location's id is passed, even when several are selected;
                // DirectSearch marks this as a text search, as opposed to browse.
                this.getNavigationService().startActivity(PostItemResultsViewModel.class, Utilities.collectMap( t -> {
                    t.put("queryFilter", this.getQueryFilter());
                    t.put("categoryID", this.getSearchCategory().getId());
                    t.put("locationID", this.getLocations().get(0).getId());
                    t.put("userIntention", UserIntentionType.DirectSearch);
                }));
            }
        }
    }

    /// Run a browse query.
    public void browse() {
        // Unlike search, browse runs with empty text; it only needs at least one location and a
        // filter.
        if (!this.getLocations().isEmpty() && this.getQueryFilter() != null) {
            if(this.getLocations().isEmpty()) {
                this.chooseLocations();
            } else {
                this.getNavigationService().startActivity(PostItemResultsViewModel.class, Utilities.collectMap(t -> {
                    t.put("queryFilter", this.getQueryFilter());
                    t.put("categoryID", this.getSearchCategory().getId());
                    t.put("locationID", this.getLocations().get(0).getId());
                    t.put("userIntention", UserIntentionType.Browse);
                }));
            }
        }
    }

    /// Launches the category picker.
    public void chooseCategory() {
        // Does nothing before onInitialize has set a category. A picked category goes through
        // setSearchCategory, so the filter is reshaped for it.
        if (this.getSearchCategory() != null) {
            ChooseCategoryViewModel ccvm = new ChooseCategoryViewModel(this.getCategoryProvider(), this.getLocations());
            ccvm.setCategoryID(this.getSearchCategory().getId());
            this.getDialogService().showPopup(ccvm, this, null, null)
                    .<Void>onSuccess(t -> {
                        if (ccvm.getSelectedCategory() != null) {
                            this.setSearchCategory(ccvm.getSelectedCategory().getCategory());
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public void chooseFilter() {
        Utilities.debugAssert(false);
    }

    public boolean isEditingLocations() {
        return editingLocations;
    }

    public void setEditingLocations(boolean editingLocations) {
        this.editingLocations = editingLocations;
    }

    /// Launches the location picker.
    public void chooseLocations() {
        // The flag stays true while the editor is open; HomeViewModel.onActivate checks it and
        // skips its startup sequence then.
        EditLocationsViewModel hvm = SessionHolder.getInstance().getContainer().getEditLocationsViewModel();
        this.setEditingLocations(true);
        this.getDialogService().showDialog(hvm, this, new HashMap<String, Object>() {{
            put(PopupDialog.PopupArgs.styleKey, android.R.style.Theme_Holo_Light_DialogWhenLarge);
            // The dialog cannot be cancelled, so the user has to finish the location editor.
            put(PopupDialog.PopupArgs.cancelableKey, false);
        }})
                .continueWithTask(t -> {
                    this.setEditingLocations(false);
                    return t;
                }).onSuccessTask(t -> {
            this.reload();
            return t;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
