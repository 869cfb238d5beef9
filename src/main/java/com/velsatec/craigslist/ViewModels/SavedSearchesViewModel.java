/*
 * Drives the list of saved searches: it wraps each stored Search in a SearchViewModel and keeps
 * the repository in step on delete, alert toggles and edits. onInitialize subscribes to the event
 * bus and onDestroy unsubscribes, so onSearchViewed receives events only between the two. Each
 * onActivate rebuilds the list from the repository and swaps it in only if the searches differ. It
 * then fetches new-post counts for alert-enabled searches until one fetch run has succeeded, and
 * after that updates the loading flag and visual state. Editing works on a copy in a dialog and
 * writes back only a saved, changed search.
 */
package com.velsatec.craigslist.ViewModels;

import bolts.Task;

import com.velsatec.craigslist.tasks.ObservableList;
import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.EditableCollectionScreen;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.RecentItemsStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;
import com.velsatec.craigslist.Interfaces.UserIntentionType;
import com.velsatec.craigslist.Shared.StringValueHolder;

import java.util.Arrays;
import java.util.List;

import java8.util.Optional;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SavedSearchesViewModel extends EditableCollectionScreen<SearchViewModel> {
    final SearchRepository searchesRepository;
    final CategoryProvider categoryProvider;
    final LocationService locationProvider;
    final RecentItemsStore locationsRepository;
    final SearchStore searchAlertManager;
    /**
     * Hides the base class field of the same name, and getEventAggregator is overridden to return
     * this one, so subscribe and unsubscribe use the instance given to this constructor.
     */
    EventBus eventAggregator;
    final ScreenController licenseService;
    /**
     * Becomes true only after a whole alert update in onActivate succeeds; while it is true, later
     * activations skip fetching new-post counts.
     */
    private boolean newAdsLoaded = false;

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

    public SearchStore getSearchAlertManager() {
        return searchAlertManager;
    }

    @Override
    public EventBus getEventAggregator() {
        return eventAggregator;
    }

    public ScreenController getLicenseService() {
        return licenseService;
    }


    public SavedSearchesViewModel(
            SearchRepository searchesRepository,
            CategoryProvider categoryProvider,
            LocationService locationProvider,
            RecentItemsStore locationsRepository,
            SearchStore searchAlertManager,
            EventBus eventAggregator,
            ScreenController licenseService)
    {
        this.searchesRepository = searchesRepository;
        this.categoryProvider = categoryProvider;
        this.locationProvider = locationProvider;
        this.locationsRepository = locationsRepository;
        this.searchAlertManager = searchAlertManager;
        this.eventAggregator = eventAggregator;
        this.licenseService = licenseService;
        setDisplayName("Searches");
    }

    public boolean isNewAdsLoaded() {
        return newAdsLoaded;
    }

    public void setNewAdsLoaded(boolean newAdsLoaded) {
        this.newAdsLoaded = newAdsLoaded;
    }

    private StandardVisualState visualState = StandardVisualState.loaded;

    public StandardVisualState getVisualState() {
        return visualState;
    }

    public void setVisualState(StandardVisualState visualState) {
        this.visualState = visualState;
        notifyPropertyChanged(168);
    }

    /**
     * The base removal runs first, then each selected search is removed from the repository, so
     * the list and the repository drop the same entries.
     */
    @Override
    public void delete(List<SearchViewModel> selectedItems) {
        super.delete(selectedItems);
        for (SearchViewModel searchViewModel : selectedItems)
            searchesRepository.removeSearch(searchViewModel.getSearch());
    }

    /**
     * Passes the search's id, filter, category id and the SavedSearch intention to the results
     * screen; a search with a null category throws here.
     */
    public void navigateToSearchResults(SearchViewModel targetItem) {
        getNavigationService().startActivity(PostItemResultsViewModel.class, Utilities.collectMap(m -> {
            m.put("searchID", targetItem.getId());
            m.put("queryFilter", targetItem.getQueryFilter());
            m.put("categoryID", targetItem.getCategory().getId());
            m.put("userIntention", UserIntentionType.SavedSearch);
        }));
    }

    /**
     * Goes through delete so the repository removal happens as well.
     */
    public void deleteSingle(SearchViewModel targetItem) {
        delete(Arrays.asList(targetItem));
    }

    /**
     * Clears the repository and the list directly, without calling the base deleteAll.
     */
    @Override
    public void deleteAll() {
        searchesRepository.clearSearches();
        getItems().clear();
    }

    /**
     * Only the repository order changes; the displayed item list is not touched here.
     */
    public void move(int from, int to) {
        searchesRepository.reorderSearches(from, to);
    }

    /**
     * Flips the view model's flag, then persists the search it returns.
     */
    public void enableAlert(SearchViewModel targetItem) {
        targetItem.setAlertEnabled(true);
        searchesRepository.updateSearchEntry(targetItem.getSearch());
    }

    public void disableAlert(SearchViewModel targetItem) {
        targetItem.setAlertEnabled(false);
        searchesRepository.updateSearchEntry(targetItem.getSearch());
    }

    @Override
    public void onInitialize() {
        // Subscribes before the base initialization runs, so events can arrive during it.
        getEventAggregator().subscribe(this);
        super.onInitialize();
    }

    @Override
    public void onDestroy() {
        getEventAggregator().unsubscribe(this);
    }

    @Override
    public void onActivate() {
        setLoading(true);
        List<Search> searches = searchesRepository.getAllSearches();
        ObservableList<SearchViewModel> oldItems = getItems();
        // Builds a view model for every stored search, each with the category provider so it can
        // resolve its category.
        ObservableList<SearchViewModel> newItems = new ObservableList<SearchViewModel>(StreamSupport.stream(searches).map((Function<Search, SearchViewModel>) s -> new SearchViewModel(s, getCategoryProvider())).collect(Collectors.toList()));
        // Compares old and new lists by their Search objects; when they match, the existing view
        // models and their new-post counts are kept.
        if(!Utilities.listsEqualBy(oldItems, newItems, SearchViewModel::getSearch))
            setItems(newItems);
        // Starts as an already-completed task so the continuation below runs even when no alert
        // update is needed.
        Task<Void> alertUpdate = Task.forResult(null);
        if(getSettingsStore().isServerAlertEnabled() && !isNewAdsLoaded()) {
            // onSuccessTask sets the flag only if the whole chain succeeded. A failure leaves it
            // false, so the next activation tries again.
            alertUpdate = updateAlerts().onSuccessTask(task -> { setNewAdsLoaded(true); return task; });
        }
        // continueWithTask runs after both success and failure, so loading is always cleared. The
        // state becomes noResults for an empty list and loaded otherwise.
        alertUpdate.continueWithTask(task -> {
            setLoading(false);
            if(getItems().size() == 0) setVisualState(StandardVisualState.noResults);
            else setVisualState(StandardVisualState.loaded);
            return task;
        });
        // Runs as soon as the alert chain has started, not after it finishes.
        super.onActivate();
    }

    /**
     * Fetches new-post counts one search at a time, in list order, for alert-enabled items only. A
     * failed fetch leaves that item's count unchanged, and its step still completes with null.
     * Counts are applied on the UI thread executor.
     */
    public Task<Void> updateAlerts() {
        return Utilities.chainSequentially(
                StreamSupport.stream(getItems())
                        .filter((Predicate<SearchViewModel>) SearchViewModel::isAlertEnabled)
                        .collect(Collectors.toList()), s ->
                getSearchAlertManager()
                        .getNewPostCount(s.getId())
                        .continueWith(task -> {
                            if(Utilities.isCompletedSuccessfully(task))
                                s.setNewPosts(task.getResult());
                            return null;
                        }, Task.UI_THREAD_EXECUTOR));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchViewed(StringValueHolder viewedID) {
        // Takes the first item whose id equals the posted value and clears its count; with no
        // match nothing changes.
        Optional<SearchViewModel> match = StreamSupport.stream(getItems()).filter((Predicate<SearchViewModel>) s -> s.getId().equals(viewedID.getValue())).findFirst();
        if(match.isPresent()) {
            match.get().setNewPosts(0);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(90);
    }

    private boolean loading = false;

    /**
     * Builds a detached Search with a cloned filter so the dialog's edits leave the live item
     * alone; the alert locations are passed as is, not copied.
     */
    public void editSearch(SearchViewModel targetItem, Object sender) {
        Search editCopy = new Search(targetItem.getCategory().getId(), targetItem.getQueryFilter().clone(), targetItem.getDisplayName());
        editCopy.setId(targetItem.getId());
        editCopy.setAlertEnabled(targetItem.isAlertEnabled());
        editCopy.setAlertLocations(targetItem.getAlertLocations());
        EditSearchFilterViewModel editModel = new EditSearchFilterViewModel(editCopy, getLocationsRepository(), getLocationProvider(), getCategoryProvider(), getSearchesRepository(), getLicenseService());
        getDialogService().showDialog(editModel, this).onSuccess(v -> {
            // Nothing changes unless the dialog reports saved and the edited search differs, by
            // equals, from the current one.
            if(editModel.isSaved() && !targetItem.getSearch().equals(editModel.getSearch())) {
                targetItem.setDisplayName(editModel.getSearch().getDisplayName());
                targetItem.setQueryFilter(editModel.getSearch().getQueryFilter());
                targetItem.setNewPosts(0);
                // The category, alert settings and repository write wait for the category lookup;
                // if it fails, the name and filter are already changed but nothing is persisted.
                categoryProvider.getCategoryById(editModel.getSearch().getCategoryID()).onSuccess(t -> {
                    targetItem.setCategory(t.getResult().sameChild());
                    targetItem.setAlertEnabled(editModel.getSearch().isAlertEnabled());
                    targetItem.setAlertLocations(editModel.getSearch().getAlertLocations());
                    searchesRepository.updateSearchEntry(targetItem.getSearch());
                    return null;
                });
            }
            return null;
        });
    }

    public void goBack() {
        Utilities.debugAssert(false);
        assert false;
    }
}
