package com.velsatec.craigslist.Views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.HashMap;

/**
 * Screen management delegate.
 */
public class ScreenDelegate {

    private Activity activity;

    /**
     * Activity currently managed.
     * @return Activity managed instance.
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Set the activity currently managed.
     * @param activity Activity managed instance.
     */
    public void setActivity(Activity activity) { this.activity = activity; }

    /**
     * Create and setup screen delegate manager.
     * @param activity Activity to manage.
     */
    public ScreenDelegate (Activity activity) {
        this.setActivity(activity);
    }

    /**
     * Initialize screen view model.
     * @param savedInstanceState Saved state, or null.
     */
    public void initViewModel(Bundle savedInstanceState) {
        // Activities that are not a ScreenHolder are left untouched, both here and when state is
        // saved.
        if (this.getActivity() instanceof ScreenHolder)
        {
            ScreenHolder screenHolder = (ScreenHolder)this.getActivity();
            // getViewModel() returns null unless a subclass overrides it, so a plain
            // ScreenDelegate gives the holder no screen.
            screenHolder.setScreen(this.getViewModel());

            Utilities.debugAssert(screenHolder.getScreen() != null);
            if (screenHolder.getScreen() instanceof Stateful) {
                Stateful stateful = (Stateful) screenHolder.getScreen();
                // Saved instance state wins over the launch intent, and with neither the screen
                // keeps its initial state. saveViewModelState writes a HashMap under this same
                // key, so the cast holds on a round trip.
                if (savedInstanceState != null) {
                    stateful.initWithState((HashMap<String, Object>) savedInstanceState.getSerializable("com.velsatec.cplus.navigationService.args.viewModelState"));
                } else if (getActivity().getIntent().hasExtra("com.velsatec.cplus.navigationService.args.viewModelState")) {
                    stateful.initWithState((HashMap<String, Object>) this.getActivity().getIntent().getSerializableExtra("com.velsatec.cplus.navigationService.args.viewModelState"));
                }
            }
            // The activity is looked up when the close action runs, not when it is set, so it
            // finishes whichever activity is managed at that moment.
            screenHolder.getScreen().setCloseAction(() -> {
                getActivity().finish();
            });
        }
    }

    /**
     * Screen view model supplied by subclasses.
     * @return Screen view model, null by default.
     */
    @Nullable
    protected ScreenViewModelBase getViewModel() { return null; }

    /**
     * Save view model state.
     * @param outState Output state.
     */
    public void saveViewModelState(Bundle outState) {
        if (this.getActivity() instanceof ScreenHolder)
        {
            ScreenHolder screenHolder = (ScreenHolder)this.getActivity();
            if (screenHolder.getScreen() instanceof Stateful)
            {
                Stateful stateful = (Stateful)screenHolder.getScreen();
                // A fresh map is used on every save. Only a HashMap is stored, so the cast in
                // initViewModel succeeds.
                HashMap<String, Object> state = new HashMap<>();
                stateful.saveState(state);
                outState.putSerializable("com.velsatec.cplus.navigationService.args.viewModelState", state);
            }
        }
    }

    /**
     * Hands the managed activity to {@link BaseActivity}.
     */
    public void trackActivity() {
        BaseActivity.trackActivity(getActivity());
    }
}
