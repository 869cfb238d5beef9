/*
 * Supplies a filter screen, rendered through the base React fragment, with its view model's state,
 * and writes the result back when that screen closes. buildThemeTask adds the locations, the
 * current category and the query filter to the bundle handed to the screen. handleDismiss parses
 * the returned parameters and stores all but the category parameter as a new query filter. It then
 * resolves the category by id, and only after that lets the base class finish the dismissal.
 * Exceptions inside handleDismiss leave unchecked through rethrow.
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
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SearchFilterViewModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.IntFunction;
import java8.util.stream.StreamSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilterFragment extends BaseReactFragment implements ScreenHolder {
    public SearchFilterViewModel getViewModel() { return this.viewModel; }
    public void setViewModel(SearchFilterViewModel viewModel) { this.viewModel = viewModel; }
    private SearchFilterViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((SearchFilterViewModel) viewModel);
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        if (getViewModel() == null) {
            SessionHolder sh = SessionHolder.getInstance();
            Handler handler = new Handler(getContext().getMainLooper());

            // The close runs on a later main-looper turn rather than inside this call, and it acts
            // on whatever the view model field holds at that moment, not on the value returned
            // below.
            handler.post(() -> {
                SearchFilterViewModel vm = getViewModel();
                vm.close();
            });

            return sh.getContainer().getSearchFilterViewModel();
        }
        else {
            return getViewModel();
        }
    }

    @Override
    protected Task<Bundle> buildThemeTask() {
        return super.buildThemeTask().onSuccess(task -> {
            Bundle bundle = task.getResult();
            // Each location becomes a small Bundle with an id and a name so the array can travel
            // as Parcelables; an empty location list gives an empty array.
            bundle.putParcelableArray("locations",
                StreamSupport.stream(getViewModel().getLocations())
                .map((Function<Location, Bundle>) location -> {
                    Bundle locationBundle = new Bundle();
                    locationBundle.putString("id", location.getId());
                    locationBundle.putString("name", location.getName());
                    return locationBundle;
                })
                .toArray((IntFunction<Bundle[]>) Bundle[]::new));

            // The category is sent the same way as a location, as an id and name pair under its
            // own key.
            Bundle categoryBundle = new Bundle();
            categoryBundle.putString("id", getViewModel().getCategory().getId());
            categoryBundle.putString("name", getViewModel().getCategory().getName());
            bundle.putBundle("category", categoryBundle);

            try {
                // The query filter is turned into JSON and then into a Bundle; if that conversion
                // throws, the error is logged and the bundle is returned without a queryFilter
                // entry.
                bundle.putBundle("queryFilter", JsonBridge.toBundle(getViewModel().getQueryFilter().getExtension().toJson()));
            } catch (JSONException e) {
                Log.e("FilterFragment", e.getLocalizedMessage());
            }

            return bundle;
        });
    }

    @Override
    protected void handleDismiss(JSONObject result) {
        try {
            // A result without a parameters array has nothing to save, so the base handling runs
            // at once and the view model is left as it was.
            if (!result.has("parameters")) {
                super.handleDismiss(result);
            }
            else {
                JSONArray parameters = result.getJSONArray("parameters");
                getViewModel().setSaved(true);

                NamedParameter categoryParameter = null;

                List<NamedParameter> namedParameters = new ArrayList<>();

                // Each entry must carry name, values and formattedValue; a missing key raises a
                // JSONException, which leaves through the catch below.
                for (int i = 0; i < parameters.length(); ++i) {
                    JSONObject nextParameter = parameters.getJSONObject(i);
                    List<String> values = new ArrayList<>();

                    JSONArray valuesArray = nextParameter.getJSONArray("values");
                    for (int j = 0; j < valuesArray.length(); ++j) {
                        values.add(valuesArray.getString(j));
                    }

                    NamedParameter namedParameter = new NamedParameter(
                        nextParameter.getString("name"),
                        values,
                        nextParameter.getString("formattedValue"));

                    // The category parameter is kept apart from the filter: given entries for
                    // category and price, the new filter holds only price, and if category appears
                    // twice the last one wins.
                    if (!namedParameter.getName().equals(KnownFilterNames.category)) {
                        namedParameters.add(namedParameter);
                    }
                    else {
                        categoryParameter = namedParameter;
                    }
                }
                // The query filter is replaced as a whole, so any filter absent from the result is
                // dropped.
                getViewModel().setQueryFilter(new NamedFilter(namedParameters));

                // With no category parameter, a task already completed with null keeps the chain
                // the same. Otherwise the category is looked up by the parameter's value, and a
                // non-null result replaces the view model's category with its sameChild on the UI
                // thread.
                final NamedParameter finalCategoryParameter = categoryParameter;
                (finalCategoryParameter == null
                    ? Task.forResult((PostCategory) null)
                    : getViewModel().getCategoryProvider().getCategoryById(finalCategoryParameter.getValue())
                )
                .onSuccessTask(task -> {
                    if (task.getResult() != null) {
                        getViewModel().setCategory(task.getResult().sameChild());
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(task -> {
                    super.handleDismiss(result);
                    return task;
                }, Task.UI_THREAD_EXECUTOR);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing and the original throwable propagates with
        // its own type; the RuntimeException return type only lets callers write throw
        // rethrow(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
