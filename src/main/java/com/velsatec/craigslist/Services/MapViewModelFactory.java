/*
 * Builds paged loaders for map search results. createFeed may rewrite the category filter when its
 * value carries a query string. It splits that value into a bare category and separate parameters,
 * builds a URL factory from the map items template, and pairs that with a fresh feed from
 * createMapFeed. createMapFeed wires a MapFeedService on the default client to item actions on a
 * throttled anonymous client, with the shared geocode, favorites, read-state and settings
 * services.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Common.QueryParams;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.MapItemViewModel;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.paging.UrlPagedLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class MapViewModelFactory
{
	private final HttpClientFactory httpClientFactory;
	/**
	 * Shared by every feed this factory creates, so throttling applies across all of them.
	 */
	final ThrottledWorkQueue throttledWorkQueue;
	public HttpClientFactory getHttpClientFactory() {
		return httpClientFactory;
	}

	/**
	 * Builds the item actions for each new feed around that feed's throttled fetcher.
	 */
	final PostItemActionsFactory postItemActionsFactory;
	private final LocationService locationService;
	private final ReadStateStore readStateStore;
	private final PostItemStore favoritesStore;
	private final GeocodeService geocodeService;
	private final DeferredDataLoader deferredDataLoader;
	private final AppSettings settings;
	public PostItemStore getFavoritesStore() {
		return favoritesStore;
	}

	public ReadStateStore getReadStateStore() {
		return readStateStore;
	}

	public GeocodeService getGeocodeService() {
		return geocodeService;
	}

	public DeferredDataLoader getDeferredDataLoader( ) { return deferredDataLoader; }

	public AppSettings getSettings()
	{
		return settings;
	}

	public MapViewModelFactory(HttpClientFactory httpClientFactory,
			GeocodeService geocodeService,
			PostItemStore favoritesStore,
			ReadStateStore readStateStore,
			AppSettings settings,
			DeferredDataLoader deferredDataLoader, LocationService locationService,
			PostItemActionsFactory postItemActionsFactory, ThrottledWorkQueue throttledWorkQueue) {
		this.httpClientFactory = httpClientFactory;
		this.geocodeService = geocodeService;
		this.favoritesStore = favoritesStore;
		this.readStateStore = readStateStore;
		this.settings = settings;
		this.deferredDataLoader = deferredDataLoader;
		this.locationService = locationService;
		this.postItemActionsFactory = postItemActionsFactory;
		this.throttledWorkQueue = throttledWorkQueue;
	}

	public PagedLoader<MapItemViewModel> createFeed(Location location, PostCategory category,
													FilterSet searchFilter,
													List<Neighborhood> neighborhoods)
	{
		// Takes the first parameter named as the category. If there is none, get(0) throws an
		// IndexOutOfBoundsException.
		NamedParameter categoryFilter = StreamSupport
				.stream(searchFilter.getParameters())
				.filter((java8.util.function.Predicate<NamedParameter>) f -> KnownFilterNames.category.equals(f.getName()))
				.collect(Collectors.toList()).get(0);

		int queryIndex = categoryFilter.getValue().indexOf("?");
		// Without a '?', the filter is used exactly as given.
		if (queryIndex >= 0) {
			// Built from the whole category value. Each entry it yields is appended later as a
			// separate parameter.
			QueryParams params = new QueryParams(categoryFilter.getValue());
			// Keeps the text before the '?', then only what follows the first "search/" in it; 7
			// is the length of "search/". For "search/bbb?a=1" the category becomes "bbb".
			String newCategory = categoryFilter.getValue().substring(0, queryIndex);
			int categoryPrefix = newCategory.indexOf("search/");
			if (categoryPrefix >= 0) {
				newCategory = newCategory.substring(categoryPrefix + 7);
			}

			searchFilter = searchFilter
					.filter(f -> !KnownFilterNames.category.equals(f));
			// The rebuilt filter carries the bare category first and then each query entry. Both
			// keys and values are cast to String.
			final FilterSet s = searchFilter.getExtension()
					.appendParameters(new ArrayList<>(Arrays.asList(new NamedParameter(KnownFilterNames.category, newCategory))))
					.getExtension()
					.appendParameters(StreamSupport
							.stream(params.getParams().entrySet())
							.map((java8.util.function.Function<Map.Entry, NamedParameter>) e -> {
								return new NamedParameter((String) e.getKey(), (String) e.getValue());
							})
							.collect(Collectors.toList()))
			;

			searchFilter = s;
		}

		// Uses searchFilter, which is either the rewritten filter or the caller's original one.
		SearchUrlBuilder2 urlFactory = new SearchUrlBuilder2(getSettings().getMapItemsUriTemplate(), location, searchFilter);
		PagedFetcher<MapItemViewModel> feedSource = createMapFeed();
		return new UrlPagedLoader<>(urlFactory, feedSource);
	}

	/**
	 * Each call builds new feed, fetcher and action objects; only throttledWorkQueue and the injected
	 * services are shared between feeds.
	 */
	public PagedFetcher<MapItemViewModel> createMapFeed() {
		// The feed requests use the default client.
		HttpClient client = getHttpClientFactory().getDefaultClient();
		// Passed to MapFeedService, which stores it.
		ServicesPlaceholder parser = getDeferredDataLoader().getServicesPlaceholder();

		MapFeedService mapFeedService = new MapFeedService(client, parser);
		// Item actions use the anonymous client, throttled through throttledWorkQueue, while the feed
		// itself uses the default client.
		ThrottledRetryFetcher fetcher2 = new ThrottledRetryFetcher(httpClientFactory.getAnonymousClient(), throttledWorkQueue);
		PostItemActions actions = postItemActionsFactory.createActions(fetcher2);

		// The loader joins the feed with the actions and the shared geocode, favorites, read-state
		// and settings services.
		return new MapItemLoader(mapFeedService, actions, getGeocodeService(),
				getFavoritesStore(), getReadStateStore(), getSettings());

	}
}
