/*
 * Base fragment that attaches a screen view model before the fragment is created. When the
 * fragment owns that model, it saves and restores the model's state through a bundle. onCreate
 * reads the ownership flag from the arguments and sets the screen on ScreenHolder fragments. It
 * then restores Stateful state from the saved bundle or from the launch arguments.
 * onSaveInstanceState writes the state back under the same key, so the two methods must keep that
 * key in step.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Interfaces.Stateful;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import java.util.HashMap;

public class BaseFragment extends Fragment {

    boolean viewModelOwner;
    public boolean isViewModelOwner() { return viewModelOwner; }
    public void setViewModelOwner(boolean value) { viewModelOwner = value; }

    public BaseFragment() {
        this.viewModelOwner = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Ownership defaults to false and becomes true only through this argument; fragments that
        // do not own the model never save or restore its state.
        if (this.getArguments() != null && this.getArguments().containsKey("BaseFragment.IsViewModelOwner")) {
            this.setViewModelOwner(this.getArguments().getBoolean("BaseFragment.IsViewModelOwner"));
        }

        if (this instanceof ScreenHolder) {
            ScreenHolder holder = (ScreenHolder) this;
            // resolveViewModel prefers a screen already set on this fragment, so a retained
            // fragment keeps its model; otherwise the activity's screen is used.
            holder.setScreen(resolveViewModel());

            Utilities.debugAssert(holder.getScreen() != null);

            if (holder.getScreen() instanceof Stateful && this.isViewModelOwner()) {
                Stateful stateful = (Stateful) holder.getScreen();
                // Saved state wins over arguments: after recreation, the bundle holds the latest
                // saveState output, while the arguments hold the state supplied at launch.
                if (savedInstanceState != null) {
                    stateful.initWithState((HashMap<String, Object>) savedInstanceState.getSerializable("com.velsatec.cplus.navigationService.args.viewModelState"));
                }
                else if (this.getArguments().containsKey("com.velsatec.cplus.navigationService.args.viewModelState")) {
                    stateful.initWithState((HashMap<String, Object>) this.getArguments().getSerializable("com.velsatec.cplus.navigationService.args.viewModelState"));
                }
            }
        }

        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the fragment and its view model field across configuration
        // changes, and onCreate is not called again for the retained instance.
        this.setRetainInstance(true);
    }

    @Nullable
    protected ScreenViewModelBase resolveViewModel() {

        ScreenViewModelBase screen = null;

        if (this instanceof ScreenHolder) {
            screen = ((ScreenHolder) this).getScreen();

            // Falls back to the host activity only when that activity is a ScreenHolder; otherwise
            // null is returned.
            if (screen == null && this.getActivity() instanceof ScreenHolder) {
                screen = ((ScreenHolder) this.getActivity()).getScreen();
            }
        }

        return screen;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (this instanceof ScreenHolder) {
            ScreenHolder holder = (ScreenHolder) this;
            if ( this.isViewModelOwner() && holder.getScreen() instanceof Stateful) {
                Stateful stateful = (Stateful) holder.getScreen();
                // The model fills a fresh map, which is stored as a Serializable, so every value
                // put into it must be serializable for the bundle to be written.
                HashMap<String, Object> state = new HashMap<>();
                stateful.saveState(state);
                outState.putSerializable("com.velsatec.cplus.navigationService.args.viewModelState", state);
            }
        }

        super.onSaveInstanceState(outState);
    }
}
