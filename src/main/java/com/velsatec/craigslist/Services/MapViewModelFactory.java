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
	private final HttpClientFactory listingSource;
	final ThrottledWorkQueue requestFactory;
	public HttpClientFactory getListingSource() {
		return listingSource;
	}

	final PostItemActionsFactory itemFactory;
	private final LocationService viewModelCache;
	private final ReadStateStore filterStore;
	private final PostItemStore listingCache;
	private final GeocodeService itemRepository;
	private final DeferredDataLoader mapItemBuilder;
	private final AppSettings settings;
	public PostItemStore getListingCache() {
		return listingCache;
	}

	public ReadStateStore getFilterStore() {
		return filterStore;
	}

	public GeocodeService getItemRepository() {
		return itemRepository;
	}

	public DeferredDataLoader getMapItemBuilder( ) { return mapItemBuilder; }

	public AppSettings getSettings()
	{
		return settings;
	}

	public MapViewModelFactory(HttpClientFactory listingSource,
			GeocodeService itemRepository,
			PostItemStore listingCache,
			ReadStateStore filterStore,
			AppSettings settings,
			DeferredDataLoader mapItemBuilder, LocationService viewModelCache,
			PostItemActionsFactory itemFactory, ThrottledWorkQueue requestFactory) {
		this.listingSource = listingSource;
		this.itemRepository = itemRepository;
		this.listingCache = listingCache;
		this.filterStore = filterStore;
		this.settings = settings;
		this.mapItemBuilder = mapItemBuilder;
		this.viewModelCache = viewModelCache;
		this.itemFactory = itemFactory;
		this.requestFactory = requestFactory;
	}

	/**
	 * Builds a paged loader of map items for a location and filter set. A category value that
	 * carries a query string is first split into a category and separate parameters.
	 */
	public PagedLoader<MapItemViewModel> createFeed(Location location, PostCategory category,
													FilterSet searchFilter,
													List<Neighborhood> neighborhoods)
	{
		// searchFilter must hold a category parameter, or get(0) throws; only the first match is
		// used.
		NamedParameter categoryFilter = StreamSupport
				.stream(searchFilter.getParameters())
				.filter((java8.util.function.Predicate<NamedParameter>) f -> KnownFilterNames.category.equals(f.getName()))
				.collect(Collectors.toList()).get(0);

		// Without a '?' the filter set is used unchanged.
		int queryIndex = categoryFilter.getValue().indexOf("?");
		if (queryIndex >= 0) {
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
			final FilterSet s = searchFilter.getExtension()
					.appendParameters(new ArrayList<>(Arrays.asList(new NamedParameter(KnownFilterNames.category, newCategory))))
					.getExtension()
					.appendParameters(StreamSupport
							.stream(params.getParams().entrySet())
							.map((java8.util.function.Function<Map.Entry, NamedParameter>) e -> {
								// Keys and values of the parsed query must be Strings, or the cast
								// throws ClassCastException.
								return new NamedParameter((String) e.getKey(), (String) e.getValue());
							})
							.collect(Collectors.toList()))
			;

			searchFilter = s;
		}

		SearchUrlBuilder2 urlFactory = new SearchUrlBuilder2(getSettings().getMapItemsUriTemplate(), location, searchFilter);
		PagedFetcher<MapItemViewModel> feedSource = createMapFeed();
		return new UrlPagedLoader<>(urlFactory, feedSource);
	}

	/**
	 * Each call builds new feed, fetcher and action objects; only requestFactory and the injected
	 * services are shared between feeds.
	 */
	public PagedFetcher<MapItemViewModel> createMapFeed() {
		HttpClient client = getListingSource().getDefaultClient();
		ServicesPlaceholder parser = getMapItemBuilder().getServicesPlaceholder();

		MapFeedService mapFeedService = new MapFeedService(client, parser);
		// Item actions use the anonymous client, throttled through requestFactory, while the feed
		// itself uses the default client.
		ThrottledRetryFetcher fetcher2 = new ThrottledRetryFetcher(listingSource.getAnonymousClient(), requestFactory);
		PostItemActions actions = itemFactory.createActions(fetcher2);

		return new MapItemLoader(mapFeedService, actions, getItemRepository(),
				getListingCache(), getFilterStore(), getSettings());

	}
}
