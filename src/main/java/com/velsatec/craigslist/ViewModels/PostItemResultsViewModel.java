/*
 * Drives a results screen that shows post items grouped by location, with a map mode handed off to
 * a shared map view model. onInitialize resolves the category and the location list asynchronously
 * and seeds an empty neighborhood selection for each location. loadData then loads either map
 * items or posting items, depending on the display mode and two should-load flags; every search,
 * refresh, filter, category or sort change sets both flags to true again. loadPostingItems builds
 * one LocationPostItemsViewModel per location, loads their first pages one after another, and
 * publishes the new group list only when the first group's page arrives. Favorite, hide and
 * read-state changes are written to their stores and posted on the event aggregator, and the
 * subscriber methods apply the same changes coming from other screens to matching items held here.
 */
package com.velsatec.craigslist.ViewModels;

import android.util.Log;
import android.util.Pair;

import bolts.CancellationToken;

import com.crashlytics.android.Crashlytics;
import com.velsatec.craigslist.Common.ImageSizes;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.FeatureFlag;
import com.velsatec.craigslist.DataModel.Filters.Filter;
import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.DataModel.ShowToastEvent;
import com.velsatec.craigslist.DataModel.Sort;
import com.velsatec.craigslist.Interfaces.AppState;
import com.velsatec.craigslist.Interfaces.AvailabilityChecker;
import com.velsatec.craigslist.Interfaces.CategoryProvider;
import com.velsatec.craigslist.Interfaces.FilterProvider;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.FlagService;
import com.velsatec.craigslist.Interfaces.IntentionTracker;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SessionManager;
import com.velsatec.craigslist.Interfaces.SortProvider;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.Interfaces.StringListFilter;
import com.velsatec.craigslist.Interfaces.UserIntentionType;
import com.velsatec.craigslist.Shared.ObjectAndPostItemBundle;
import com.velsatec.craigslist.Shared.ObjectAndPostItemPair;
import com.velsatec.craigslist.Shared.PostItemViewModelHolder;
import com.velsatec.craigslist.Shared.ScrollToSectionEvent;
import com.velsatec.craigslist.Shared.StringValueHolder;
import com.velsatec.craigslist.helpers.DisplayModeCommands;
import com.velsatec.craigslist.paging.IndexPath;
import com.velsatec.craigslist.paging.TitledList;
import com.velsatec.craigslist.tasks.ObservableList;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PostItemResultsViewModel extends ScreenViewModelBase implements PostItemListener, Stateful {
    /**
     * Holds the groups currently shown, in display order; IndexPath group indexes and
     * scrollToSection refer to positions in this list. loadPostingItems, pinLocation and
     * unpinLocation replace it as a whole. showNeighborhoodChooser swaps single entries in place,
     * and hiding an item removes it from its group.
     */
    private List<LocationPostItemsViewModel<PostItemViewModel>> postItemGroups = new ArrayList<>();
    /**
     * Maps each location to its selected neighborhoods. onInitialize seeds an empty list for every
     * location, the neighborhood chooser replaces a location's list when the saved selection
     * differs, and group creation turns each list into the neighborhoods filter parameter.
     */
    Map<Location, List<Neighborhood>> locationNeighborhoods = new HashMap<>();
    List<Location> locations = new ArrayList<>();
    /**
     * Registered on the map view model in the constructor, so that property changes on the map
     * side can mark map items stale or move the focus item here.
     */
    private final PropertyChangedCallback propertyChangedCallback = new PropertyChangedCallback(this);
    private final LocationService locationService;
    private final CategoryProvider categoryProvider;
    private final FilterProvider filterProvider;
    private final SortProvider sortProvider;
    private final FlagService flagService;
    private final AppState appState;
    private final PostItemLoaderFactory postItemLoaderFactory;
    private final SessionManager sessionManager;
    private final PostItemStore postItemStore;
    private final ReadStateStore readStateStore;
    private final SearchRepository searchRepository;
    private final ScreenController screenController;
    private final AvailabilityChecker availabilityChecker;
    private final StringListFilter stringListFilter;
    /**
     * Emits this view model once a posting load has finished and the censor prompt task has
     * succeeded, unless the screen is plain browsing.
     */
    private final io.reactivex.subjects.PublishSubject<Object> activatedEvents = io.reactivex.subjects.PublishSubject.create();
    /**
     * Emits true just before the image dialog is shown and false once the dialog task succeeds, so
     * observers can follow the dialog's lifetime.
     */
    private final io.reactivex.subjects.PublishSubject<Boolean> showImageEvents = io.reactivex.subjects.PublishSubject.create();
    private final IntentionTracker intentionTracker;

    /**
     * Returns the StringListFilter that showImage uses to pick which image URLs of a given size
     * are shown.
     */
    public StringListFilter getImageUrlProvider() {
        return stringListFilter;
    }
    /**
     * Handed to every group that createPostItemGroup builds. A group receives the token that is
     * current at its creation, so replacing the token later does not reach groups that already
     * exist.
     */
    private CancellationToken cancellationToken;

    public CancellationToken getCancellationToken() {
        return cancellationToken;
    }

    public void setCancellationToken(CancellationToken cancellationToken) {
        this.cancellationToken = cancellationToken;
    }

    /**
     * Tagged onto every logUserIntention call after a load. Each entry point sets it before
     * calling loadData: Refresh, SecondSearch, FilterChange, CategoryChange, SortChange or
     * ThemeChange. The constructor sets DirectSearch.
     */
    private UserIntentionType userIntention;

    public UserIntentionType getUserIntention() {
        return userIntention;
    }

    public void setUserIntention(UserIntentionType userIntention) {
        this.userIntention = userIntention;
    }

    public IntentionTracker getUserActivityTrackingService() {
        return this.intentionTracker;
    }
    public io.reactivex.subjects.PublishSubject<Object> getActivatedEvents()
    {
        return this.activatedEvents;
    }

    public io.reactivex.subjects.PublishSubject<Boolean> getShowImageEvents()
    {
        return this.showImageEvents;
    }
    public AvailabilityChecker getCapabilitiesService() {
        return this.availabilityChecker;
    }


    /**
     * An empty value means the current query is not a saved search. updateCanSaveSearch derives
     * canSaveSearch from this emptiness, and the group builder and the post-load step look the
     * saved search up by this id.
     */
    private String searchID = "";

    public String getSearchID() {
        return this.searchID;
    }

    public void setSearchID(String value) {
        searchID = value;
    }

    private String searchQuery = "";

    public String getSearchQuery() {
        return this.searchQuery;
    }

    public void setSearchQuery(String value) {
        this.searchQuery = value;
    }

    private String categoryID = "";

    public String getCategoryID() {
        return this.categoryID;
    }

    public void setCategoryID(String value) {
        this.categoryID = value;
    }

    private String locationID = "";

    public String getLocationID() {
        return this.locationID;
    }

    public void setLocationID(String value) {
        this.locationID = value;
    }

    /**
     * Read only by onInitialize: when no queryFilter was supplied and this string is also empty, a
     * debug assertion fires.
     */
    private String queryFilterString = "";

    public String getQueryFilterString() {
        return this.queryFilterString;
    }

    public void setQueryFilterString(String value) {
        this.queryFilterString = value;
    }

    /**
     * loadData loads posting items only while this is true and clears it afterwards. As a result,
     * switching between List, Grid and Picture modes does not reload until something sets the flag
     * again.
     */
    private boolean shouldLoadPostingItems = true;

    public boolean isShouldLoadPostingItems() {
        return this.shouldLoadPostingItems;
    }

    public void setShouldLoadPostingItems(boolean value) {
        this.shouldLoadPostingItems = value;
    }

    /**
     * Plays the same role as the posting flag, but for Map mode. The map view model's callback
     * also sets it when the map side changes.
     */
    private boolean shouldLoadMapItems = true;

    public boolean isShouldLoadMapItems() {
        return this.shouldLoadMapItems;
    }

    public void setShouldLoadMapItems(boolean value) {
        this.shouldLoadMapItems = value;
    }

    private final io.reactivex.internal.disposables.DisposableContainer disposeBag = new io.reactivex.disposables.CompositeDisposable();

    public io.reactivex.internal.disposables.DisposableContainer getDisposeBag() {
        return this.disposeBag;
    }

    private PostCategory category;

    public PostCategory getCategory() {
        return category;
    }

    /**
     * Stores the category and raises its binding notification. Callers that change the category
     * also reset searchID and call loadData themselves.
     */
    public void setCategory(PostCategory value) {
        PostItemResultsViewModel.this.category = value;
        notifyPropertyChanged(33);
    }

    private FilterSet queryFilter;

    public FilterSet getQueryFilter()
    {
        return queryFilter;
    }

    /**
     * value must not be null, because updateDisplayName reads its query right away. The
     * notifications come after updateDisplayName, so bindings see the new display name together
     * with the filter.
     */
    public void setQueryFilter(FilterSet value) {
        queryFilter = value;

        notifyPropertyChanged(116);

        updateDisplayName();

        notifyPropertyChanged(28);
        notifyPropertyChanged(12);
    }

    private StandardVisualState visualState;

    public StandardVisualState getVisualState() {
        return visualState;
    }

    public void setVisualState(StandardVisualState value) {
        visualState = value;
        notifyPropertyChanged(168);
    }

    private ItemResultsDisplayMode displayMode;

    /**
     * Reads the persisted mode lazily on first access, so the cached field and the settings store
     * agree until setDisplayMode changes both.
     */
    public ItemResultsDisplayMode getDisplayMode() {
        if (this.displayMode == null) {
            this.displayMode = settingsStore.getResultsDisplayMode();
        }

        return this.displayMode;
    }

    /**
     * Persists and notifies only on a real change. isListView reads the settings store directly
     * and stays in step because both the store and the field are written here.
     */
    public void setDisplayMode(ItemResultsDisplayMode value) {
        if (value != displayMode) {
            settingsStore.setResultsDisplayMode(value);

            displayMode = value;

            notifyPropertyChanged(44);
        }
    }

    private String errorMessage = "";

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;

        notifyPropertyChanged(52);
    }

    private boolean isAdsEnabled;

    public boolean isAdsEnabled() {
        return this.isAdsEnabled;
    }

    public void setIsAdsEnabled(boolean value) {
        this.isAdsEnabled = value;

        notifyPropertyChanged(70);
    }

    /**
     * Starts in the loaded visual state with DirectSearch as the intention. The map view model
     * comes from the session container rather than the parameters, so that container must already
     * exist when this runs.
     */
    public PostItemResultsViewModel(LocationService locationService, CategoryProvider categoryProvider,
                                    FilterProvider filterProvider, SortProvider sortProvider, FlagService flagService,
                                    AppState appState, PostItemLoaderFactory postItemLoaderFactory,
                                    SessionManager sessionManager, PostItemStore postItemStore,
                                    ReadStateStore readStateStore, SearchRepository searchRepository, ScreenController screenController,
                                    IntentionTracker intentionTracker, AvailabilityChecker availabilityChecker, StringListFilter stringListFilter) {
        this.locationService = locationService;
        this.categoryProvider = categoryProvider;
        this.filterProvider = filterProvider;
        this.sortProvider = sortProvider;
        this.flagService = flagService;
        this.appState = appState;
        this.postItemLoaderFactory = postItemLoaderFactory;
        this.sessionManager = sessionManager;
        this.postItemStore = postItemStore;
        this.readStateStore = readStateStore;
        this.searchRepository = searchRepository;
        this.screenController = screenController;
        this.intentionTracker = intentionTracker;
        this.availabilityChecker = availabilityChecker;
        this.stringListFilter = stringListFilter;

        StandardVisualState visualState = StandardVisualState.loaded;
        setVisualState(visualState);

        this.userIntention = UserIntentionType.DirectSearch;

        this.mapViewModel = SessionHolder.getInstance().getContainer().getSearchResultsMapViewModel();
        // Links both ways: the map view model notifies this object through the weakly held
        // callback, and it gets a direct reference back for its own use.
        this.mapViewModel.addOnPropertyChangedCallback(propertyChangedCallback);
        this.mapViewModel.setPostItemResultsViewModel(this);
    }

    /**
     * Compares the persisted mode rather than the cached displayMode field; setDisplayMode writes
     * both, so the two agree.
     */
    public boolean isListView() {
        return settingsStore.getResultsDisplayMode() == ItemResultsDisplayMode.List;
    }

    public boolean isSearchAlertEnabled() {
        return settingsStore.isSearchAlertEnabled();
    }

    private LocationPostItemsViewModel<PostItemViewModel> activePostItemGroup;

    public LocationPostItemsViewModel<PostItemViewModel> getActivePostItemGroup() {
        return activePostItemGroup;
    }

    /**
     * The old group is deactivated before the new one is activated. If value is the same group, it
     * goes false and then true, and ends active.
     */
    public void setActivePostItemGroup(LocationPostItemsViewModel<PostItemViewModel> value) {
        LocationPostItemsViewModel<PostItemViewModel> oldValue = PostItemResultsViewModel.this.activePostItemGroup;

        PostItemResultsViewModel.this.activePostItemGroup = value;

        if (oldValue != null) {
            oldValue.setActive(false);
        }
        if (PostItemResultsViewModel.this.activePostItemGroup != null) {
            PostItemResultsViewModel.this.activePostItemGroup.setActive(true);
        }

        notifyPropertyChanged(1);
    }

    private PostItemViewModel selectedPostItem;

    public PostItemViewModel getSelectedPostItem() {
        return this.selectedPostItem;
    }

    /**
     * Raises several binding notifications, so anything bound to the selection, including the
     * can-favorite, can-unfavorite and can-unhide getters below, can re-read its state.
     */
    public void setSelectedPostItem(PostItemViewModel value) {
        selectedPostItem = value;

        notifyPropertyChanged(140);
        notifyPropertyChanged(21);
        notifyPropertyChanged(31);
        notifyPropertyChanged(32);
    }

    /**
     * True only for a selected item that is neither a favorite nor hidden. favorite() and hide()
     * each refuse items in the other state, so the two stay mutually exclusive.
     */
    public boolean getCanFavoriteOrHideItem() {
        return this.getSelectedPostItem() != null &&
                !getSelectedPostItem().isFavorite() &&
                !getSelectedPostItem().getIsHidden();
    }

    public boolean getCanUnfavoriteItem() {
        return this.getSelectedPostItem() != null &&
                getSelectedPostItem().isFavorite();
    }

    public boolean getCanUnhideItem() {
        return this.getSelectedPostItem() != null &&
                getSelectedPostItem().getIsHidden();
    }

    public boolean autoLoadMore() {
        return settingsStore.getAutoLoadMore();
    }

    /**
     * Needs at least two locations with neighborhood entries; with a single location, pinning
     * would show the same list.
     */
    public boolean canPinLocation() {
        return getLocationNeighborhoods().size() > 1;
    }

    private Location pinedLocation;

    public Location getPinedLocation() {
        return this.pinedLocation;
    }

    public void setPinedLocation(Location value) {
        pinedLocation = value;
    }

    private List<LocationPostItemsViewModel<PostItemViewModel>> savedPostItemGroups;

    public List<LocationPostItemsViewModel<PostItemViewModel>> getSavedPostItemGroups() {
        return this.savedPostItemGroups;
    }

    public void setSavedPostItemGroups(List<LocationPostItemsViewModel<PostItemViewModel>> value) {
        savedPostItemGroups = value;
    }

    /**
     * Example: with groups [A, B, C], pinning B marks B pinned, saves the list [A, B, C] and shows
     * [B] alone. If no group matches, refresh runs, and loadPostingItems then builds only the
     * pinned location's group.
     */
    public void pinLocation(final Location location) {
        setPinedLocation(location);

        Optional<LocationPostItemsViewModel<PostItemViewModel>> matchingGroup = StreamSupport.stream(getPostItemGroups())
                .filter((Predicate<LocationPostItemsViewModel<PostItemViewModel>>) g -> g.getLocation().equals(location)).findFirst();
        if(matchingGroup.isPresent()) {
            matchingGroup.get().setPinned(true);

            // The saved value is the old list object itself. It stays intact because
            // postItemGroups is pointed at a new one-element list instead of being edited.
            setSavedPostItemGroups(getPostItemGroups());

            this.postItemGroups = new ArrayList<>(Arrays.asList(matchingGroup.get()));

            // Notify list view rebuild
            notifyPropertyChanged(110);
        } else {
            refresh();
        }
    }

    /**
     * Does nothing when the pinned location has no current group. Otherwise it restores the saved
     * groups if they exist. If loadPostingItems has cleared them, it calls refresh, which now
     * reloads every location because the pin is null.
     */
    public void unpinLocation() {
        Optional<LocationPostItemsViewModel<PostItemViewModel>> matchingGroup = StreamSupport.stream(getPostItemGroups())
                .filter((Predicate<LocationPostItemsViewModel<PostItemViewModel>>) g -> g.getLocation().equals(getPinedLocation())).findFirst();
        if(matchingGroup.isPresent()) {
            matchingGroup.get().setPinned(false);

            setPinedLocation(null);

            if(getSavedPostItemGroups() != null) {
                this.postItemGroups = getSavedPostItemGroups();

                notifyPropertyChanged(110);

                setSavedPostItemGroups(null);
            } else {
                refresh();
            }
        }
    }

    public List<LocationPostItemsViewModel<PostItemViewModel>> getPostItemGroups() {
        return postItemGroups;
    }

    /**
     * The old groups are cleared after the swap, so the new list must not reuse any of them, or
     * they would be emptied too.
     */
    public void setPostItemGroups(List<LocationPostItemsViewModel<PostItemViewModel>> groups) {
        List<LocationPostItemsViewModel<PostItemViewModel>> oldGroups = this.postItemGroups;

        this.postItemGroups = groups;

        for (LocationPostItemsViewModel<PostItemViewModel> oldGroup : oldGroups) {
            // Clean up
            oldGroup.clear();
        }
    }

    public Map<Location, List<Neighborhood>> getLocationNeighborhoods() {
        return locationNeighborhoods;
    }

    public void setLocationNeighborhoods(Map<Location, List<Neighborhood>> locationNeighborhoods) {
        this.locationNeighborhoods = locationNeighborhoods;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * Example: a query of "bike" gives the display name "bike", and an empty query gives
     * "Browsing". queryFilter must be set before this is called.
     */
    public void updateDisplayName() {
        String query = getQueryFilter().getExtension().getQuery();

        if (query.isEmpty()) {
            this.setDisplayName("Browsing");
        } else {
            this.setDisplayName(query);
        }
    }

    /**
     * Only a search without a saved id can be saved. After saveSearch or addAlert adopt the new
     * id, both save and alert are disabled.
     */
    public void updateCanSaveSearch() {
        this.setCanSaveSearch(this.getSearchID().isEmpty());
    }

    public void activatePostItemGroup(LocationPostItemsViewModel<PostItemViewModel> group) {
        this.setActivePostItemGroup(group);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();

        // Records the category id for crash reports before any loading starts.
        Crashlytics.setString("PostItemResultsInit", String.format("catID: %s", getCategoryID()));

        if(getQueryFilter() == null) {
            if(this.getQueryFilterString().isEmpty()) {
                Utilities.debugAssert(false);
            }

            updateDisplayName();
        }

        bolts.Task<PostCategory> getCategoryTask = null;

        // Uses a category that was already set as it is. Otherwise the category is fetched by
        // categoryID, and the continuation below passes the result through sameChild() before
        // storing it.
        if (this.getCategory() == null) {
            getCategoryTask = this.categoryProvider.getCategoryById(this.getCategoryID());
        } else {
            getCategoryTask = bolts.Task.forResult(this.getCategory());
        }

        bolts.Task<List<Location>> locationsTask = Utilities.loadLocations(appState.getRecentItemsStore(), locationService);

        // Resetting the map here discards neighborhood selections from an earlier initialization
        // before the locations arrive.
        this.setLocationNeighborhoods(new HashMap<Location, List<Neighborhood>>());

        bolts.Task<PostCategory> finalGetCategoryTask = getCategoryTask;
        // The continuation runs on the UI thread only when both tasks succeed. If either task
        // fails, the category, the locations and the map parameters are not set.
        bolts.Task.whenAll(Arrays.asList(getCategoryTask, locationsTask)).onSuccess(t -> {
            if (getCategory() == null) {
                this.setCategory(finalGetCategoryTask.getResult().sameChild());
            }

            this.setLocations(locationsTask.getResult());

            // Adds an empty selection only for locations not yet in the map. A location listed
            // twice ends up as a single key.
            for (Location location : getLocations())
            {
                if (!this.getLocationNeighborhoods().containsKey(location))
                {
                    this.getLocationNeighborhoods().put(location, new ArrayList<>());
                }
            }

            // Example: full URIs u1 and u2 give "u1,u2", because the comma is added only before
            // the second and later entries.
            StringBuilder locationsCSV = new StringBuilder();
            for (Location location : getLocations())
            {
                if (locationsCSV.length() > 0)
                {
                    locationsCSV.append(',');
                }

                locationsCSV.append(location.getFullUri());
            }

            Crashlytics.setString("post_results_at", locationsCSV.toString());

            updateCanSaveSearch();

            Map<String, Object> values = new HashMap<String, Object>();
            values.put("Page", "PostItemResults");
            values.put("CategoryID", getCategory().getId());
            values.put("SearchID", getSearchID());
            values.put("Locations", StreamSupport.stream(getLocationNeighborhoods().keySet()).map((Function<Location, String>) loc -> loc.getId()).toArray());
            values.put("QueryFilterString", getQueryFilterString());

            // The map view model receives the locations only after they are known, inside the
            // success continuation.
            this.getMapViewModel().setupParameters(getLocations());

            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR );
        // Subscribing happens synchronously, before the continuation above has run, so bus events
        // can arrive while the groups are still empty; the handlers then find no item and do
        // nothing.
        getEventAggregator().subscribe(this);

        getMapViewModel().onInitialize();
    }

    /**
     * Unsubscribes from the bus and shuts the map view model down before the base teardown,
     * reversing the order used in onInitialize.
     */
    @Override
    public void onDestroy()
    {
        getEventAggregator().unsubscribe(this);

        getMapViewModel().onDestroy();

        super.onDestroy();
    }

    /**
     * Builds a group for one location. Its loader gets the query filter plus category and
     * neighborhood parameters, while the group itself keeps filterSet as passed. neighborhoods
     * must not be null, and the empty list that onInitialize seeds for each location satisfies
     * this.
     */
    LocationPostItemsViewModel<PostItemViewModel> createPostItemGroup(Location location, PostCategory category, FilterSet filterSet, List<Neighborhood> neighborhoods) {
        Date lastSearchViewTime = null;
        // A last view time is looked up only for a saved search with the ShowNewIcon flag on; in
        // every other case the group receives null.
        if (!this.getSearchID().isEmpty()) {
            if (settingsStore.getFeatureFlags().contains(FeatureFlag.ShowNewIcon)) {
                // Get the last view time - for deciding if a post item has changed since last
                // view.
                final String searchID = this.getSearchID();
                Optional<Search> search = StreamSupport.stream(searchRepository.getAllSearches()).filter((Predicate<Search>) s -> s.getId().equals(searchID)).findFirst();
                if (search.isPresent()) {
                    lastSearchViewTime = search.get().getLastViewTime();
                }
            }
        }

        // A separate NamedFilter is built from the parameters, and the category and neighborhood
        // parameters are appended to it rather than to the caller's filter.
        FilterSet clonedQueryFilter = new NamedFilter(filterSet.getParameters());

        // Example: selected neighborhoods with ids "1" and "2" give a neighborhoods parameter of
        // ["1", "2"]; an empty selection gives an empty list.
        List<String> neighborhoodIDs = StreamSupport.stream(neighborhoods).map((Function<Neighborhood, String>) nh -> nh.getId()).collect(java8.util.stream.Collectors.toList());

        List<NamedParameter> parameters = new ArrayList<>();
        parameters.add(new NamedParameter(KnownFilterNames.category, category.getLink()));
        parameters.add(new NamedParameter(KnownFilterNames.neighborhoods, neighborhoodIDs));

        FilterSet finalFilterSet = clonedQueryFilter.getExtension().appendParameters(parameters);

        LocationPostItemsViewModel<PostItemViewModel> newPostItemGroup = new LocationPostItemsViewModel<>(location, filterSet, neighborhoods,
                lastSearchViewTime, postItemLoaderFactory.createPostItemLoader(location, category, finalFilterSet, neighborhoods),
                this, getCancellationToken(), null);
        return newPostItemGroup;
    }

    /**
     * Stops silently when the category is still unresolved and the check setting is on. When
     * offline, it switches to the error state and shows a warning. The query-history insert at the
     * end runs even when both flags were already false and nothing was loaded.
     */
    public void loadData() {
        if ((getCategory() == null) && (getSettingsStore().isPostItemResultsCheckCategoryEnabled())) {
            return;
        }

        if (!sessionManager.isNetworkAvailable()) {
            setVisualState(StandardVisualState.error);
            getDialogService().showMessage("It appears that you are offline, please check your network connection and try again!", "Warning");

            return;
        }

        // Map mode tests only the map flag, and all other modes share the posting flag. Each flag
        // is cleared right after its load starts, so calling loadData again does not start a
        // second load.
        if (getDisplayMode() == ItemResultsDisplayMode.Map) {
            if (this.shouldLoadMapItems) {
                this.loadMapItems();
                this.shouldLoadMapItems = false;
            }
        } else if (this.isShouldLoadPostingItems()) {
            this.loadPostingItems();
            this.setShouldLoadPostingItems(false);
        }

        Map<String, String> cat = new HashMap<>();
        cat.put("id", this.getCategory().getId());
        cat.put("name", this.getCategory().getName());
        JSONObject q = this.getQueryFilter().getExtension().toJson();
        // Sends the category id and name and the filter as JSON to QueryHistoryRepository.insert
        // through the event emitter helper; on success only the result is logged.
        SessionHolder.getInstance().getContainer().getEventEmitter().getHelper()
                .invokeMethod("QueryHistoryRepository.insert", new Object[]{cat, q}).onSuccess(t -> {
            Log.i("PIResultsViewModel", String.format(Locale.ENGLISH, "QueryHistoryRepository.insert = %s", t));
            return null;
        });
    }

    /**
     * Loads map items for the map's selected location and that location's neighborhood selection.
     * On success it returns to the loaded state and logs the intention, passing null for an empty
     * query or an empty neighborhood list.
     */
    public void loadMapItems() {
        this.setVisualState(StandardVisualState.loading);

        final Location selectedLocation = getMapViewModel().getSelectedLocation();
        getMapViewModel().loadMapItems(selectedLocation, getCategory(), getQueryFilter(), getLocationNeighborhoods().get(selectedLocation)).onSuccess(t -> {
            this.setVisualState(StandardVisualState.loaded);

            String query = this.getQueryFilter().getExtension().getQuery();
            if (query.isEmpty()) {
                query = null;
            }

            List<String> neighborhoods = null;
            if (getLocationNeighborhoods().get(selectedLocation) != null && !getLocationNeighborhoods().get(selectedLocation).isEmpty()) {
                neighborhoods = StreamSupport.stream(getLocationNeighborhoods().get(selectedLocation))
                        .map((Function<Neighborhood, String>) nh -> nh.getName()).collect(java8.util.stream.Collectors.toList());
            }

            this.getUserActivityTrackingService().logUserIntention(new ArrayList<>(Arrays.asList(this.getCategory().getId())), selectedLocation.getId(), query, Utilities.joinParameters(this.getQueryFilter().getParameters()), neighborhoods, null, this.userIntention, null);

            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR).continueWith(t -> {
            if (Utilities.isFaulted(t)) {
                if (this.getVisualState() == StandardVisualState.loading) {
                    this.setErrorMessage(t.getError().getLocalizedMessage());

                    this.setVisualState(StandardVisualState.error);
                }
            }

            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns null unless the sort value is "date". It flattens all groups, drops null timestamps
     * and keeps the latest date; on a tie the later item in the stream wins. Example: 10:00, null,
     * 11:30 gives 11:30.
     */
    private Date latestItemDate() {
        Utilities.debugAssert(getQueryFilter().getExtension().getSort() != null);

        // Try to obtain a default timestamp from the post items we have loaded so far.
        if (getQueryFilter().getExtension().getSort().getValue().equals("date")) {
            // Sorted by date, so the most recent post item should be the newest overall.
            Optional<Date> newestDate =
                    StreamSupport.stream(getPostItemGroups())
                            .flatMap((Function<LocationPostItemsViewModel<PostItemViewModel>, java8.util.stream.Stream<PostItemViewModel>>) group -> StreamSupport.stream(group))
                            .map((Function<PostItemViewModel, Date>) p -> p.getTimestamp())
                            .filter((Predicate<Date>) lvm -> lvm != null)
                            .reduce((a, b) -> {
                                if (a.after(b)) {
                                    return a;
                                } else {
                                    return b;
                                }
                            });
            if (newestDate.isPresent()) {
                return newestDate.get();
            }
        }

        return null;
    }

    /**
     * Builds fresh groups and then chains one page-0 load per group, each starting only after the
     * previous one succeeds. The first group's success publishes the whole batch, chooses the
     * active group and sets the loaded state.
     */
    public void loadPostingItems() {
        this.cancelLoading();

        List<LocationPostItemsViewModel<PostItemViewModel>> newGroups = new ArrayList<>();

        // With a pin, only the pinned location is loaded, and its new group is marked pinned.
        List<Location> locations = this.getPinedLocation() != null ?
                new ArrayList<>(Arrays.asList(this.getPinedLocation())) :
                this.getLocations();

        for (Location location : locations) {
            LocationPostItemsViewModel<PostItemViewModel> group = this.createPostItemGroup(location, this.getCategory(), this.getQueryFilter(), this.getLocationNeighborhoods().get(location));
            if(location.equals(this.getPinedLocation())) {
                group.setPinned(true);
            }

            newGroups.add(group);
        }

        // The saved full list would be out of date after this reload, so unpinLocation falls back
        // to refresh instead.
        if(this.getPinedLocation() != null) {
            this.setSavedPostItemGroups(null);
        }

        final List<LocationPostItemsViewModel<PostItemViewModel>> finalNewGroups = newGroups;

        this.setVisualState(StandardVisualState.loading);

        // Starting from a completed task lets every group be chained the same way. With no
        // locations, nothing is chained, so only the final step runs and the state stays loading.
        bolts.Task groupTask = bolts.Task.forResult((Object) null);

        for (int i = 0; i < finalNewGroups.size(); i++) {
            final int groupIndex = i;

            groupTask = groupTask.onSuccessTask(latest -> {
                // Example: batch A has three groups and publishes itself when group 0 loads. If a
                // new filter then publishes batch B, A's remaining steps see a different list and
                // complete without loading. They continue as long as B has not been published yet.
                if (groupIndex == 0 || PostItemResultsViewModel.this.postItemGroups == finalNewGroups) {
                    // A group that is already loading is skipped with a completed task, so it is
                    // not asked for page 0 twice.
                    if (finalNewGroups.get(groupIndex).isLoading()) {
                        return bolts.Task.forResult((Object) null);
                    } else {

                        return finalNewGroups.get(groupIndex).loadPage(0).onSuccessTask(pageTask ->
                        {
                            if (groupIndex == 0) {
                                PostItemResultsViewModel.this.postItemGroups = finalNewGroups;

                                PostItemResultsViewModel.this.notifyPropertyChanged(14);
                                PostItemResultsViewModel.this.notifyPropertyChanged(30);

                                // Keep the previously active location active unless a location is pinned
                                LocationPostItemsViewModel<PostItemViewModel> newActiveGroup;
                                if (getPinedLocation() == null && PostItemResultsViewModel.this.getActivePostItemGroup() != null) {
                                    final LocationPostItemsViewModel<PostItemViewModel> finalActiveGroup = PostItemResultsViewModel.this.getActivePostItemGroup();
                                    // The previous active group is matched by location id, because
                                    // the new batch holds new group objects for the same
                                    // locations.
                                    newActiveGroup = Utilities.singleElement(StreamSupport.stream(PostItemResultsViewModel.this.postItemGroups)
                                            .filter((Predicate<LocationPostItemsViewModel<PostItemViewModel>>) g -> g.getLocation().getId().equals(finalActiveGroup.getLocation().getId()))
                                            .collect(java8.util.stream.Collectors.toList()));
                                } else {
                                    newActiveGroup = PostItemResultsViewModel.this.postItemGroups.get(0);
                                }

                                PostItemResultsViewModel.this.activatePostItemGroup(newActiveGroup);

                                notifyPropertyChanged(110);
                                setVisualState(StandardVisualState.loaded);

                                String query = PostItemResultsViewModel.this.getQueryFilter().getExtension().getQuery();
                                if (query.isEmpty()) {
                                    query = null;
                                }

                                PostItemResultsViewModel.this.getUserActivityTrackingService().logUserIntention(
                                        new ArrayList<>(Arrays.asList(PostItemResultsViewModel.this.getCategory().getId())),
                                        PostItemResultsViewModel.this.getActivePostItemGroup().getLocation().getId(), query,
                                        Utilities.joinParameters(PostItemResultsViewModel.this.getQueryFilter().getParameters()),
                                        PostItemResultsViewModel.this.getLocationNeighborhoods().get(PostItemResultsViewModel.this.getActivePostItemGroup().getLocation()) != null &&
                                                !PostItemResultsViewModel.this.getLocationNeighborhoods().get(PostItemResultsViewModel.this.getActivePostItemGroup().getLocation()).isEmpty() ?
                                                StreamSupport.stream(PostItemResultsViewModel.this.getLocationNeighborhoods().get(PostItemResultsViewModel.this.getActivePostItemGroup().getLocation()))
                                                        .map((Function<Neighborhood, String>) nh -> nh.getName()).collect(java8.util.stream.Collectors.toList()) :
                                                null,
                                        null, PostItemResultsViewModel.this.userIntention, null);
                            }

                            // Returning the page task makes the next group's step wait for this
                            // page rather than for the publishing work alone.
                            return pageTask;
                        }, bolts.Task.UI_THREAD_EXECUTOR);
                    }
                }

                // Do not load other sections if we have begun loading a new filter
                // This will happen if we switch filter while we're still loading groups
                return bolts.Task.forResult((Object)null);
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }

        // Runs after the last group's step. It stamps a saved search with the newest item date and
        // posts the search id as a StringValueHolder, then shows the censor prompt and afterwards
        // raises activatedEvents.
        groupTask.onSuccessTask(t -> {
            String query = this.getQueryFilter().getExtension().getQuery();

            if (query.isEmpty()) {
                if (query.replaceAll("\n ", "").length() > 2) {
                }
            }

            // Update the last view time of the saved search
            if (!this.getSearchID().isEmpty()) {
                final String searchID = this.getSearchID();
                Optional<Search> search = StreamSupport.stream(searchRepository.getAllSearches()).filter((Predicate<Search>) s -> s.getId().equals(searchID)).findFirst();
                if (search.isPresent()) {
                    // latestItemDate() is null unless the sort is "date" and at least one loaded
                    // item has a timestamp, so a saved search can get a null last view time.
                    searchRepository.updateLastViewTime(search.get(), latestItemDate());

                    getEventAggregator().post(new StringValueHolder(search.get().getId()));
                }
            }

            tryShowImageCensoredPrompt().onSuccessTask(task -> {

            // A top-level category with no filter criteria counts as browsing, and in that case no
            // activated event is emitted.
            if (this.getCategory().getParent() == null && this.getQueryFilter().getExtension().hasNoCriteria()) {
                // In "browsing" mode we won't care about image rules
            } else {
                this.getActivatedEvents().onNext(this);
            }

            return task;
            }, bolts.Task.UI_THREAD_EXECUTOR);

            return t;
        }, bolts.Task.UI_THREAD_EXECUTOR).continueWithTask(t -> {
            if (Utilities.isFaulted(t)) {
                if (this.getVisualState().equals(StandardVisualState.loading)) {
                    this.setErrorMessage(t.getError().getLocalizedMessage());
                    this.setVisualState(StandardVisualState.error);
                }
            }

            return t;
        });
    }

    private PostItemViewModel focusItem;

    public PostItemViewModel getFocusItem() {
        return this.focusItem;
    }

    public void setFocusItem(PostItemViewModel value) {
        focusItem = value;

        notifyPropertyChanged(59);
    }

    /**
     * Does nothing when no current group contains the item. Otherwise the whole group is stored in
     * the navigation store under a fixed key, and the details screen receives that key together
     * with a one-item list and the posting id.
     */
    @Override
    public void navigateToPostItem(final PostItemViewModel postItem) {
        // Find the postItems
        Optional<LocationPostItemsViewModel<PostItemViewModel>> matchingGroup = StreamSupport.stream(postItemGroups)
                .filter((Predicate<LocationPostItemsViewModel<PostItemViewModel>>) g -> g.contains(postItem)).findFirst();

        final LocationPostItemsViewModel<PostItemViewModel> postItems = matchingGroup.isPresent() ? matchingGroup.get() : null;

        if (postItems != null) {
            final LocationPostItemsViewModel<PostItemViewModel> thePostItems = postItems;

            getNavigationService().getStore().putValue("PostItemDetailsViewModel.postItemsKey", postItems);

            // The anonymous HashMap subclass fills the launch parameters in its initializer block:
            // displayName from the group title, postingID, postItemsKey and postItems.
            getNavigationService().startActivity(PostItemDetailsViewModel.class, new HashMap<String, Object>() {{
                put("displayName", thePostItems.getTitle());

                put("postingID", postItem.getId());

                put("postItemsKey", "PostItemDetailsViewModel.postItemsKey");

                put("postItems", Arrays.asList(postItem.getPostItem()));
            }});
        }
    }

    public void refresh() {
        this.refresh(UserIntentionType.Refresh);
    }

    /**
     * Setting both flags means the mode now displayed reloads immediately and the other mode
     * reloads the next time it is shown.
     */
    public void refresh(UserIntentionType intentionType) {
        this.setShouldLoadPostingItems(true);
        this.setShouldLoadMapItems(true);

        this.setUserIntention(intentionType);
        try {
            if (false) {
                throw (MalformedURLException) null;
            }
            if (false) {
                throw (JSONException) null;
            }
            this.loadData();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            Log.e("PostItemResultsVM", ex.getLocalizedMessage());
            throw new RuntimeException(ex);
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.e("PostItemResultsVM", ex.getLocalizedMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Hidden items are refused with a message. Otherwise the item is stored as a favorite and an
     * ObjectAndPostItemPair is posted. This instance also receives that pair, but its item already
     * matches, so onFavoriteChanged changes nothing.
     */
    @Override
    public void favorite(PostItemViewModel postItem) {
        getEventLogger().getLogger().logEvent("favorite_post");

        if(postItem.getIsHidden())
        {
            getDialogService().showMessage("Can not favorite a hidden item, please unhide it and try again", "");
        }
        else
        {
            postItem.setFavorite(true);

            postItemStore.addPostItem(postItem.getPostItem());

            this.notifyPropertyChanged(21);
            this.notifyPropertyChanged(31);

            getEventAggregator().post(new ObjectAndPostItemPair(PostItemResultsViewModel.this, postItem));

            final ShowToastEvent showToastEvent = new ShowToastEvent("Favorite added", postItem.getTitle());
            getEventAggregator().post(showToastEvent);

            Utilities.maybeShowRatePrompt(this);
        }
    }

    /**
     * Unlike favorite(), there is no hidden check. The stored copy is removed by id, and the same
     * pair event tells other screens about the change.
     */
    @Override
    public void unfavorite(PostItemViewModel postItem) {
        getEventLogger().getLogger().logEvent("unfavorite_post");

        postItem.setFavorite(false);

        postItemStore.removePostItemById(postItem.getId());

        notifyPropertyChanged(21);
        notifyPropertyChanged(31);

        getEventAggregator().post(new ObjectAndPostItemPair(PostItemResultsViewModel.this, postItem));

        final ShowToastEvent showToastEvent = new ShowToastEvent("Favorite removed", postItem.getTitle());
        getEventAggregator().post(showToastEvent);
    }

    /**
     * With loaded details and image URIs, the images show at once. An item that has an image but
     * lacks details loads them first and then retries. Items with neither are ignored.
     */
    @Override
    public void showImage(PostItemViewModel postItem) {
        getEventLogger().getLogger().logEvent("show_image");

        Runnable showImages = () -> {
            // The check is repeated because a details load can still leave the URI list empty.
            if(!postItem.getImageUris().isEmpty())
            {
                ImageShowViewModel imageShowViewModel = SessionHolder.getInstance().getContainer().getImageShowViewModel();
                // The huge size is requested only when the item reports a huge image; otherwise
                // the large size is used.
                String imageSize = postItem.isHasHugeImage() ? ImageSizes.hugeSize : ImageSizes.largeSize;
                this.getImageUrlProvider().filter(postItem.getImageUris(), imageSize).onSuccess(t -> {
                    List<String> image = t.getResult();
                    // The dialog opens only when the provider keeps at least one URL, and viewing
                    // starts at the first one.
                    if (image.size() > 0)
                    {
                        List<String> images = image;
                        imageShowViewModel.setupParameters(images, 0);

                        this.getShowImageEvents().onNext(true);

                        getDialogService().showDialog(imageShowViewModel, this).onSuccess(t2 -> {
                            this.getShowImageEvents().onNext(false);

                            return null;
                        });
                    }

                    return null;
                }, bolts.Task.UI_THREAD_EXECUTOR);
            }
        };

        if(!postItem.getImageUris().isEmpty() && postItem.getDetailsState() == LoadState.Loaded) {
            showImages.run();
        } else if(postItem.getHasImage()) {
            postItem.ensureDetailsLoadedAsync().onSuccess(t -> {
                showImages.run();

                return  null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    public void flagPost(PostItemViewModel postItem) {
        getEventLogger().getLogger().logEvent("flag_post");

        // The flag dialog works on the underlying post item and uses the injected FlagService.
        FlagPostItemViewModel flagPostItemViewModel = new FlagPostItemViewModel(postItem.getPostItem(), this.flagService);

        getDialogService().showPopup(flagPostItemViewModel, this, null, null);
    }

    /**
     * True only while searchID is empty. updateCanSaveSearch keeps it in step, and alerts use the
     * same value because an alert is stored as a saved search.
     */
    private boolean canSaveSearch;

    public boolean getCanSaveSearch() {
        return canSaveSearch;
    }

    public void setCanSaveSearch(boolean value) {
        canSaveSearch = value;
        notifyPropertyChanged(28);
        notifyPropertyChanged(12);
    }

    public boolean getCanAddAlert() {
        return this.getCanSaveSearch();
    }

    /**
     * Saves the current category and a clone of the filter with an empty name. The last view time
     * comes from latestItemDate and is null unless the results are sorted by date. Adopting the
     * new id then disables further saves.
     */
    public void saveSearch() {
        getEventLogger().getLogger().logEvent("save_search");

        if (!this.getCanSaveSearch()) {
            getDialogService().showMessage("The search is already added to saved searches", "Unable to save search");
        } else {
            Search search = new Search(this.getCategory().getId(), this.getQueryFilter().clone(), "");
            Date latestItemDate = latestItemDate();

            search.setLastViewTime(latestItemDate);

            this.searchRepository.addSearch(search);
            setSearchID(search.getId());
            updateCanSaveSearch();

            final ShowToastEvent showToastEvent = new ShowToastEvent("Search is saved", search.getDisplayName());
            getEventAggregator().post(showToastEvent);

            Utilities.maybeShowRatePrompt(this);
        }
    }

    /**
     * Each menu row only records its action in the AtomicReference, which the lambdas can update.
     * The action runs after the menu task succeeds, and the returned task yields true only when a
     * row was chosen.
     */
    public bolts.Task<Boolean> saveOrAlert() {
        final AtomicReference<Runnable> deferredAction = new AtomicReference<>();

        List<ActionRow> actionRows = new ArrayList<>();
        actionRows.add(new ActionRow("save and alert search", () -> deferredAction.set(() -> {
            addAlert();
        }), false));
        actionRows.add(new ActionRow("save and alert search", () -> deferredAction.set(() -> {
            addAlert();
        }), false));
        actionRows.add(new ActionRow("save search only", () -> deferredAction.set(() -> {
            saveSearch();
        }), false));

        final MenuPopupViewModel menuPopupViewModel = new MenuPopupViewModel(actionRows);
        menuPopupViewModel.setDisplayName("save search");

        return getDialogService().showDialog(menuPopupViewModel, this).onSuccess(t -> {
            if (deferredAction.get() != null) {
                deferredAction.get().run();

                return true;
            }

            return false;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Offers every location as a selectable row. After the popup, the alert is built only if the
     * popup was saved and at least one row is still enabled. Example: 8 existing alerts plus 3 new
     * ones is 11; if the settings limit is 10, the quota dialog appears and nothing is saved.
     */
    public void addAlert() {
        getEventLogger().getLogger().logEvent("add_alert");

        if (!this.getCanAddAlert()) {
            getDialogService().showMessage("The search is already added to saved searches. Please turn on/off alert in your saved searches", "Unable to save alert");
        } else {
            List<ActionRow> locationActionRows = StreamSupport.stream(getLocations())
                    .map((Function<Location, ActionRow>) loc -> new ActionRow(loc.getName(), null, 0, loc, () -> {
                    }, true, () -> {
                        return true;
                    }))
                            .collect(java8.util.stream.Collectors.toList());
            final MultiSelectorPopupViewModel multiSelectorPopupViewModel = new MultiSelectorPopupViewModel(locationActionRows);
            multiSelectorPopupViewModel.setDisplayName("Select alert locations");

            getDialogService().showPopup(multiSelectorPopupViewModel, this, null, null).onSuccess(t -> {
                List<String> locationIDs = new ArrayList<>();
                // The selected rows are those still enabled, and their Location payloads supply
                // the alert location ids.
                List<ActionRow> selectedActionRows = StreamSupport.stream(locationActionRows)
                        .filter((Predicate<ActionRow>) row -> row.getEnabled())
                        .collect(java8.util.stream.Collectors.toList());
                for (ActionRow actionRow : selectedActionRows) {
                    Location loc = (Location)actionRow.getData();
                    locationIDs.add(loc.getId());
                }

                if (multiSelectorPopupViewModel.isSaved()) {
                    if (locationIDs.size() == 0) {
                        getDialogService().showMessage("Please select at least one location for the alert", "Missing alert location");
                    } else {
                        Search search = new Search(this.getCategory().getId(), this.getQueryFilter().clone(), "");
                        search.setAlertEnabled(true);

                        search.setAlertLocations(locationIDs);
                        search.setLastViewTime(latestItemDate());

                        int totalAlerts = Utilities.totalAlertCount(this.searchRepository, appState.getRecentItemsStore());
                        int newAlerts = search.alertCount(appState.getRecentItemsStore());

                        // The count combines existing alerts from the repository and recent items
                        // with this search's own alert count, and compares the total against the
                        // limit read from the settings store.
                        if (search.isAlertEnabled() && totalAlerts + newAlerts > settingsStore.getThumbnailSize()) {
                            Utilities.showAlertQuotaDialog(screenController, this.getDialogService(), getSettingsStore(), totalAlerts + newAlerts);
                        } else {
                            this.searchRepository.addSearch(search);
                            setSearchID(search.getId());
                            updateCanSaveSearch();

                            final ShowToastEvent showToastEvent = new ShowToastEvent("Alert is saved", search.getDisplayName());
                            getEventAggregator().post(showToastEvent);

                            Utilities.maybeShowRatePrompt(this);
                        }
                    }
                }

                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Starts a fresh search from the current filter. The saved-search link is dropped so the new
     * query can be saved, and both flags are set so the current mode reloads.
     */
    public void search() {
        setSearchID("");

        updateCanSaveSearch();

        this.notifyPropertyChanged(116);

        updateDisplayName();
        this.setShouldLoadPostingItems(true);
        this.setShouldLoadMapItems(true);

        this.setUserIntention(UserIntentionType.SecondSearch);
        try {
            if (false) {
                throw (JSONException) null;
            }
            if (false) {
                throw (MalformedURLException) null;
            }
            this.loadData();
        } catch (JSONException ex) {
            Log.e("PostItemResultsVM", ex.getLocalizedMessage());
        } catch (MalformedURLException ex) {
            Log.e("PostItemResultsVM", ex.getLocalizedMessage());
        }
    }

    /**
     * A list made of only a query parameter edits the current filter's query in place and searches
     * only if the text changed; for example, "desk" while "desk" is already active does nothing.
     * Any other list rebuilds the filter without the category parameter.
     */
    public void searchWithParameters(List<NamedParameter> parameters) {
        // A query-only change just updates the query of the current filter
        Optional<NamedParameter> queryParameter = StreamSupport.stream(parameters).filter((Predicate<NamedParameter>) p -> p.getName().equals(KnownFilterNames.query)).findAny();

        if (queryParameter.isPresent() && parameters.size() == 1) {
            NamedParameter parameter = queryParameter.get();

            if (!this.getQueryFilter().getExtension().getQuery().equals(parameter.getValue())) {
                this.getQueryFilter().getExtension().setQuery(parameter.getValue());

                this.search();
            }
        } else {
            Optional<NamedParameter> categoryParameter = StreamSupport.stream(parameters).filter((Predicate<NamedParameter>) p -> p.getName().equals(KnownFilterNames.category)).findFirst();

            FilterSet newFilter = new NamedFilter(StreamSupport.stream(parameters).filter((Predicate<NamedParameter>) p -> !p.getName().equals(KnownFilterNames.category))
                    .collect(java8.util.stream.Collectors.toList()));

            bolts.Task<PostCategory> newCategoryTask = null;
            // A category parameter is resolved by id and passed through sameChild(). Without one,
            // the current category is kept.
            if (categoryParameter.isPresent()) {
                NamedParameter navigationCategoryParameter = categoryParameter.get();

                newCategoryTask = this.categoryProvider.getCategoryById(navigationCategoryParameter.getValue())
                .onSuccess(t -> t.getResult().sameChild());
            } else {
                newCategoryTask = bolts.Task.forResult(getCategory());
            }

            newCategoryTask.onSuccess(t -> {
                PostCategory newCategory = t.getResult();
                // Reloads only when the category or the rebuilt filter differs from the current
                // one, so repeating the same navigation does not search again.
                if (!newCategory.equals(getCategory()) || !newFilter.equals(getQueryFilter())) {
                    this.setCategory(newCategory);
                    this.setQueryFilter(newFilter);

                    this.search();
                }

                return null;
            }, bolts.Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * The dialog edits every parameter except sort and query. Those two are set aside and appended
     * back after editing, so they survive a filter change. A reload happens only if the dialog was
     * saved and the filter or the category actually changed.
     */
    public bolts.Task<Void> editFilter(Object anchor) {
        getEventLogger().getLogger().logEvent("edit_filter");

        FilterSet filterToEdit = getQueryFilter().filter(name -> !name.equals(KnownFilterNames.sort) && !name.equals(KnownFilterNames.query));
        List<Location> locations = StreamSupport.stream(postItemGroups)
                .map((Function<LocationPostItemsViewModel<PostItemViewModel>, Location>) g -> g.getLocation()).collect(java8.util.stream.Collectors.toList());
        List<NamedParameter> sortAndQueryParameters = StreamSupport.stream(getQueryFilter().getParameters())
                .filter((Predicate<NamedParameter>) p -> p.getName().equals(KnownFilterNames.sort) || p.getName().equals(KnownFilterNames.query))
                .collect(java8.util.stream.Collectors.toList());

        final FilterViewModel filterViewModel = new FilterViewModel(getCategory(), filterToEdit, categoryProvider, locations, false);
        return getDialogService().showPopup(filterViewModel, this, anchor, null).onSuccess(t -> {
            if (filterViewModel.isSaved() && (!filterToEdit.equals(filterViewModel.getQueryFilter()) || !getCategory().equals(filterViewModel.getCategory()))) {
                setSearchID("");
                setCategory(filterViewModel.getCategory());

                setQueryFilter(filterViewModel.getQueryFilter().getExtension().appendParameters(sortAndQueryParameters));

                updateCanSaveSearch();

                setShouldLoadMapItems(true);
                setShouldLoadPostingItems(true);
                setUserIntention(UserIntentionType.FilterChange);
                loadData();
            }

            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The dialog edits a new Search built from a clone of the filter, so the current filter is
     * untouched unless the dialog is saved with a different category or filter.
     */
    public void editSearch() {
        FilterSet filterCopy = getQueryFilter().clone();

        Search search = new Search(this.getCategory().getId(), filterCopy, "");

        final EditSearchViewModel editSearchViewModel = SessionHolder.getInstance().getContainer().getEditSearchViewModel();

        editSearchViewModel.setupParameters(search);
        // Differentiate a saved-search from a new search
        editSearchViewModel.setSavedSearch(false);

        getDialogService().showDialog(editSearchViewModel, this).onSuccess(t -> {
            if (editSearchViewModel.isSaved() && (!this.getCategory().equals(editSearchViewModel.getSearch().getCategory()) ||
                    !this.getQueryFilter().equals(editSearchViewModel.getSearch().getQueryFilter()))) {
                this.setSearchID("");
                this.setCategory(editSearchViewModel.getSearch().getCategory());
                this.setQueryFilter(editSearchViewModel.getSearch().getQueryFilter());

                this.updateCanSaveSearch();

                this.setShouldLoadPostingItems(true);
                this.setShouldLoadMapItems(true);
                this.setUserIntention(UserIntentionType.SecondSearch);

                this.loadData();
            }

            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Each row label is the mode's command followed by four spaces and its name, and the current
     * mode is checked. Choosing a row sets the mode and calls loadData without setting the flags,
     * so only a pending reload or a first Map visit loads anything.
     */
    public void chooseViewType(Object anchor) {
        final Map<ItemResultsDisplayMode, String> displayModeNames = new HashMap<ItemResultsDisplayMode, String>() {{
            put(ItemResultsDisplayMode.List, "Thumb");
            put(ItemResultsDisplayMode.Grid, "Gallery");
            put(ItemResultsDisplayMode.Album, "Photo album");
            put(ItemResultsDisplayMode.Picture, "Photo row");
            put(ItemResultsDisplayMode.Map, "Map");
        }};

        List<ActionRow> viewTypeActionRows = java8.util.stream.RefStreams.of(new ItemResultsDisplayMode[]{
                        ItemResultsDisplayMode.List,
                        ItemResultsDisplayMode.Grid,
                        ItemResultsDisplayMode.Picture,
                        ItemResultsDisplayMode.Map})
                .map((Function<ItemResultsDisplayMode, ActionRow>) mode -> new ActionRow(DisplayModeCommands.getCommand(mode) + "    " + displayModeNames.get(mode), () -> {
            setDisplayMode(mode);

            this.setUserIntention(UserIntentionType.ThemeChange);
            try {
                if (false) {
                    throw (JSONException) null;
                }
                if (false) {
                    throw (MalformedURLException) null;
                }
                this.loadData();
            } catch (JSONException ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex);
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex);
            }
        }, mode == getDisplayMode())).collect(java8.util.stream.Collectors.toList());
        final MenuPopupViewModel chooseViewTypeViewModel = new MenuPopupViewModel(viewTypeActionRows);
        chooseViewTypeViewModel.setDisplayName("Choose view type");

        getDialogService().showPopup(chooseViewTypeViewModel, this, anchor, null);
    }

    /**
     * The current sort is checked by comparing URLs. Choosing it again does nothing; choosing
     * another sort replaces the sort parameter with the new URL and name and refreshes with
     * SortChange.
     */
    public bolts.Task<Void> chooseSort(Object anchor) {
        if (getCategory() == null && getSettingsStore().isPostItemResultsCheckCategoryEnabled()) {
            return bolts.Task.forResult(null);
        }

        List<Sort> sorts = sortProvider.getSortOptions(getCategory().getId());

        final FilterSet.FilterHelper queryFilterHelper = getQueryFilter().getExtension();
        List<ActionRow> sortActionRows = StreamSupport.stream(sorts).map((Function<Sort, ActionRow>) sort -> new ActionRow(sort.getName(), () -> {
            if (!sort.getUrl().equals(queryFilterHelper.getSort().getValue())) {
                queryFilterHelper.setSort(new NamedParameter(KnownFilterNames.sort, sort.getUrl(), sort.getName()));

                notifyPropertyChanged(116);

                refresh(UserIntentionType.SortChange);
            }
        }, sort.getUrl().equals(queryFilterHelper.getSort().getValue()))).collect(java8.util.stream.Collectors.toList());

        final MenuPopupViewModel chooseSortViewModel = new MenuPopupViewModel(sortActionRows);
        chooseSortViewModel.setDisplayName("Choose sort");

        return getDialogService().showPopup(chooseSortViewModel, this, anchor, null);
    }

    /**
     * The chooser is limited to the current groups' locations. A different category clears the
     * saved-search link, keeps the current sort if the new category offers it and otherwise takes
     * the new category's default. It then drops filter parameters that the new category does not
     * define.
     */
    public bolts.Task<Void> chooseCategory(Object anchor)
    {
        if(getCategory() == null && getSettingsStore().isPostItemResultsCheckCategoryEnabled())
        {
            return bolts.Task.forResult(null);
        }

        ChooseCategoryViewModel chooseCategoryViewModel = new ChooseCategoryViewModel(categoryProvider, StreamSupport.stream(postItemGroups)
                .map((Function<LocationPostItemsViewModel<PostItemViewModel>, Location>) g -> g.getLocation()).collect(java8.util.stream.Collectors.toList()));
        chooseCategoryViewModel.setCategoryID(this.getCategory().getId());

        return getDialogService().showPopup(chooseCategoryViewModel, this, anchor, null).onSuccessTask(t -> {
            if (chooseCategoryViewModel.getSelectedCategory() != null &&
                    !chooseCategoryViewModel.getSelectedCategory().getCategory().equals(this.getCategory())) {
                this.setSearchID("");
                this.setCategory(chooseCategoryViewModel.getSelectedCategory().getCategory());

                List<Sort> sorts = sortProvider.getSortOptions(this.getCategory().getId());
                Optional<Sort> defaultSort = StreamSupport.stream(sorts).filter((Predicate<Sort>) s -> s.isDefault()).findAny();
                // If the new category's sort options include no default, only the category changes
                // and no reload is started.
                if(defaultSort.isPresent()) {
                    FilterSet.FilterHelper queryFilterHelper = this.getQueryFilter().getExtension();
                    final Sort finalDefaultSort = defaultSort.get();
                    // Membership is tested with a Sort built from the current sort parameter's
                    // display value and value.
                    final NamedParameter sort = sorts.contains(new Sort(queryFilterHelper.getSort().getDisplayValue(), queryFilterHelper.getSort().getValue())) ?
                            queryFilterHelper.getSort() :
                            new NamedParameter(KnownFilterNames.sort, finalDefaultSort.getUrl(), finalDefaultSort.getName());

                    return this.filterProvider.loadFilter(this.getCategory().getId()).onSuccess(t2 -> {
                        Filter categoryFilter = t2.getResult();
                        List<String> validFilterNames = categoryFilter.getParameterNames();

                        // Example: with the filter {query, price, sort} and a new category
                        // defining only price, the result keeps query and price and appends the
                        // chosen sort.
                        FilterSet filterSet = this.getQueryFilter()
                                .filter(name -> validFilterNames.contains(name) || name.equals(KnownFilterNames.query))
                                .getExtension().appendParameters(Arrays.asList(sort));
                        this.setQueryFilter(filterSet);

                        this.updateCanSaveSearch();

                        this.notifyPropertyChanged(77);

                        this.setShouldLoadPostingItems(true);
                        this.setShouldLoadMapItems(true);
                        this.setUserIntention(UserIntentionType.CategoryChange);
                        loadData();

                        return null;
                    }, bolts.Task.UI_THREAD_EXECUTOR);
                }

                return null;
            }

            return bolts.Task.forResult(null);
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * True when at least one current group's location has neighborhoods.
     */
    public boolean getCanChooseNeighborhoods()
    {
        return !postItemGroups.isEmpty() && StreamSupport.stream(postItemGroups)
                .filter((Predicate<LocationPostItemsViewModel<PostItemViewModel>>) group -> group.getLocation().hasNeighborhoods()).findAny().isPresent();
    }

    public void chooseLocationNeighborhoods()
    {
        showNeighborhoodChooser(selectedNeighborhoodPairs(true/* activeGroupOnly */));
    }

    public void chooseNeighborhoods()
    {
        showNeighborhoodChooser(selectedNeighborhoodPairs(false/* activeGroupOnly */));
    }

    /**
     * With activeGroupOnly, an active group must exist, because its location is read for every
     * key. Each location is paired with its current selection.
     */
    private List<Pair<Location, List<Neighborhood>>> selectedNeighborhoodPairs(boolean activeGroupOnly)
    {
        List<Pair<Location, List<Neighborhood>>> pairs = new ArrayList<>();

        for(Location location : getLocationNeighborhoods().keySet())
        {
            if(activeGroupOnly && !location.equals(getActivePostItemGroup().getLocation()))
            {
                continue;
            }

            pairs.add(new Pair<>(location, getLocationNeighborhoods().get(location)));
        }

        return pairs;
    }

    /**
     * Locations without neighborhoods are left out. Each remaining location becomes a list titled
     * with its name that holds all of its neighborhoods, and entries in the current selection
     * start selected.
     */
    private void showNeighborhoodChooser(List<Pair<Location, List<Neighborhood>>> locationNeighborhoodPairs)
    {
        List<Pair<Location, TitledList<NeighborhoodViewModel>>> locationNeighborhoodViewModels =
                StreamSupport.stream(locationNeighborhoodPairs)
                        .filter((Predicate<Pair<Location, List<Neighborhood>>>) pair -> pair.first.hasNeighborhoods())
                        .map((Function<Pair<Location, List<Neighborhood>>, Pair<Location, TitledList<NeighborhoodViewModel>>>) pair -> {
                    List<NeighborhoodViewModel> neighborhoodViewModels = StreamSupport.stream(pair.first.getNeighborhoods())
                            .map((Function<Neighborhood, NeighborhoodViewModel>) neighborhood -> {
                        return new NeighborhoodViewModel(neighborhood, StreamSupport.stream(pair.second)
                                .filter((Predicate<Neighborhood>) nh -> nh.equals(neighborhood)).findAny().isPresent());
                    }).collect(java8.util.stream.Collectors.toList());

                    return new Pair<>(pair.first, new TitledList<>(pair.first.getName(), neighborhoodViewModels));
                }).collect(java8.util.stream.Collectors.toList());

        ChooseNeighborhoodsViewModel chooseNeighborhoodsViewModel = new ChooseNeighborhoodsViewModel();

        List<TitledList<NeighborhoodViewModel>> neighborhoodGroups = StreamSupport.stream(locationNeighborhoodViewModels).
                map((Function<Pair<Location, TitledList<NeighborhoodViewModel>>, TitledList<NeighborhoodViewModel>>) pair -> pair.second).
                collect(java8.util.stream.Collectors.toList());
        chooseNeighborhoodsViewModel.setupParameters(neighborhoodGroups);

        getDialogService().showDialog(chooseNeighborhoodsViewModel, this).onSuccess(t -> {
            if (chooseNeighborhoodsViewModel.isSaved()) {
                boolean selectionChanged = false;

                for (Pair<Location, TitledList<NeighborhoodViewModel>> locationNeighborhoodViewModel : locationNeighborhoodViewModels)
                {
                    List<Neighborhood> selectedNeighborhoods = new ArrayList<>();
                    for (NeighborhoodViewModel neighborhoodViewModel : locationNeighborhoodViewModel.second)
                    {
                        if (neighborhoodViewModel.isSelected())
                        {
                            selectedNeighborhoods.add(neighborhoodViewModel.getNeighborhood());
                        }
                    }

                    // The list comparison depends on order. Both lists are built in the location's
                    // neighborhood order, so an unchanged selection compares equal; for example,
                    // selecting none against the empty seed list counts as no change.
                    if(!selectedNeighborhoods.equals(this.getLocationNeighborhoods().get(locationNeighborhoodViewModel.first)))
                    {
                        // The map is updated even when the location has no current group, such as
                        // one hidden by a pin, so the next loadPostingItems uses the new
                        // selection.
                        this.getLocationNeighborhoods().put(locationNeighborhoodViewModel.first, selectedNeighborhoods);

                        // Create a new group
                        LocationPostItemsViewModel<PostItemViewModel> newGroup = this.createPostItemGroup(locationNeighborhoodViewModel.first,
                                getCategory(), this.getQueryFilter(), selectedNeighborhoods);

                        int groupIndex = -1;
                        for(int index = 0; index < this.postItemGroups.size(); index++)
                        {
                            if(this.postItemGroups.get(index).getLocation().equals(locationNeighborhoodViewModel.first))
                            {
                                groupIndex = index;
                                break;
                            }
                        }

                        if(groupIndex >= 0)
                        {
                            // The new group takes the old group's position. It becomes active if
                            // the old one was, and it reloads all of its pages.
                            this.postItemGroups.set(groupIndex, newGroup);

                            if(this.getActivePostItemGroup().getLocation().equals(locationNeighborhoodViewModel.first))
                            {
                                this.activatePostItemGroup(newGroup);
                            }

                            newGroup.reloadAll();

                            selectionChanged = true;
                        }
                    }
                }

                if(selectionChanged)
                {
                    // Update the UI to re-create group
                    this.notifyPropertyChanged(110);
                }
            }

            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    public void cancelLoading() {
    }

    /**
     * The map view is available once at least one group exists.
     */
    public boolean getCanShowMapView() {
        return !postItemGroups.isEmpty();
    }

    private SearchResultsMapViewModel mapViewModel;

    public void setMapViewModel(SearchResultsMapViewModel mapViewModel) {
        this.mapViewModel = mapViewModel;
    }

    public SearchResultsMapViewModel getMapViewModel() {
        return this.mapViewModel;
    }

    /**
     * Switching to Map mode loads map items only if shouldLoadMapItems is still true; otherwise
     * the last map load stays.
     */
    public void showMapView() {
        if (this.getCanShowMapView()) {
            this.setDisplayMode(ItemResultsDisplayMode.Map);
            this.loadData();
        }
    }

    public void showJumpTo() {
        JumpToMenuViewModel jumpToMenuViewModel = new JumpToMenuViewModel();

        getDialogService().showPopup(jumpToMenuViewModel, this, null, null);
    }

    /**
     * Example: with three groups, (0, 2) posts a scroll event, while (1, 1) and (0, 3) are
     * ignored.
     */
    public void scrollToSection(int oldGroupIndex, int newGroupIndex) {
        if(newGroupIndex >= 0 && newGroupIndex < this.getPostItemGroups().size() && oldGroupIndex != newGroupIndex)
        {
            getEventAggregator().post(new ScrollToSectionEvent(oldGroupIndex, newGroupIndex));
        }
    }

    public void toggleHide(PostItemViewModel postItem) {
        if(postItem.getReadState().equals(ReadState.hidden)) {
            this.unhide(postItem);
        } else {
            this.hide(postItem);
        }
    }

    /**
     * Favorites are refused, and an item that is already hidden is left alone. The event carries
     * this instance as payload, so onReadStateChanged here skips it while other screens apply it.
     * The unhide hint flag is set only after its message task succeeds.
     */
    public void hide(PostItemViewModel postItem) {
        getEventLogger().getLogger().logEvent("hide_post");

        if(postItem.isFavorite())
        {
            getDialogService().showMessage("Can not hide a favorite item, please unfavorite it and try again!", "");
        }
        else if (!postItem.getReadState().equals(ReadState.hidden))
        {
            postItem.setReadState(ReadState.hidden);

            readStateStore.setReadState(postItem.getId(), postItem.getReadState());

            getEventAggregator().post(new ObjectAndPostItemBundle(PostItemResultsViewModel.this, postItem));

            if(!settingsStore.isShowHiddenItems())
            {
                // Remove from the list
                IndexPath index = this.indexPathOfPostItem(postItem.getId());
                // The item may no longer be in any group, in which case the lookup returns null
                // and nothing is removed.
                if(index != null)
                {
                    postItemGroups.get(index.getGroupIndex()).remove(index.getItemIndex());
                }
            }

            if(!settingsStore.isUnhideHintShown()) {
                getDialogService().showMessage("To show hidden posts or unhide, you may turn on \"Show hidden listings\" switch in settings.", "").onSuccess(t -> {
                    settingsStore.setUnhideHintShown(true);

                    return null;
                }, bolts.Task.UI_THREAD_EXECUTOR);
            }

            notifyPropertyChanged(21);
            notifyPropertyChanged(32);
        }
    }

    /**
     * Only hidden items change, and they become seen. Unlike hide, no ObjectAndPostItemBundle is
     * posted here.
     */
    @Override
    public void unhide(PostItemViewModel postItem) {
        getEventLogger().getLogger().logEvent("unhide_post");

        if(postItem.getReadState().equals(ReadState.hidden)) {
            postItem.setReadState(ReadState.seen);

            readStateStore.setReadState(postItem.getId(), postItem.getReadState());

            notifyPropertyChanged(21);
            notifyPropertyChanged(32);
        }
    }

    /**
     * Only the store is updated, and only for unseen items with a non-empty id; the view model's
     * own read state is left unchanged here.
     */
    public void seePost(PostItemViewModel postItem)
    {
        if (postItem.getReadState().equals(ReadState.unseen) && !postItem.getId().isEmpty())
        {
            readStateStore.setReadState(postItem.getId(), ReadState.seen);
        }
    }

    /**
     * Removes only the first occurrence of a hidden item, and only while hidden items are not
     * being shown.
     */
    public void handle(PostItemViewModelHolder event)
    {
        PostItemViewModel postItem = event.getViewModel();

        if(postItem.getIsHidden() && !settingsStore.isShowHiddenItems())
        {
            // Remove from current group
            for(LocationPostItemsViewModel<PostItemViewModel> group : postItemGroups)
            {
                int indexOfRemovedItem = group.indexOf(postItem);
                if (indexOfRemovedItem >= 0)
                {
                    group.remove(indexOfRemovedItem);
                    break;
                }
            }
        }
    }

    /**
     * The shown-flag is set before the message appears, so the prompt shows at most once. In every
     * other case an already completed task is returned, so callers can chain on it either way.
     */
    public bolts.Task<Void> tryShowImageCensoredPrompt() {
        if (Utilities.shouldCensorImage(getCategory().getLink(), settingsStore.getFeatureFlags(), settingsStore.isUnlocked()) && !settingsStore.isCensorPromptShown()) {
            settingsStore.setCensorPromptShown(true);

            return getDialogService().showMessage("We hide all images under personals category because it may contain adult pictures. Please do not leave any bad ratings because of this. Please send email to support@app.example if you have any questions or feedbacks. Thank you for your support!", "No images in Personals?").onSuccess(t -> null);
        } else {
            return bolts.Task.forResult(null);
        }
    }

    /**
     * Searches the groups in order and returns the first match, skipping null entries. It returns
     * null when no item has that id.
     */
    public PostItemViewModel findPostItemById(String postItemId)
    {
        for(LocationPostItemsViewModel<PostItemViewModel> group : postItemGroups) {
            for (PostItemViewModel post : group) {
                if (post != null && post.getId().equals(postItemId)) {
                    return post;
                }
            }
        }

        return null;
    }

    /**
     * Example: an item at position 4 of the second group gives IndexPath(1, 4). An unknown id
     * gives null.
     */
    public IndexPath indexPathOfPostItem(String postItemId)
    {
        for(int groupIndex = 0; groupIndex < this.postItemGroups.size(); groupIndex++) {
            for(int itemIndex = 0; itemIndex < this.postItemGroups.get(groupIndex).size(); itemIndex++) {
                if (this.postItemGroups.get(groupIndex).get(itemIndex).getId().equals(postItemId)) {
                    return new IndexPath(groupIndex, itemIndex);
                }
            }
        }

        return null;
    }

    /**
     * Copies only the favorite flag onto the local item with the same id. Events posted by this
     * instance find their item already matching and change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChanged(ObjectAndPostItemPair event) {
        final PostItemViewModel postItem = findPostItemById(event.getViewModel().getId());
        if(postItem != null) {
            if (postItem.isFavorite() != event.getViewModel().isFavorite()) {
                postItem.setFavorite(event.getViewModel().isFavorite());
            }
        }
    }

    /**
     * Skips events whose payload is this instance. For others it copies the read state and removes
     * the item when it is now hidden and hidden items are not shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadStateChanged(ObjectAndPostItemBundle event)
    {
        if (event.getPayload() != this)
        {
            final PostItemViewModel postItem = findPostItemById(event.getViewModel().getId());
            if(postItem != null) {
                if (!postItem.getReadState().equals(event.getViewModel().getReadState())) {
                    postItem.setReadState(event.getViewModel().getReadState());
                }

                // Remove from the list
                if (postItem.getIsHidden() && !getSettingsStore().isShowHiddenItems()) {
                    IndexPath index = this.indexPathOfPostItem(postItem.getId());
                    if (index != null) {
                        getPostItemGroups().get(index.getGroupIndex()).remove(index.getItemIndex());
                    }
                }
            }
        }
    }

    /**
     * Offers two actions, hide and flag, for the single item, anchored at the given view.
     */
    @Override
    public void showMoreMenu(final PostItemViewModel postItem, Object anchor) {
        List<ActionRow> sortActionRows = Arrays.asList(
            new ActionRow("hide", () -> {
                this.hide(postItem);
            }),
            new ActionRow("flag", () -> {
                flagPost(postItem);
            })
        );

        final MenuPopupViewModel popupMenuViewModel = new MenuPopupViewModel(sortActionRows);
        popupMenuViewModel.setDisplayName("Choose sort");

        getDialogService().showPopup(popupMenuViewModel, this, anchor, null);
    }

    @Override
    public String getSource()
    {
        return "PostItemResults";
    }

    /**
     * categoryID, queryFilter and userIntention are read unconditionally. queryFilter must be
     * present and not null, because setQueryFilter refreshes the display name from it. searchID
     * and locationID are applied only when their keys exist.
     */
    @Override
    public void initWithState(Map<String, Object> initState)
    {
        setCategoryID((String)initState.get("categoryID"));
        setQueryFilter((FilterSet)initState.get("queryFilter"));
        setUserIntention((UserIntentionType)initState.get("userIntention"));

        // Optional parameters
        if(initState.containsKey("searchID"))
        {
            setSearchID((String)initState.get("searchID"));
        }

        // Optional parameters
        if(initState.containsKey("locationID"))
        {
            setLocationID((String)initState.get("locationID"));
        }
    }

    @Override
    public void saveState(Map<String, Object> saveState) {
        // Prefers the resolved category's id and falls back to the raw categoryID while the
        // category is still being fetched.
        saveState.put("categoryID", getCategory() == null ?  getCategoryID() : getCategory().getId());
        saveState.put("queryFilter", getQueryFilter());
        saveState.put("userIntention", getUserIntention());

        if(getSearchID() != null) {
            saveState.put("searchID", getSearchID());
        }
    }

    /// <summary>
    /// Holds the view model weakly so the map view model does not keep it alive.
    /// </summary>
    private static class PropertyChangedCallback extends android.databinding.Observable.OnPropertyChangedCallback {

        /**
         * A static class with a weak reference keeps the map view model from holding this view
         * model; once it is collected, callbacks do nothing.
         */
        final WeakReference<PostItemResultsViewModel> modelRef;

        PropertyChangedCallback(PostItemResultsViewModel model) {
            modelRef = new WeakReference<>(model);
        }

        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId)
        {
            PostItemResultsViewModel model = modelRef.get();
            if(model != null) {
                // For property id 137, which this branch logs as a selected-location change, map
                // items are marked stale and loadData is called. The map reloads only while Map
                // mode is displayed; otherwise the flag waits for the next Map load.
                if (propertyId == 137) {
                    model.setShouldLoadMapItems(true);
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        if (false) {
                            throw (MalformedURLException) null;
                        }
                        model.loadData();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        throw new RuntimeException(ex);
                    } catch (MalformedURLException ex) {
                        ex.printStackTrace();
                        throw new RuntimeException(ex);
                    }

                    Log.i("PostItemResultsVM", "selectedLocation changed");
                }

                // For property id 108, the focus item is updated only when the sender is a
                // PostItemDetailsViewModel, using its post item.
                if (propertyId == 108) {
                    if (sender instanceof PostItemDetailsViewModel) {
                        model.setFocusItem(((PostItemDetailsViewModel) sender).getPostItem());
                    }
                }
            }
        }
    }
}
