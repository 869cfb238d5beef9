/*
 * Edits a saved search on a React-based screen: buildThemeTask gathers the search's category,
 * name, alert settings, recent locations and query filter into the Bundle passed to the screen,
 * and handleDismiss writes the screen's JSON result back into the search. On dismissal the result
 * is applied to the search first, then validateConstraints decides on the UI thread whether to
 * mark it saved and finish dismissing. A result missing any expected key skips all of this and
 * goes straight to the base dismissal. A missing view model is replaced from the session container
 * while a close is queued.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import bolts.Task;

import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.KnownFilterNames;
import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.DataModel.NamedFilter;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.EditSearchFilterViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditSearchFilterFragment extends BaseReactFragment
        implements ScreenHolder {

    EditSearchFilterViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screenViewModelBase) {
        setViewModel((EditSearchFilterViewModel)screenViewModelBase);
    }

    public EditSearchFilterViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(EditSearchFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected @Nullable ScreenViewModelBase resolveViewModel() {
        if(getViewModel() == null) {
            // The queued close runs after this method returns and reads getViewModel() at that
            // point.
            new Handler(getContext().getMainLooper())
                    .post(() -> getViewModel().close());

            return SessionHolder.getInstance().getContainer().editSearchFilterViewModel();
        } else {
            return getViewModel();
        }
    }

    @Override
    protected Task<Bundle> buildThemeTask() {
        // Builds on the base bundle; if the base task fails, this step is skipped and the failure
        // passes through.
        return super.buildThemeTask().onSuccessTask((Task<Bundle> t) -> {
            Bundle bundle = t.getResult();

            // The category lookup and the recent-location loading below start together and are
            // joined by whenAll.
            Task<PostCategory> bfCategory = getViewModel().getCategoryProvider().getCategoryById(getViewModel().getSearch().getCategoryID());

            Task<List<Location>> bfLocations = getViewModel().getLocationsRepository().loadRecentItems()
                    .onSuccessTask((Task<List<String>> task) -> {
                        // Recent items come back as location ids and are turned into Location
                        // objects through the location provider.
                        return Utilities.loadLocationsByIds(task.getResult(), getViewModel().getLocationProvider());
                    });

            // onSuccess runs only when both tasks succeed, so the getResult calls below never see
            // a faulted task; a failure of either makes the whole theme task fail.
            return Task.whenAll(Arrays.asList(bfCategory, bfLocations))
                    .onSuccess((Task<Void> task) -> {
                        PostCategory category = bfCategory.getResult();
                        List<Location> alertLocations = bfLocations.getResult();

                        Bundle categoryValue = new Bundle();
                        categoryValue.putString("id", category.getId());
                        categoryValue.putString("name", category.getName());

                        bundle.putBundle("category", categoryValue);

                        bundle.putString("displayName", getViewModel().getSearch().getDisplayName());
                        bundle.putBoolean("alertEnabled", getViewModel().getSearch().isAlertEnabled());
                        // When the search's alert locations are null, every recent location id is
                        // preselected; a non-null list, even an empty one, is passed as it is.
                        // With recent locations a and b, null gives [a, b] while a stored list [c]
                        // gives [c].
                        bundle.putStringArray("alertLocations", getViewModel().getSearch().getAlertLocations() == null ?
                                StreamSupport.stream(alertLocations)
                                        .map(l -> l.getId())
                                        .toArray(i -> new String[i]) : getViewModel().getSearch().getAlertLocations().toArray(new String[0]));

                        // Each recent location becomes a bundle holding its id and name, in load
                        // order.
                        bundle.putParcelableArray("locations", StreamSupport.stream(alertLocations)
                                .map(location-> {
                                    Bundle value = new Bundle();
                                    value.putString("id", location.getId());
                                    value.putString("name", location.getName());

                                    return value;
                                })
                                .toArray(i -> new Bundle[i]));

                        // A query filter that cannot be converted is logged and left out, and the
                        // rest of the bundle is still returned.
                        try {
                            bundle.putBundle("queryFilter",
                                    JsonBridge.toBundle(
                                            getViewModel().getSearch().getQueryFilter().getExtension().toJson()));
                        } catch(JSONException e) {
                            Log.e("FilterFragment", e.getLocalizedMessage());
                        }

                        return bundle;
                    });
        });
    }

    @Override
    protected void handleDismiss(JSONObject result) {
        try {
            // All four keys must be present; a result lacking any of them goes to the base
            // dismissal without touching the search.
            if (result.has("parameters") &&
                    result.has("displayName") &&
                    result.has("alertEnabled") &&
                    result.has("alertLocations")) {
                JSONArray parameters = result.getJSONArray("parameters");
                String displayName = result.getString("displayName");
                boolean alertEnabled = result.getBoolean("alertEnabled");
                JSONArray alertLocations = result.getJSONArray("alertLocations");

                List<NamedParameter> parameterList = new ArrayList<>();
                NamedParameter category = null;

                // Each parameter needs name, formattedValue and values, or the getter throws
                // JSONException.
                for (int i = 0; i < parameters.length(); i++) {
                    JSONObject parameter = parameters.getJSONObject(i);
                    String name = parameter.getString("name");
                    String formattedValue = parameter.getString("formattedValue");

                    List<String> values = new ArrayList<>();
                    JSONArray valuesJson = parameter.getJSONArray("values");
                    for (int j = 0; j < valuesJson.length(); j++) {
                        String value = valuesJson.getString(j);
                        values.add(value);
                    }

                    NamedParameter item = new NamedParameter(name, values, formattedValue);

                    // The category parameter is kept out of the query filter and becomes the
                    // search's category id instead; if several arrive, the last one wins. For
                    // parameters [category, x, y] the filter holds [x, y].
                    if (item.getName().equals(KnownFilterNames.category)) {
                        category = item;
                    } else {
                        parameterList.add(item);
                    }
                }



                // The search is updated before validation, so when validateConstraints reports
                // false the edited values stay on the search but the screen is not dismissed.
                getViewModel().getSearch().setQueryFilter(
                        new NamedFilter(parameterList));
                if (category != null) {
                    getViewModel().getSearch().setCategoryID(category.getValue());
                }
                getViewModel().getSearch().setDisplayName(displayName);
                getViewModel().getSearch().setAlertEnabled(alertEnabled);

                List<String> alertLocationList = new ArrayList<>();
                for (int i = 0; i < alertLocations.length(); i++) {
                    String locationId = alertLocations.getString(i);
                    alertLocationList.add(locationId);
                }
                getViewModel().getSearch().setAlertLocations(alertLocationList);

                // The continuation runs on the UI thread because it changes view model state and
                // dismisses the screen; a faulted validation skips it and the screen stays open.
                getViewModel().validateConstraints().onSuccess((task) -> {
                    boolean constraintsValid = task.getResult();
                    if (constraintsValid) {
                        getViewModel().setSaved(true);

                        super.handleDismiss(result);
                    }

                    return null;
                }, Task.UI_THREAD_EXECUTOR);

            } else {
                super.handleDismiss(result);
            }
        } catch (JSONException e) {
            // Parse errors are rethrown unchecked
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws a checked exception without declaring it: the cast to T is erased at runtime, so the
     * compiler treats it as unchecked. It never returns; the RuntimeException return type only
     * lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
