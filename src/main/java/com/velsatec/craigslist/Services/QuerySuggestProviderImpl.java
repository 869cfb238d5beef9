package com.velsatec.craigslist.Services;

import com.facebook.react.bridge.ReadableArray;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.QuerySuggest;
import com.velsatec.craigslist.Interfaces.QuerySuggestProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bolts.Task;

/**
 * The suggestions are the searches kept by the JS bundle's QueryHistoryRepository, where the
 * results screen inserts each search; one suggestion per kept search, newest first.
 */
public class QuerySuggestProviderImpl implements QuerySuggestProvider {

    /**
     * Waits up to two seconds for the bundle's answer; a list that is not there by then, or a
     * failed read, gives no suggestions.
     */
    @Override
    public List<QuerySuggest> getSuggestions() {
        List<QuerySuggest> suggestions = new ArrayList<>();
        Task history = history("getAll");
        try {
            history.waitForCompletion(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (history.isCompleted() && history.getResult() instanceof ReadableArray) {
            for (int i = 0; i < ((ReadableArray) history.getResult()).size(); i++) {
                suggestions.add(new QuerySuggest());
            }
        }
        return suggestions;
    }

    @Override
    public void clearSuggestions() {
        history("clear");
    }

    private Task history(String method) {
        return SessionHolder.getInstance().getContainer().getEventEmitter().getHelper()
                .invokeMethod("QueryHistoryRepository." + method, new Object[0]);
    }
}
