/*
 * Runs the filter screen as a React-backed fragment that exchanges data with it through Bundles
 * and JSON. resolveViewModel supplies the FilterViewModel. buildThemeTask extends the base initial
 * props with the locations, the current category id and the query filter as a Bundle. When the
 * screen is dismissed with parameters, handleDismiss rebuilds the view model's query filter from
 * them, resolves any category parameter asynchronously, and only then lets the base dismissal run
 * on the UI thread.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import bolts.Task;

import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.FilterViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterFragment extends BaseReactFragment implements ScreenHolder {
    /* Properties */
    private FilterViewModel viewModel;

    public FilterViewModel getFilterViewModel() {
        return viewModel;
    }

    public void setFilterViewModel(FilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ScreenViewModelBase getScreen() {
        return this.getFilterViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        this.setFilterViewModel((FilterViewModel) viewModel);
    }

    /* Lifecycle */
    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        FilterViewModel viewModel;

        if (this.getFilterViewModel() == null) {
            // No view model was handed over: close this screen and fall back to a new one
            Handler handler = new Handler(this.getContext().getMainLooper());
            // Posted to the main looper, so the close runs after resolveViewModel has returned
            // rather than during it.
            handler.post(() -> {
                getFilterViewModel().close();
            });

            // The fallback view model comes from the session-wide container.
            viewModel = SessionHolder.getInstance().getContainer().filterViewModel();
        } else {
            viewModel = this.getFilterViewModel();
        }

        return viewModel;
    }

    @Override
    protected Task<Bundle> buildThemeTask() {
        return super.buildThemeTask()
                .onSuccess(task -> {
                    // The Bundle produced by the base theme task is extended in place and passed
                    // on as the result.
                    Bundle initialProps = task.getResult();

                    // Each location becomes a Bundle with "id" and "name"; the array keeps the
                    // order of getLocations.
                    initialProps.putParcelableArray(
                            "locations",
                            StreamSupport.stream(this.getFilterViewModel().getLocations())
                                    .<Bundle>map(location -> {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", location.getId());
                                        bundle.putString("name", location.getName());
                                        return bundle;
                                    })
                                    .toArray(Bundle[]::new)
                    );

                    // Only the category id is sent; getCategory must be non-null or this
                    // continuation fails.
                    initialProps.putString("category", this.getFilterViewModel().getCategory().getId());

                    // If the query filter cannot be converted, the "queryFilter" key is left out
                    // and the remaining props are still returned.
                    try {
                        Bundle queryFilter = JsonBridge.toBundle(this.getFilterViewModel().getQueryFilter().getExtension().toJson());
                        initialProps.putBundle("queryFilter", queryFilter);
                    } catch (JSONException ex) {
                        Log.e("FilterFragment", ex.getLocalizedMessage());
                    }

                    return initialProps;
                });
    }

    @Override
    @SneakyThrows
    protected void handleDismiss(JSONObject result) {
        // A result without "parameters" goes straight to the base dismissal with nothing applied.
        if (result.has("parameters")) {
            JSONArray parameters = result.getJSONArray("parameters");

            // Marked saved before parsing, so it stays saved even if a malformed entry below
            // throws.
            this.getFilterViewModel().setSaved(true);

            List<NamedParameter> namedParameters = new ArrayList<>();
            NamedParameter selectedCategory = null;

            // Each entry needs "name", a "values" array and "formattedValue"; a missing key raises
            // JSONException, rethrown unchecked by SneakyThrows, and then the base dismissal never
            // runs.
            for (int p = 0; p < parameters.length(); p++) {
                JSONObject parameter = parameters.getJSONObject(p);
                List<String> values = new ArrayList<>();
                JSONArray paramValues = parameter.getJSONArray("values");

                for (int v = 0; v < paramValues.length(); v++) {
                    values.add(paramValues.getString(v));
                }

                NamedParameter namedParameter = new NamedParameter(
                        parameter.getString("name"),
                        values,
                        parameter.getString("formattedValue")
                );

                // The category is applied to the view model instead of the query filter
                if (namedParameter.getName().equals(KnownFilterNames.category)) {
                    // If several entries carry the category name, the last one wins; none of them
                    // reach the query filter.
                    selectedCategory = namedParameter;
                } else {
                    namedParameters.add(namedParameter);
                }
            }

            // The previous query filter is replaced outright, so a result holding only a category
            // leaves an empty filter.
            this.getFilterViewModel().setQueryFilter(new NamedFilter(namedParameters));

            Task<Void> categoryTask;

            if (selectedCategory == null) {
                // An already-completed task lets the no-category case share the continuation
                // below.
                categoryTask = Task.forResult(null);
            } else {
                // The category is looked up by the parameter's value, and the resulting category's
                // sameChild is set on the UI thread.
                categoryTask = this.getFilterViewModel().getCategoryProvider().getCategoryById(selectedCategory.getValue())
                        .onSuccessTask(task -> {
                            PostCategory category = task.getResult();
                            this.getFilterViewModel().setCategory(category.sameChild());
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
            }

            // continueWith runs after success, failure or cancellation alike, so a failed lookup
            // is only logged and dismissal still proceeds.
            categoryTask
                    .continueWith(task -> {
                        if (task.isFaulted() || task.isCancelled()) {
                            Log.e("FilterFragment", "Category could not be applied", task.getError());
                        }
                        // Runs only after the category step has finished, so the base dismissal
                        // sees the updated filter and category.
                        super.handleDismiss(result);
                        return task;
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            super.handleDismiss(result);
        }
    }
}
