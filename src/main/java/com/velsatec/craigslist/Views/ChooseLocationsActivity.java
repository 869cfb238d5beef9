/*
 * Runs the location chooser as a React screen. The current locations travel to the React side as a
 * string array in the launch options. A dismiss broadcast that carries a locations array writes it
 * back to the view model and marks it saved before the activity finishes.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.ViewModels.ChooseLocationsViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLocationsActivity extends BaseReactActivity implements ScreenHolder
{
    @Override
    public ScreenViewModelBase getScreen() { return getViewModel(); }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((ChooseLocationsViewModel)viewModel);
    }

    ChooseLocationsViewModel viewModel;

    public ChooseLocationsViewModel getViewModel() { return viewModel; }

    public void setViewModel(ChooseLocationsViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here this has the subclass as its static type, so the container's overload for this
        // class is chosen if there is one. The base onCreate then injects again with its own type.
        SessionHolder.getInstance().getContainer().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Bundle buildThemeOptions() {
        Bundle themeOptions = super.buildThemeOptions();
        // Requires the view model to be set when the delegate asks for launch options. An empty
        // location list gives an empty array.
        themeOptions.putStringArray("locations", getViewModel().getLocations().toArray(new String[getViewModel().getLocations().size()]));
        return themeOptions;
    }

    @Override
    protected void handleDismiss(JSONObject parameters) throws JSONException {
        // Without a locations key the model is left as it was and the activity just finishes. For
        // example, {"locations":["a","b"]} yields [a, b] in order, and an empty array still marks
        // the model saved with an empty list.
        if (parameters.has("locations")){
            JSONArray locations = parameters.getJSONArray("locations");
            List<String> locationList = new ArrayList<>();
            for (int i = 0; i != locations.length(); i++){
                locationList.add(locations.getString(i));
            }

            getViewModel().setSaved(true);
            getViewModel().setLocations(locationList);
        }
        super.handleDismiss(parameters);
    }
}
