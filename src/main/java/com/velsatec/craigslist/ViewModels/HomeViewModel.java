/*
 * Coordinates the home screen's child view models for search, categories, favorites, saved
 * searches and user accounts. It forwards initialize and activate to them, and on activation runs
 * a startup sequence: terms of use if not yet accepted, then location setup when no recent
 * locations exist, then removal of expired favorites. The activating flag stops that sequence from
 * starting again while it runs, and the sequence is skipped while the location editor is open. It
 * also builds the title from the Pro state, formats the accounts subtitle, applies the search
 * filter dialog's result and routes to a user's posts, asking for an account when none exists.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.velsatec.craigslist.Common.MessageBoxButton;
import com.velsatec.craigslist.Common.MessageBoxResult;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.Announcement;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.GeocoordinateSource;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.Loadable;
import com.velsatec.craigslist.Interfaces.Marker;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Views.PopupDialog;

import java.util.HashMap;
import java.util.List;

public class HomeViewModel extends ScreenViewModelBase implements Loadable {
    /**
     * These children are set through setters, not the constructor, and must all be assigned before
     * onInitialize or onActivate runs.
     */
    protected HomeSearchViewModel searchViewModel;
    protected HomeCategoriesViewModel categoriesViewModel;
    protected FavoritesViewModel favoritesViewModel;
    protected SavedSearchesViewModel savedSearchesViewModel;
    protected EditUserAccountsViewModel userAccountsViewModel;

    private Announcement announcement;
    private List<UserAccount> userAccounts;
    /**
     * True while the activation chain runs; its final continueWithTask clears it whatever the
     * outcome.
     */
    private boolean activating = false;
    private boolean loading = false;
    private boolean posting = false;
    private final AppState userContext;
    private final GeocoordinateSource geolocatorService;
    private final LocationService locationProvider;
    private final Marker instrumentationService;
    private final ScreenController licenseService;

    public AppState getUserContext() {
        return this.userContext;
    }

    public LocationService getLocationProvider() {
        return this.locationProvider;
    }

    public GeocoordinateSource getGeolocatorService() {
        return this.geolocatorService;
    }

    public ScreenController getLicenseService() {
        return this.licenseService;
    }

    public Marker getInstrumentationService() {
        return this.instrumentationService;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement) {
        this.announcement = announcement;
        this.notifyPropertyChanged(6);
    }

    public void setSearchViewModel(HomeSearchViewModel sVM) {
        this.searchViewModel = sVM;
    }

    public HomeSearchViewModel getSearchViewModel() {
        return searchViewModel;
    }

    public HomeCategoriesViewModel getCategoriesViewModel() {
        return categoriesViewModel;
    }

    public void setCategoriesViewModel(HomeCategoriesViewModel categoriesViewModel) {
        this.categoriesViewModel = categoriesViewModel;
    }

    public FavoritesViewModel getFavoritesViewModel() {
        return favoritesViewModel;
    }

    public void setFavoritesViewModel(FavoritesViewModel favoritesViewModel) {
        this.favoritesViewModel = favoritesViewModel;
    }

    public SavedSearchesViewModel getSavedSearchesViewModel() {
        return savedSearchesViewModel;
    }

    public void setSavedSearchesViewModel(SavedSearchesViewModel savedSearchesViewModel) {
        this.savedSearchesViewModel = savedSearchesViewModel;
    }

    public EditUserAccountsViewModel getUserAccountsViewModel() {
        return userAccountsViewModel;
    }

    public void setUserAccountsViewModel(EditUserAccountsViewModel userAccountsViewModel) {
        this.userAccountsViewModel = userAccountsViewModel;
    }

    public HomeViewModel(AppState userContext, GeocoordinateSource geolocatorService, LocationService locationProvider, Marker instrumentationService, ScreenController licenseService) {
        super();
        this.userContext = userContext;
        this.geolocatorService = geolocatorService;
        this.locationProvider = locationProvider;
        this.instrumentationService = instrumentationService;
        this.licenseService = licenseService;

        // The title is built once here, e.g. "CPlus Pro for Craigslist" when Pro licensed and
        // "CPlus for Craigslist" otherwise; it reads licenseService, which is assigned just above.
        this.updateDisplayName();
    }

    private void loadUserAccounts() {
        // Loads from the account store only while the cached list is null, so later changes to the
        // store are not seen through this cache.
        if (this.getUserAccounts() == null) {
            this.setUserAccounts(this.getUserContext().getAccountStore().getAccounts());
            this.notifyPropertyChanged(166);
        }
    }

    public List<UserAccount> getUserAccounts() {
        return userAccounts;
    }

    public void setUserAccounts(List<UserAccount> userAccounts) {
        this.userAccounts = userAccounts;
    }

    /**
     * Loads the accounts on first call. A list that is still null shows "Loading ...", an empty
     * list shows the manage text, one account shows its name, and three accounts show "first + 2
     * more".
     */
    public String getUserAccountsSubtitle() {
        if (this.getUserAccounts() == null) {
            this.loadUserAccounts();
        }
        String result = "Loading ...";
        if (this.getUserAccounts() != null) {
            if (this.getUserAccounts().isEmpty()) {
                result = "Manage and edit user accounts";
            } else {
                if (this.getUserAccounts().size() == 1) {
                    result = this.getUserAccounts().get(0).getUserName();
                } else {
                    result = String.format("%s + %s more", this.getUserAccounts().get(0).getUserName(), this.getUserAccounts().size() - 1);
                }
            }
        }
        return result;
    }

    private void updateDisplayName() {
        this.setDisplayName(String.format("CPlus%s for Craigslist", isProLicensed() ? " Pro" : ""));
    }

    @Override
    public void onInitialize() {
        // Forwards initialization to each child; these calls return before any work they schedule
        // has finished.
        this.getSavedSearchesViewModel().onInitialize();
        this.getCategoriesViewModel().onInitialize();
        this.getFavoritesViewModel().onInitialize();
        this.getSearchViewModel().onInitialize();
        this.getUserAccountsViewModel().onInitialize();
    }

    public boolean isActivating() {
        return activating;
    }

    public void setActivating(boolean activating) {
        this.activating = activating;
    }

    @Override
    public void onActivate() {
        this.getSavedSearchesViewModel().onActivate();
        this.getCategoriesViewModel().onActivate();
        this.getFavoritesViewModel().onActivate();
        this.getSearchViewModel().onActivate();
        // The startup chain runs only when the location editor is closed and no earlier chain is
        // still running, so going back to this screen from the editor does not start it again.
        if (!this.getSearchViewModel().isEditingLocations() && !this.isActivating()) {
            this.setActivating(true);

            // Display terms of use if the user has not agreed yet.
            Task loading = this.getSettingsStore().isTermsAccepted() ? Task.forResult(null) : this.showTermsOfUse();
            loading.onSuccessTask(t -> {
                return this.ensureLocationsSetup();
            }, Task.UI_THREAD_EXECUTOR)
                    .onSuccessTask(t -> {
                        // tryDeleteExpiredItems yields true when items were removed, and only then
                        // is a property change raised so the view refreshes.
                        return this.getFavoritesViewModel().tryDeleteExpiredItems().onSuccess(t2 -> {
                            if ((Boolean) t2.getResult()) {
                                this.notifyPropertyChanged(55);
                            }
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                    }, Task.UI_THREAD_EXECUTOR)
                    .continueWithTask(t -> {
                        // continueWithTask also runs after a failure or cancellation earlier in
                        // the chain, so the flag is always cleared and a later activation can try
                        // again.
                        this.setActivating(false);
                        return t;
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    // Ensures the EULA terms are displayed.
    private Task<Void> showTermsOfUse() {
        TermsOfUseViewModel tovm = SessionHolder.getInstance().getContainer().getTermsOfUseViewModel();

        // The terms dialog cannot be cancelled, so the chain continues only after the user
        // responds.
        return this.dialogService.showDialog(tovm, this, new HashMap<String, Object>(){{
            put(PopupDialog.PopupArgs.cancelableKey, false);
        }});
    }

    private Task<Void> ensureLocationsSetup() {
        return this.getUserContext().getRecentItemsStore().loadRecentItems()
                .onSuccessTask(t -> {
                    // The setup dialog appears only when the recent-items store is empty. After it
                    // closes successfully the search view model reloads, so the new locations show
                    // at once.
                    if (t.getResult().isEmpty()) {
                        SetupLocationsViewModel slvm = SessionHolder.getInstance().getContainer().getSetupLocationsViewModel();

                        Task locationsTask =  this.dialogService.showDialog(slvm, this, new HashMap<String, Object>(){{
                            put(PopupDialog.PopupArgs.cancelableKey, false);
                            put(PopupDialog.PopupArgs.styleKey, android.R.style.Theme_Holo_Light_DialogWhenLarge);
                        }});

                        return locationsTask.onSuccess(t1 -> {
                            this.getSearchViewModel().reload();
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                    }

                    return Task.forResult(null);
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean value) {
        this.loading = value;
        // Raises a property notification so bound views update the loading state.
        this.notifyPropertyChanged(75);
    }

    public void settings() {
        Utilities.debugAssert(false);
    }

    public void about() {
        Utilities.debugAssert(false);
    }

    public boolean isPosting() {
        return posting;
    }

    public void setPosting(boolean value) {
        this.posting = value;
        // Two notifications are raised because getCanComposePost is computed from the posting
        // flag.
        this.notifyPropertyChanged(78);
        this.notifyPropertyChanged(16);
    }

    /// Can compose a post while no posting is in progress.
    public boolean getCanComposePost() {
        return !this.isPosting();
    }

    public Task<Boolean> composePost() {
        // Delegates the whole posting flow to the shared helper, passing this view model and its
        // services.
        return Utilities.submitPosting(this, this.getUserContext(), this.getDialogService(), this.getNavigationService(), this.getLocationProvider(), this.getEventAggregator());
    }

    /// Display change user account screen.
    public void editUserAccounts() {
        // Gives the accounts view model a new TaskCompletionSource before each navigation, so a
        // source completed on an earlier visit is not reused.
        this.getUserAccountsViewModel().setCompletionSource(new TaskCompletionSource<>());
        this.navigationService.navigateTo(this.getUserAccountsViewModel());
    }

    public boolean isProLicensed() {
        // Pro status is taken directly from the license service's canNavigateBack result.
        return this.getLicenseService().canNavigateBack();
    }

    public void upgrade() {
        this.getLicenseService().showScreen(this);
    }

    public void showSearch() {
        Utilities.loadLocations(this.getUserContext().getRecentItemsStore(), this.getLocationProvider())
                .onSuccessTask(t -> {
                    List<Location> locations = t.getResult();
                    CategoryProvider csource = SessionHolder.getInstance().getContainer().getCategoryProvider();
                    // The filter dialog starts from the search view model's current category and
                    // filter, together with the loaded locations.
                    SearchFilterViewModel sfvm = new SearchFilterViewModel(locations, this.getSearchViewModel().getSearchCategory(), this.getSearchViewModel().getQueryFilter(), csource);

                    return this.getDialogService().showDialog(sfvm, this, new HashMap<String, Object>(){{
                        put(PopupDialog.PopupArgs.styleKey, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    }})
                            .onSuccess(t2 -> {
                                // Only a saved dialog applies its result. The category is set
                                // first, so onCategoryChanged reshapes the old filter, and
                                // setQueryFilter then replaces it with the dialog's filter.
                                if (sfvm.isSaved()) {
                                    this.getSearchViewModel().setSearchCategory(sfvm.getCategory());
                                    this.getSearchViewModel().setQueryFilter(sfvm.getQueryFilter());

                                    // Empty text leads to browse and any other text to search;
                                    // search itself still ignores text that is only whitespace.
                                    if (this.getSearchViewModel().getQueryText().isEmpty()) {
                                        this.searchViewModel.browse();
                                    } else {
                                        this.getSearchViewModel().search();
                                    }

                                    // persist
                                    this.getUserContext().setCategoryId(sfvm.getCategory().getId());
                                    // Unlike the copy stored by onCategoryChanged, this stored
                                    // filter keeps its query text.
                                    this.getUserContext().setFilter(sfvm.getQueryFilter());
                                }
                                return null;
                            }, Task.UI_THREAD_EXECUTOR);
                });
    }

    public void showMyPost() {
        // With no accounts, the user is asked to add one. After a successful prompt, the first
        // stored account's user name becomes the active user.
        if (this.getUserContext().getAccountStore().getAccounts().isEmpty()) {
            Utilities.showMessageBox(this.getDialogService(), "Please add a Craigslist account to view your posts, do you want to add one now?", "My Posts", MessageBoxButton.okCancel)
                    .onSuccessTask(t -> {
                        if ((MessageBoxResult) t.getResult() == MessageBoxResult.ok) {

                            // The credentials prompt runs only after an OK; if the prompt yields
                            // false, nothing is navigated.
                            return Utilities.promptCredentials(this, this.getUserContext(), this.getDialogService(), this.getEventAggregator())
                                    .onSuccessTask(t1 -> {
                                        if ((Boolean) t1.getResult()) {
                                            UserAccount acct = this.getUserContext().getAccountStore().getAccounts().get(0);
                                            this.userContext.setActiveUser(acct.getUserName());

                                            this.getNavigationService().startActivity(AccountPostsViewModel.class, new HashMap<String, Object>(){{
                                                put("userName", acct.getUserName());
                                            }});
                                        }
                                        // Completed tasks are returned when the user cancels or
                                        // the prompt fails, so the chain ends without navigating.
                                        return Task.forResult(null);
                                    }, Task.UI_THREAD_EXECUTOR);
                        }
                        return Task.forResult(null);
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            // The active user holds the chosen user name; null means no login user has been
            // selected.
            String userName = this.getUserContext().getActiveUser();
            if (userName == null) {
                this.getDialogService().showMessage("Please select a login user on the slide menu to see your posts", "CPlus for Craigslist");
            } else {
                // Opens the posts screen for the active user name; with accounts present, no
                // prompt is shown.
                this.getNavigationService().startActivity(AccountPostsViewModel.class, new HashMap<String, Object>(){{
                    put("userName", userName);
                }});
            }
        }
    }
}
