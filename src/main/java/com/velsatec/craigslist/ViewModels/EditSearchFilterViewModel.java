/*
 * Holds a Search being edited together with the stores and services needed to check it before
 * saving. validateConstraints decides asynchronously whether a save may proceed. An enabled alert
 * with no alert locations is refused with a message. An alert count above the stored version's
 * needs confirmation from the ScreenController for the increase, and the resulting total is then
 * compared with the settings store's getThumbnailSize value. The search is kept in, and restored
 * from, a state map under "search".
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.List;
import java.util.Map;

import java8.util.function.Predicate;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

public class EditSearchFilterViewModel extends ScreenViewModelBase implements Stateful {

    /*  ------------------------------------
     *  General Data
     *  ------------------------------------  */

    final RecentItemsStore locationsRepository;
    final LocationService locationProvider;
    final CategoryProvider categoryProvider;

    final SearchRepository searchesRepository;

    final ScreenController licenseService;

    public CategoryProvider getCategoryProvider() {
        return categoryProvider;
    }

    public LocationService getLocationProvider() {
        return locationProvider;
    }

    public RecentItemsStore getLocationsRepository() {
        return locationsRepository;
    }

    public SearchRepository getSearchesRepository() {
        return searchesRepository;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }

    private Search search;
    public Search getSearch() {
        return search;
    }
    public void setSearch(Search value) {
        this.search = value;
    }

    private boolean saved;
    public boolean isSaved() {
        return this.saved;
    }
    public void setSaved(boolean value) {
        this.saved = value;
    }

    public EditSearchFilterViewModel(Search search,
                                     RecentItemsStore locationsRepository,
                                     LocationService locationProvider,
                                     CategoryProvider categoryProvider,
                                     SearchRepository searchesRepository,
                                     ScreenController licenseService) {
        super();

        this.setSearch(search);

        this.locationsRepository = locationsRepository;
        this.locationProvider = locationProvider;
        this.categoryProvider = categoryProvider;
        this.searchesRepository = searchesRepository;
        this.licenseService = licenseService;
    }

    /**
     * Leaves search null; it must be set through setSearch or initWithState before
     * validateConstraints, which dereferences it.
     */
    public EditSearchFilterViewModel(RecentItemsStore locationsRepository,
                                     LocationService locationProvider,
                                     CategoryProvider categoryProvider,
                                     SearchRepository searchesRepository,
                                     ScreenController licenseService) {
        super();

        this.locationsRepository = locationsRepository;
        this.locationProvider = locationProvider;
        this.categoryProvider = categoryProvider;
        this.searchesRepository = searchesRepository;
        this.licenseService = licenseService;
    }

    public Task<Boolean> validateConstraints()
    {
        final int alertCount = this.getSearch().alertCount(this.getLocationsRepository());
        final int previousAlertCount;

        // An enabled alert needs at least one counted location; the task resolves false once the
        // message is dismissed.
        if (this.getSearch().isAlertEnabled() && alertCount == 0) {
            return this.getDialogService().showMessage("Please select at least one location for the alert", "Missing alert location")
                    .onSuccess(_task -> false);
        }

        List<Search> allSearches = this.getSearchesRepository().getAllSearches();
        int totalAlertCount =
            Utilities.totalAlertCount(this.getSearchesRepository(),
                this.getLocationsRepository());
        // Looks up the stored version of this search by ID to find how many alerts it already
        // accounts for; a new search counts as 0.
        Optional<Search> savedSearch = StreamSupport.stream(allSearches)
            .filter((Predicate<Search>) search -> search.getId().equals(this.getSearch().getId()))
            .findFirst();

        if (savedSearch.isPresent()) {
            previousAlertCount = savedSearch.get().alertCount(this.getLocationsRepository());
        } else {
            previousAlertCount = 0;
        }

        // Only an increase needs confirmation. An equal or smaller count resolves true without any
        // dialog.
        if (alertCount > previousAlertCount) {

            final int effectiveAlertCount = alertCount;
            return this.getLicenseService()
                .confirmAction("saveAlert", alertCount - previousAlertCount, this)
                    .onSuccess(_task3 -> {
                boolean ok = true;
                if (!_task3.getResult()) {
                    ok = false;
                } else {
                    // Replaces this search's old contribution with its new one. For example, a
                    // total of 10, a previous count of 2 and a new count of 5 give 13. If the
                    // limit is 12, the quota dialog is shown and the result is false.
                    int newRequiredQuota = totalAlertCount - previousAlertCount + effectiveAlertCount;

                    // A disabled alert skips the quota check even after confirmation.
                    if (this.getSearch().isAlertEnabled() && alertCount > previousAlertCount &&
                            newRequiredQuota > this.getSettingsStore().getThumbnailSize()) {

                        Utilities.showAlertQuotaDialog(this.getLicenseService(),
                            this.getDialogService(),
                            this.getSettingsStore(),
                            newRequiredQuota);
                        ok = false;
                    }
                }
               return ok;
            });
        }

        return Task.forResult(true);
    }

    @Override
    public void initWithState(Map<String, Object> state) {
        // The state entry must be a Search or null; anything else fails the cast.
        this.setSearch((Search) state.get("search"));
    }

    @Override
    public void saveState(Map<String, Object> state) {
        state.put("search", this.getSearch());
    }
}
