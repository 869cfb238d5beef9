/*
 * Stores saved searches by forwarding each operation through the event emitter to an
 * "ISearchAlertManager.*" handler and returning the handler's reply as a task. Insert, update,
 * delete and bookmark reset send the same JSON: id, name, category, the query filters joined
 * without the sort filter, and the alert locations. Every call also sends getSavedSearchCount,
 * which is derived from the settings tier rather than from stored searches.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.facebook.react.bridge.ReadableArray;
import com.velsatec.craigslist.Common.SearchAlertManagerException;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Search;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.EventEmitter;
import com.velsatec.craigslist.Interfaces.SearchStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAlertClient implements SearchStore {
    private final EventEmitter bridge;
    private final AppSettings settings;

    public AppSettings getSettings() {
        return settings;
    }

    @Override
    public int getSavedSearchCount() {
        // The count comes from the settings tier, not from any list of searches. Tier 0 gives 0,
        // and any positive tier gives 1.
        return (getSettings().getTierValue() > 0) ? 1 : 0;
    }

    public SearchAlertClient(EventEmitter bridge, AppSettings settings) {
        this.bridge = bridge;
        this.settings = settings;
    }

    @Override
    public Task<Boolean> saveSearch(Search search) {
        // Locations are sent only while alerts are on for the search; otherwise an empty array
        // goes out, so the handler sees no alert locations.
        List<String> alertLocations = search.isAlertEnabled() ? search.getAlertLocations() : new ArrayList<String>();
        // get filters excluding sort filter
        String encodedQuery = Utilities.joinParameters(search.getQueryFilter().filter(name -> !name.equals(KnownFilterNames.sort)).getParameters());
        // The same five fields are built in updateSearch, deleteSearch and resetBookmark.
        // Keep all four in step when a field is added or renamed.
        JSONObject searchJson = new JSONObject();
        // A JSONException is swallowed. The fields put before it stay, later ones are missing, and
        // the request is still emitted.
        try {
            searchJson.put("id", search.getId());
            searchJson.put("name", search.getDisplayName());
            searchJson.put("category", search.getCategoryID());
            searchJson.put("query", encodedQuery);
            searchJson.put("alertLocations", new JSONArray(alertLocations));
        } catch (JSONException ex) {}
        // onSuccess hands the handler's reply through as the Boolean result; a failed emit leaves
        // the returned task failed.
        return bridge.getHelper().emit("ISearchAlertManager.insertSearch", searchJson, getSavedSearchCount()).onSuccess(task -> task.getResult());
    }

    @Override
    public Task<Boolean> updateSearch(Search search) {
        List<String> alertLocations = search.isAlertEnabled() ? search.getAlertLocations() : new ArrayList<String>();
        // get filters excluding sort filter
        String encodedQuery = Utilities.joinParameters(search.getQueryFilter().filter(name -> !name.equals(KnownFilterNames.sort)).getParameters());
        JSONObject searchJson = new JSONObject();
        try {
            searchJson.put("id", search.getId());
            searchJson.put("name", search.getDisplayName());
            searchJson.put("category", search.getCategoryID());
            searchJson.put("query", encodedQuery);
            searchJson.put("alertLocations", new JSONArray(alertLocations));
        } catch (JSONException ex) {}
        return bridge.getHelper().emit("ISearchAlertManager.updateSearch", searchJson, getSavedSearchCount()).onSuccess(task -> task.getResult());
    }

    @Override
    public Task<Boolean> deleteSearch(Search search) {
        List<String> alertLocations = search.isAlertEnabled() ? search.getAlertLocations() : new ArrayList<String>();
        // get filters excluding sort filter
        String encodedQuery = Utilities.joinParameters(search.getQueryFilter().filter(name -> !name.equals(KnownFilterNames.sort)).getParameters());
        JSONObject searchJson = new JSONObject();
        try {
            searchJson.put("id", search.getId());
            searchJson.put("name", search.getDisplayName());
            searchJson.put("category", search.getCategoryID());
            searchJson.put("query", encodedQuery);
            searchJson.put("alertLocations", new JSONArray(alertLocations));
        } catch (JSONException ex) {}
        return bridge.getHelper().emit("ISearchAlertManager.deleteSearch", searchJson, getSavedSearchCount()).onSuccess(task -> task.getResult());
    }

    @Override
    public Task<Integer> getNewPostCount(String searchId) {
        return bridge.getHelper().emit("ISearchAlertManager.getNewAds", searchId, getSavedSearchCount()).onSuccess(res -> {
            // The reply is read as a two-element array of [error, count]. A non-null first element
            // fails the task with SearchAlertManagerException; for example, [null, 3] yields 3.
            ReadableArray resultArr = (ReadableArray) res.getResult();
            if (!resultArr.isNull(0))
                throw new SearchAlertManagerException();

            return resultArr.getInt(1);
        });
    }

    @Override
    public Task<Boolean> deleteSearchById(int searchId) {
        // Only id 0 with a positive tier reaches the handler, and it sends just the count to
        // "updateTier". Any other id, or tier 0, completes at once with true and contacts nothing.
        if (searchId == 0 && getSavedSearchCount() > 0) {
            return bridge.getHelper().emit("ISearchAlertManager.updateTier", getSavedSearchCount()).onSuccess(task -> task.getResult());
        } else {
            return Task.forResult(true);
        }
    }

    @Override
    public Task<Boolean> resetBookmark(Search search, long startTime) {
        List<String> alertLocations = search.isAlertEnabled() ? search.getAlertLocations() : new ArrayList<String>();
        // get filters excluding sort filter
        String encodedQuery = Utilities.joinParameters(search.getQueryFilter().filter(name -> !name.equals(KnownFilterNames.sort)).getParameters());
        JSONObject searchJson = new JSONObject();
        try {
            searchJson.put("id", search.getId());
            searchJson.put("name", search.getDisplayName());
            searchJson.put("category", search.getCategoryID());
            searchJson.put("query", encodedQuery);
            searchJson.put("alertLocations", new JSONArray(alertLocations));
        } catch (JSONException ex) {}
        // Unlike the other three JSON calls, this one also passes startTime after the count.
        return bridge.getHelper().emit("ISearchAlertManager.resetBookmark", searchJson, getSavedSearchCount(), startTime).onSuccess(task -> task.getResult());
    }
}
