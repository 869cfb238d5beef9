/*
 * Chooses which post-loading implementation serves a search and passes it the search's filters
 * after rewriting the category filter. The fields are filled by PostFetcherRouterFactory before
 * use. Three loader factories, one for the HTML feed, one for the RSS feed and a mixed source, are
 * each built lazily on first request and then reused. createPostItemLoader first turns a category
 * value that carries a query string into plain filter parameters. It then switches on the
 * configured feed type; preferRss picks the mixed source when the category matches a configured
 * RSS sort, and the HTML feed otherwise.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Common.QueryParams;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.Neighborhood;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.LocationService;
import com.velsatec.craigslist.Interfaces.PagedLoader;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.PostItemLoaderFactory;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.Interfaces.TimeZoneResolver;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;
import java8.util.stream.Collectors;

public class PostFetcherRouter implements PostItemLoaderFactory {

    final private AtomicReference<Object> htmlFetcherCache = new AtomicReference<>();
    final private AtomicReference<Object> rssFetcherCache = new AtomicReference<>();
    final private AtomicReference<Object> mixinFetcherCache = new AtomicReference<>();

    /**
     * Package-private so the generated injector can assign them. They must be set before any
     * fetcher getter runs, because each fetcher receives these values once, when it is built, and
     * keeps them.
     */
    PostItemStore favoritesStore;
    ReadStateStore readStateStore;
    HttpClientFactory httpClientFactory;
    GeocodeService geocodeService;
    AppSettings settings;
    LocationService locationService;
    PostItemActionsFactory postItemActionsFactory;
    ThrottledWorkQueue throttledWorkQueue;
    TimeZoneResolver timeZoneResolver;

    /**
     * Uses double-checked lazy creation. The unlocked read returns at once after the first build,
     * and the second read inside the lock stops two threads that both saw null from constructing
     * two instances. The reference itself is stored to stand for a null result, and it is mapped
     * back to null on return.
     */
    public PostItemLoaderFactory getHtmlFetcher() {
        Object result = htmlFetcherCache.get();
        if (result == null) {
            synchronized (htmlFetcherCache) {
                result = htmlFetcherCache.get();
                if (result == null) {
                    result = new PostItemFeedFactory(
                            getHttpClientFactory(), getGeocodeService(),
                            getFavoritesStore(), getReadStateStore(),
                            getSettings(), getLocationService(),
                            getPostItemActionsFactory(), getThrottledWorkQueue(),
                            getTimeZoneResolver());
                    htmlFetcherCache.set(result != null ? result : htmlFetcherCache);
                }
            }
        }
        return (PostItemLoaderFactory) (result == htmlFetcherCache ? null : result);
    }

    /**
     * Follows the same pattern as getHtmlFetcher but returns the concrete PostItemFeedFactory2.
     * Its constructor takes the two stores ahead of the HTTP client factory.
     */
    public PostItemFeedFactory2 getRssFetcher() {
        Object result = rssFetcherCache.get();
        if (result == null) {
            synchronized (rssFetcherCache) {
                result = rssFetcherCache.get();
                if (result == null) {
                    result = new PostItemFeedFactory2(
                            getFavoritesStore(), getReadStateStore(),
                            getHttpClientFactory(), getGeocodeService(),
                            getSettings(), getLocationService(),
                            getPostItemActionsFactory(), getThrottledWorkQueue(),
                            getTimeZoneResolver());
                    rssFetcherCache.set(result != null ? result : rssFetcherCache);
                }
            }
        }
        return (PostItemFeedFactory2) (result == rssFetcherCache ? null : result);
    }

    /**
     * Follows the same pattern and builds PostItemSourceImpl, which serves both the mixin case and
     * the RSS-matching preferRss case.
     */
    public PostItemLoaderFactory getMixinFetcher() {
        Object result = mixinFetcherCache.get();
        if (result == null) {
            synchronized (mixinFetcherCache) {
                result = mixinFetcherCache.get();
                if (result == null) {
                    result = new PostItemSourceImpl(
                            getFavoritesStore(), getReadStateStore(),
                            getHttpClientFactory(), getGeocodeService(),
                            getSettings(), getLocationService(),
                            getPostItemActionsFactory(), getThrottledWorkQueue(),
                            getTimeZoneResolver());
                    mixinFetcherCache.set(result != null ? result : mixinFetcherCache);
                }
            }
        }
        return (PostItemLoaderFactory) (result == mixinFetcherCache ? null : result);
    }

    public PostItemStore getFavoritesStore() {
        return favoritesStore;
    }

    public ReadStateStore getReadStateStore() {
        return readStateStore;
    }

    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    public GeocodeService getGeocodeService() {
        return geocodeService;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public PostItemActionsFactory getPostItemActionsFactory() {
        return postItemActionsFactory;
    }

    public ThrottledWorkQueue getThrottledWorkQueue() {
        return throttledWorkQueue;
    }

    public TimeZoneResolver getTimeZoneResolver() {
        return timeZoneResolver;
    }

    /**
     * The query must hold a parameter named category, because the index from findIndex is passed
     * straight to get.
     */
    @Override
    public PagedLoader<PostItemViewModel> createPostItemLoader(Location location, PostCategory category, FilterSet query, List<Neighborhood> neighborhoods) {
        final int categoryIndex = Utilities.findIndex(query.getParameters(),
                candidate -> candidate.getName().equals(KnownFilterNames.category));
        final NamedParameter categoryParam = query.getParameters().get(categoryIndex);

        //if category value is a querystring, move params to query.extension
        //and strip params from category value
        final int queryStart = categoryParam.getValue().indexOf("?");
        // Example: the value 'abc/search/sss?sort=date' gives qless 'abc/search/sss', which the
        // step below trims to 'sss'. The pairs QueryParams reads from the full value become
        // separate parameters.
        if (queryStart != -1) {
            final QueryParams queryParams = new QueryParams(categoryParam.getValue());
            String qless = categoryParam.getValue().substring(0, queryStart);

            // Only the text after the first 'search/' is kept. Without that marker, the whole path
            // before '?' stays as the category value.
            final int searchStart = qless.indexOf("search/");
            if (searchStart != -1)
                qless = qless.substring(searchStart + "search/".length());

            // Drops the old category parameter, then appends the stripped category and one
            // NamedParameter per parsed pair through the extension. query is reassigned, so every
            // branch of the switch below works on the rewritten set.
            query = query.filter(name -> !name.equals(KnownFilterNames.category))
                    .getExtension().appendParameters(Arrays.asList(new NamedParameter[] {new NamedParameter(KnownFilterNames.category, qless)}))
                    .getExtension().appendParameters(
                            StreamSupport.stream(queryParams.getParams().entrySet())
                            .map((java8.util.function.Function<Map.Entry, NamedParameter>) entry -> new NamedParameter((String) entry.getKey(), (String) entry.getValue())
                            ).collect(Collectors.toList()));
        }

        // Stays null when the feed type matches no case, and that null is what gets returned.
        PagedLoader<PostItemViewModel> result = null;
        switch (getSettings().getFeedType()) {
            case rss:
                result = getRssFetcher().createPostItemLoader(location, category, query, neighborhoods);
                break;
            case html:
                result = getHtmlFetcher().createPostItemLoader(location, category, query, neighborhoods);
                break;
            case mixin:
                result = getMixinFetcher().createPostItemLoader(location, category, query, neighborhoods);
                break;
            // Reads the category from the query's extension and compares it exactly, case
            // included, with each configured RSS sort name. A match routes to the mixin source,
            // not to the RSS feed.
            case preferRss:
                final NamedParameter categoryParam2 = query.getExtension().getCategoryParameter();

                final boolean useRss = RefStreams.of(getSettings().getRssSorts()).anyMatch((java8.util.function.Predicate<String>) name -> {
                    return name.equals(categoryParam2.getValue());
                });
                result = useRss
                        ? getMixinFetcher().createPostItemLoader(location, category, query, neighborhoods)
                        : getHtmlFetcher().createPostItemLoader(location, category, query, neighborhoods);
                break;

        }
        return result;
    }
}
