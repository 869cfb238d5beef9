/*
 * React Native module that exposes saved searches to JavaScript. getAll and getAlerts read every
 * search from the injected SearchRepository and resolve a JSON array built by resolveSearches.
 * createAlerts passes each search to the injected SearchStore's saveSearch. Both fields must be
 * injected before any method runs.
 */
package com.velsatec.craigslist.React;

import bolts.Task;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.Interfaces.SearchRepository;
import com.velsatec.craigslist.Interfaces.SearchStore;

import fj.F;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedSearchesManager  extends ReactContextBaseJavaModule {
    public SearchRepository getSearchesRepository() {
        return searchesRepository;
    }

    public void setSearchesRepository(SearchRepository searchesRepository) {
        this.searchesRepository = searchesRepository;
    }

    public SearchStore getSearchAlertManager() {
        return searchAlertManager;
    }

    public void setSearchAlertManager(SearchStore searchAlertManager) {
        this.searchAlertManager = searchAlertManager;
    }

    /**
     * Set by SavedSearchesManagerMembersInjector; the getters return null before injection.
     */
    protected SearchRepository searchesRepository;
    protected SearchStore searchAlertManager;

    public SavedSearchesManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SavedSearchesManager";
    }

    @ReactMethod
    public void getAll(Promise promise) {
        // Reads synchronously on the calling thread, and every search is included, with or without
        // alerts.
        List<Search> searches = getSearchesRepository().getAllSearches();

        resolveSearches(searches, false, promise);
    }

    @ReactMethod
    public void createAlerts(Promise promise) {
        // The cast gives chainSequentially a typed fj function that yields one saveSearch task per
        // search.
        Utilities.chainSequentially(getSearchesRepository().getAllSearches(),
                (F<Search, Task<Boolean>>) search -> getSearchAlertManager().saveSearch(search)).continueWith(task -> {
                // A fault rejects with the original error, and a cancellation with a fixed
                // message. Otherwise the promise resolves null, and saveSearch's Boolean results
                // are not inspected.
                if (task.isFaulted()) {
                    promise.reject(task.getError());
                } else if (task.isCancelled()) {
                    promise.reject(new IllegalStateException("saving alerts was cancelled"));
                } else {
                    promise.resolve(null);
                }
                return null;
            });
    }

    @ReactMethod
    public void getAlerts(Promise promise) {
        List<Search> searches = getSearchesRepository().getAllSearches();

        // Same list as getAll, but resolveSearches drops searches with no alert locations.
        resolveSearches(searches, true, promise);
    }

    /**
     * Resolves with one entry per search, in the shape getAlerts gives; with alertsOnly, only the
     * searches that have alert locations.
     */
    private void resolveSearches(List<Search> searches, boolean alertsOnly, Promise promise) {
        JSONArray jsonArray = new JSONArray();
        for (Search search : searches) {
            List<String> alertLocations;
            // A search with alerts disabled reports an empty alertLocations list even if it stores
            // locations.
            if (search.isAlertEnabled()) {
                alertLocations = search.getAlertLocations();
            } else {
                alertLocations = new ArrayList<>();
            }

            // The sort filter is removed before joining, so two searches that differ only in sort
            // order give the same query string.
            String query = Utilities.joinParameters(
                    search.getQueryFilter()
                            .filter(item -> !item.equals(KnownFilterNames.sort))
                            .getParameters());

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", search.getId());
                jsonObject.put("name", search.getDisplayName());
                jsonObject.put("category", search.getCategoryID());
                jsonObject.put("query", query);
                // The JSONException is ignored, so a failing put leaves that entry with only the
                // fields written before it.
                jsonObject.put("alertLocations", new JSONArray(alertLocations));
            } catch (JSONException ignored) { }

            // With alertsOnly, a search with alerts enabled but no locations is also left out.
            if (!alertsOnly || !alertLocations.isEmpty()) {
                // Example: with alertsOnly, a search with alerts off but stored locations got an
                // empty list above and is dropped, while getAll keeps it with alertLocations [].
                jsonArray.put(jsonObject);
            }
        }

        try {
            // JsonBridge conversion can throw JSONException, which rejects the promise instead of
            // resolving it.
            promise.resolve(JsonBridge.toWritableArray(jsonArray));
        } catch (JSONException e) {
            promise.reject(e);
        }
    }
}
