/*
 * Drives a map screen of search results. loadMapItems builds a paged map feed from a location,
 * category, filter set and neighborhoods, and publishes it as mapItems once its reload succeeds.
 * Selecting a map item through selectMapItem loads that item's posts, fetching a cluster's page on
 * first use and caching the posts on the item, then shows the non-hidden ones as postItems. Post
 * actions go to the PostItemResultsViewModel, which must be set first. Favorite and read-state
 * events from the event bus (subscribed in onInitialize, dropped in onDestroy) update the cached
 * posts, and map item changes are broadcast through mapItemEvents as (item, "numPosts") pairs.
 */
package com.velsatec.craigslist.ViewModels;

import android.util.Log;
import android.util.Pair;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.tasks.ObservableList;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.MapClusterItem;
import com.velsatec.craigslist.DataModel.MapItemViewModel;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.UserIntentionType;
import com.velsatec.craigslist.Services.MapViewModelFactory;
import com.velsatec.craigslist.Shared.ObjectAndPostItemBundle;
import com.velsatec.craigslist.Shared.ObjectAndPostItemPair;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultsMapViewModel extends ScreenViewModelBase implements PostItemListener {

	private Location selectedLocation;
	private MapItemViewModel selectedMapItem;
	private Long travelTime;
	private MapViewModelFactory mapItemDataSourceFactory;
	/**
	 * Set to null in the constructor and passed as is to fetchPage in loadPostItems.
	 */
	private CancellationToken cancellationToken;
	private PostItemActions postItemDetailsService;
	private GeocodeService mapService;
	/**
	 * Null until the first successful loadMapItems; findPostItemById treats null as having no
	 * posts to search.
	 */
	private MapItemCollection mapItems;
	/**
	 * Posts of the selected map item with hidden ones removed; an empty list when nothing is
	 * selected.
	 */
	private List<PostItemViewModel> postItems;
	/**
	 * Emits (map item, "numPosts") after a cluster's posts are loaded or a post's read state
	 * changes, so views of that map item can redraw.
	 */
	private io.reactivex.subjects.PublishSubject<Pair<MapItemViewModel, String>> mapItemEvents = io.reactivex.subjects.PublishSubject.create();
	public MapViewModelFactory getMapItemDataSourceFactory() { return mapItemDataSourceFactory; }

	public CancellationToken getCancellationToken() { return cancellationToken; }

	public PostItemActions getPostItemDetailsService() { return postItemDetailsService; }

	public GeocodeService getMapService() { return mapService; }

	EventBus eventAggregator;

	@Override
	public EventBus getEventAggregator() { return eventAggregator; }

	private ReadStateStore readStatesRepository;

	public ReadStateStore getReadStatesRepository() { return readStatesRepository; }

	public io.reactivex.subjects.PublishSubject<Pair<MapItemViewModel, String>> getMapItemEvents() { return mapItemEvents; }

	private PostItemResultsViewModel postItemResultsViewModel;
	private io.reactivex.internal.disposables.DisposableContainer disposeBag = new io.reactivex.disposables.CompositeDisposable();
	private List<Location> locations = new ArrayList<>();

	/**
	 * Initializes a new instance of the SearchResultsMapViewModel class
	 */
	public SearchResultsMapViewModel(MapViewModelFactory mapItemFactory, PostItemActionsFactory postItemDetailsFactory, HttpClientFactory httpClientFactory, GeocodeService mapService,
	                                 EventBus eventAggregator, ReadStateStore readStatesRepository) {
		this.mapItemDataSourceFactory = mapItemFactory;
		// Post actions are built on the anonymous HTTP client.
		this.postItemDetailsService = postItemDetailsFactory.createActions(httpClientFactory.getAnonymousClient());
		this.mapService = mapService;
		this.readStatesRepository = readStatesRepository;
		this.eventAggregator = eventAggregator;
		this.mapItems = null;
		this.postItems = new ArrayList<PostItemViewModel>();
		this.cancellationToken = null;
	}

	public io.reactivex.internal.disposables.DisposableContainer getDisposeBag() { return disposeBag; }

	public PostItemResultsViewModel getPostItemResultsViewModel() { return postItemResultsViewModel; }

	public void setPostItemResultsViewModel(PostItemResultsViewModel viewModel) {
		postItemResultsViewModel = viewModel;
	}

	public List<Location> getLocations() { return locations; }

	public void setLocations(List<Location> value) {
		locations = value;
	}

	public Location getSelectedLocation() { return selectedLocation; }

	public void setSelectedLocation(Location value) {

		Location prev = selectedLocation;
		selectedLocation = value;

		// The intention is marked only when a previous, different location is replaced; the first
		// assignment, with prev null, sets no location change.
		if ((prev != null && !selectedLocation.equals(prev))) {
			postItemResultsViewModel.setUserIntention(UserIntentionType.LocationChange);
		}

		notifyPropertyChanged(137);
	}

	public MapItemViewModel getSelectedMapItem() { return selectedMapItem; }

	public void setSelectedMapItem(MapItemViewModel value) throws MalformedURLException {
		MapItemViewModel prev = selectedMapItem;
		selectedMapItem = value;

		// Reference comparison: selecting the item that is already selected does nothing, so no
		// reload happens.
		if (selectedMapItem != prev) {
			notifyPropertyChanged(139);

			if (selectedMapItem != null) {
				loadPostItems(selectedMapItem).onSuccess(task -> {
					// A later selection may have replaced value while the posts were loading; the
					// stale result is dropped so it cannot overwrite the newer item's list.
					if (selectedMapItem != value) {
						return null;
					}
					// Hidden posts stay cached on the map item but are left out of the displayed
					// list.
					setPostItems(StreamSupport.stream(task.getResult())
							.filter((java8.util.function.Predicate<PostItemViewModel>) i -> !i.getIsHidden())
							.collect(Collectors.toList()));
					return null;
				}, Task.UI_THREAD_EXECUTOR);
			} else {
				// Clearing the selection also empties the displayed post list.
				setPostItems(new ArrayList<>());
			}
		}
	}

	public Long getTravelTime() { return travelTime; }

	public void setTravelTime(Long value) {
		travelTime = value;

		notifyPropertyChanged(164);
	}

	public MapItemCollection getMapItems() { return mapItems; }

	public void setMapItems(MapItemCollection value) {
		mapItems = value;
		notifyPropertyChanged(96);
	}

	public List<PostItemViewModel> getPostItems() { return postItems; }

	public void setPostItems(List<PostItemViewModel> value) {
		postItems = value;
		notifyPropertyChanged(112);
	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		getEventAggregator().subscribe(this);
	}

	@Override
	public void onDestroy() {

		getEventAggregator().unsubscribe(this);

		super.onDestroy();
	}

	/**
	 * Sets the available locations and selects the first one
	 */

	public void setupParameters(List<Location> locations) {
		// Needs a non-empty list, because get(0) throws on an empty one. When no location was
		// selected before, no location-change intention is set.
		setLocations(locations);
		setSelectedLocation(locations.get(0));
	}

	/**
	 * Prompt the user for a location
	 */

	public Task<Void> chooseLocation(Object payload) {

		// Each row shows the location name and is checked when it equals the current selection.
		// Tapping a row selects its location unless it is already selected, so picking the current
		// one changes nothing.
		java8.util.function.Function<Location, ActionRow> fnCreate = l -> new ActionRow(l.getName(),
				() -> {
					if (!l.equals(getSelectedLocation())) {
						setSelectedLocation(l);
					}
				},
				l.equals(getSelectedLocation()),
				() -> true);

		List<ActionRow> menuItems = StreamSupport.stream(getLocations())
				.map(fnCreate)
				.collect(Collectors.toList());

		MenuPopupViewModel vm = new MenuPopupViewModel(menuItems);

		String title = "Choose a location";

		vm.setDisplayName(title);

		// The selection itself happens inside the row callbacks, not in the returned task.
		return getDialogService().showPopup(vm, this, payload, null);
	}

	public Task<Void> loadMapItems(Location location,
	                            PostCategory category,
	                            FilterSet filterSet,
	                            List<Neighborhood> hoods) {

		List<NamedParameter> array = new ArrayList<NamedParameter>();

		// The category link and the neighborhood ids are appended to the filter's parameters. For
		// example, neighborhoods with ids "a" and "b" give a neighborhoods parameter of ["a",
		// "b"], and an empty hoods list gives an empty list value.
		array.add(new NamedParameter(KnownFilterNames.category, category.getLink()));
		array.add(new NamedParameter(KnownFilterNames.neighborhoods,
				StreamSupport.stream(hoods)
						.map((java8.util.function.Function<Neighborhood, String>) i -> i.getId())
						.collect(Collectors.toList())));

		FilterSet newFilter = new NamedFilter(filterSet.getParameters()).getExtension().appendParameters(array);

		PagedLoader<MapItemViewModel> dataSource = getMapItemDataSourceFactory()
				.createFeed(location, category, newFilter, hoods);

		MapItemCollection mapItemDataSource = new MapItemCollection(dataSource);

		// The old selection is cleared before reloading, so its post list does not outlive the map
		// items it came from.
		selectMapItem(null);

		// mapItems is replaced only after reloadMap succeeds, on the UI thread. On failure the
		// previous collection stays and no message is shown.
		return mapItemDataSource.reloadMap().onSuccess(task -> {
			setMapItems(mapItemDataSource);

			if (mapItemDataSource.getItems().isEmpty()) {
				getDialogService().showMessage("Unable to find map listings!", "CPlus for Craigslist");
			}
			return null;
		}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Returns the cached posts when the item already has some. Otherwise a cluster item fetches
	 * its page from the cluster URL, flattens the posts of every returned map item, caches them
	 * with a summary and emits "numPosts". A non-cluster item with no posts yields an empty list.
	 * A bad cluster URL throws synchronously, before any fetch.
	 */
	public Task<List<PostItemViewModel>> loadPostItems(MapItemViewModel mapItem) throws MalformedURLException {

		Task<List<PostItemViewModel>> items;

		if (mapItem.getPostItems().size() > 0) {
			items = Task.forResult(mapItem.getPostItems());
		} else {
			if (mapItem.getMapItem() instanceof MapClusterItem) {
				MapClusterItem mapCluster = (MapClusterItem) mapItem.getMapItem();

				// The loading flag is raised before the fetch and cleared in continueWithTask.
				// That step runs on success, failure or cancellation and passes the original task
				// on, so an error still reaches the caller.
				mapItem.setLoading(true);

				items = getMapItemDataSourceFactory().createMapFeed()
						.fetchPage(new URL(mapCluster.getUrl()), getCancellationToken())
						.onSuccess(task -> {
							// gather the post items of every map item in the cluster
							List<PostItemViewModel> postItems = StreamSupport.stream(task.getResult().getItems())
									.flatMap(t -> StreamSupport.stream(t.getPostItems()))
									.collect(Collectors.toList());
							mapItem.setPostItems(postItems);
							mapItem.setItemState(new PostItemListSummary(postItems));

							// notify listeners that the number of posts of this map item changed

							getMapItemEvents().onNext(new Pair<>(mapItem, "numPosts"));

							return mapItem.getPostItems();

						}, Task.UI_THREAD_EXECUTOR)
						.continueWithTask(task -> {
							mapItem.setLoading(false);
							return task;
						}, Task.UI_THREAD_EXECUTOR);
			} else {
				items = Task.forResult(new ArrayList<PostItemViewModel>());
			}
		}

		return items;
	}

	/**
	 * UI entry point for selection; it wraps setSelectedMapItem so a malformed cluster URL is
	 * logged instead of thrown.
	 */
	public void selectMapItem(MapItemViewModel value) {
		// The location warning is shown only for a real selection. Passing null just clears it.
		if (value != null) {
			Utilities.showLocationWarning(this, settingsStore, dialogService);
		}
		try {
			setSelectedMapItem(value);
		} catch (MalformedURLException ex) {
			Log.e("SearchResultsVM", ex.getLocalizedMessage());
		}
	}

	@Override
	public void navigateToPostItem(PostItemViewModel postItem) {

		// The whole current post list goes to the details screen through the navigation store
		// under a fixed key, and the key is passed as a parameter so that screen can read the list
		// back.
		ObservableList<PostItemViewModel> data = new ObservableList<>(getPostItems());

		final String postItemsKey = "PostItemDetailsViewModel.postItemsKey";

		getNavigationService().getStore().putValue(postItemsKey, data);

		getNavigationService().startActivity(PostItemDetailsViewModel.class, new HashMap<String, Object>() {
			{
				// Needs a selected location; its name becomes the details screen's display name.
				put("displayName", getSelectedLocation().getName());
				put("postingID", postItem.getId());
				put("postItemsKey", postItemsKey);
				put("postItems", Arrays.asList(postItem.getPostItem()));
			}
		});
	}

	/**
	 * Show the images of a post.
	 *
	 * @param item Selected post item.
	 */

	@Override
	public void showImage(PostItemViewModel item) { getPostItemResultsViewModel().showImage(item); }

	/**
	 * These post actions delegate to postItemResultsViewModel without a null check, so it must be
	 * set first; only seePost checks for null.
	 */
	@Override
	public void favorite(PostItemViewModel item) { getPostItemResultsViewModel().favorite(item); }

	@Override
	public void unfavorite(PostItemViewModel item) { getPostItemResultsViewModel().unfavorite(item); }

	public void flagPost(PostItemViewModel item) { getPostItemResultsViewModel().flagPost(item); }

	public void hide(PostItemViewModel item) { getPostItemResultsViewModel().hide(item); }

	@Override
	public void unhide(PostItemViewModel item) {
		Utilities.debugAssert(false);
	}

	/**
	 * After delegating, the read state is reloaded from the store and passed to onReadStateChanged
	 * with a null sender. Since null is not this, the cached map item and its counts update as for
	 * any outside change.
	 */
	public void seePost(PostItemViewModel item) {

		if (getPostItemResultsViewModel() != null) {
			getPostItemResultsViewModel().seePost(item);
		}

		// update the read state of the post

		item.setReadState(getReadStatesRepository().getReadState(item.getId()));

		// apply the read state change to the cached map items

		onReadStateChanged(new ObjectAndPostItemBundle(null, item));
	}

	@Override
	public void showMoreMenu(PostItemViewModel item, Object sender) {
		getPostItemResultsViewModel().showMoreMenu(item, sender);
	}

	/**
	 * Linear scan over every map item's cached posts that returns the first match by id. It
	 * returns null when no map items are loaded or none match. A post present in two map items is
	 * found only in the first.
	 */
	public Pair<MapItemViewModel, PostItemViewModel> findPostItemById(String id) {

		if (getMapItems() != null) {
			for (MapItemViewModel mapViewModel : getMapItems().getItems()) {
				for (PostItemViewModel itemViewModel : mapViewModel.getPostItems()) {
					if (itemViewModel.getId().equals(id)) {
						return new Pair<>(mapViewModel, itemViewModel);
					}
				}
			}
		}

		return null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFavoriteChanged(ObjectAndPostItemPair payload) {

		// Events raised by this instance are ignored; other senders update the cached post only
		// when its favorite flag differs.
		if (payload.getValue() != this) {
			Pair<MapItemViewModel, PostItemViewModel> item = findPostItemById(payload.getViewModel().getId());

			if (item != null) {
				PostItemViewModel post = item.second;

				if (post.isFavorite() != payload.getViewModel().isFavorite()) {
					// update the favorite state of the post

					post.setFavorite(payload.getViewModel().isFavorite());
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReadStateChanged(ObjectAndPostItemBundle payload) {

		// Handle read state updates coming from various sources,
		// by updating the cached MapItemViewModel and PostItemViewModel items representing the post item.

		if (payload.getPayload() != this) {

			Pair<MapItemViewModel, PostItemViewModel> item = findPostItemById(payload.getViewModel().getId());

			if (item != null) {
				MapItemViewModel map = item.first;
				PostItemViewModel post = item.second;

				if (post.getReadState() != payload.getViewModel().getReadState()) {
					// update the read state of the post

					post.setReadState(payload.getViewModel().getReadState());
				}

				// update the MapItemViewModel with its post item read state statistics

				map.onStateUpdated();

				// if the MapItemViewModel representing this post is the selected one, then

				if (getSelectedMapItem() == map) {
					// refresh the displayed post list if it is out of sync with the map item

					if (getPostItems().size() != map.getNumPosts()) {
						setPostItems(StreamSupport.stream(map.getPostItems())
								.filter((java8.util.function.Predicate<PostItemViewModel>) i -> !i.getIsHidden())
								.collect(Collectors.toList()));
					}
				}

				// broadcast the post state statistic change, so for instance,
				// the view for this MapItemViewModel can refresh itself

				getMapItemEvents().onNext(new Pair<>(map, "numPosts"));
			}
		}
	}

	@Override
	public String getSource() { return "MapResults"; }
}
