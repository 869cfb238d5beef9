/*
 * Shows a React Native view inside a support fragment. onAttach creates the root view and takes
 * the React instance manager from the application's React host, and onCreateView returns that
 * view. onActivityCreated starts the React application on the UI thread once the theme task
 * completes, using a component name derived from the class name. While resumed, a receiver on the
 * host activity waits for a dismiss action built from the same name and routes its JSON to
 * handleDismiss. That method closes the screen, or else the dialog fragment tagged dialog, and
 * onDestroy unmounts the application.
 */
package com.velsatec.craigslist.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.MainApplication;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReactFragment extends BaseFragment
{
    private ReactRootView rootView;

    public ReactRootView getRootView()
    {
        return rootView;
    }

    public void setRootView(ReactRootView rootView)
    {
        this.rootView = rootView;
    }

    private ReactInstanceManager instanceManager;

    public ReactInstanceManager getInstanceManager() { return instanceManager; }

    public void setInstanceManager(ReactInstanceManager instanceManager) { this.instanceManager = instanceManager; }

    /**
     * Set by the root view's event listener. Once it is true, onActivityCreated no longer starts
     * the React application for this fragment.
     */
    private boolean closedByEvent = false;

    public boolean isClosedByEvent()
    {
        return closedByEvent;
    }

    public void setClosedByEvent(boolean closedByEvent)
    {
        this.closedByEvent = closedByEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return createRootView(inflater, container, savedInstanceState);
    }

    protected String getViewName()
    {
        // ChooseCategoryFragment would give ChooseCategoryView. Subclasses may override this, and
        // the dismiss action built in onResume follows the override.
        String viewName = this.getClass().getSimpleName().replaceAll("(.*)Fragment$", "$1View");
        return viewName;
    }

    /**
     * Returns a task that has already completed. Overrides can return one that finishes later,
     * because the caller waits on it with onSuccess.
     */
    protected Task<Bundle> buildThemeTask()
    {
        int accentColor = Utilities.getColor(R.color.colorAccent);
        int primaryColor = Utilities.getColor(R.color.colorPrimary);
        int primaryTextColor = Utilities.getColor(R.color.md_white_1000);
        int secondaryTextColor = Utilities.getColor(R.color.md_white_1000);

        Bundle themeOptions = new Bundle();
        themeOptions.putString("defaultTintColor", String.format("#%06X", 0xFFFFFF & accentColor));
        themeOptions.putString("defaultBarTintColor", String.format("#%06X", 0xFFFFFF & primaryColor));
        themeOptions.putString("toolbarTintColor", String.format("#%06X", 0xFFFFFF & primaryTextColor));
        themeOptions.putString("toolbarBarTintColor", String.format("#%06X", 0xFFFFFF & primaryColor));
        themeOptions.putString("navigationBarTintColor", String.format("#%06X", 0xFFFFFF & primaryTextColor));
        themeOptions.putString("navigationBarBarTintColor", String.format("#%06X", 0xFFFFFF & primaryColor));
        themeOptions.putString("navigationBarTitleTextColor", String.format("#%06X", 0xFFFFFF & secondaryTextColor));

        Bundle bundle = new Bundle();
        bundle.putBundle("theme", themeOptions);

        return Task.forResult(bundle);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The root view is made at attach time so that it exists before onCreateView hands it out.
        setRootView(new ReactRootView(context));

        // The cast requires the application object to be a MainApplication.
        setInstanceManager(((MainApplication)getActivity().getApplication()).getReactNativeHost().getReactInstanceManager());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Listen for dismiss broadcasts addressed to this screen's view
        String actionString = getClass().getCanonicalName().replaceAll("(.*)\\.craigslist.Views\\.(.*)Fragment$",
                "$1.cplus.dismiss." + getViewName());
        // Only the package prefix is rewritten and the class part is dropped; the view name is
        // appended whole. As a result, CredentialPickerFragment listens for an action ending in
        // cplus.dismiss.LoginView, while a class outside the matched package keeps its full name
        // as the action.
        IntentFilter filter = new IntentFilter(actionString);
        // Registered on the activity, so onPause must unregister on that same activity.
        getActivity().registerReceiver(dismissReceiver, filter);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getActivity().unregisterReceiver(dismissReceiver);
    }

    public ReactRootView createRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // Runs the inherited onCreate with the saved state, then returns the root view created in
        // onAttach.
        super.onCreate(savedInstanceState);
        return getRootView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The root view is null after an earlier destroy, so a repeat call does nothing.
        if (getRootView() != null)
        {
            getRootView().unmountReactApplication();
            setRootView(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (!isClosedByEvent())
        {
            // The listener only sets the flag when the root view reports its event.
            getRootView().setEventListener(view -> setClosedByEvent(true));

            // onSuccess skips the start if the theme task failed or was cancelled.
            // UI_THREAD_EXECUTOR runs the start on the main thread, whichever thread completes the
            // task.
            buildThemeTask().onSuccess((task) -> {
                getRootView().startReactApplication(getInstanceManager(),
                        getViewName(),
                        task.getResult());
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private class FragmentDismissReceiver extends BroadcastReceiver
    {
        public FragmentDismissReceiver() { super(); }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            JSONObject jsonParams;
            try
            {
                jsonParams = new JSONObject(intent.getStringExtra("json"));
                handleDismiss(jsonParams);
            }
            catch (JSONException e)
            {
                Log.e("DismissIntentReceiver", e.getLocalizedMessage());
            }
        }
    }

    private FragmentDismissReceiver dismissReceiver = new FragmentDismissReceiver();

    protected void handleDismiss(JSONObject parameters)
    {
        // A ScreenHolder closes its own view model; any other fragment dismisses the dialog
        // fragment tagged dialog, if one is present. The cast throws if a fragment with that tag
        // is not a DialogFragment.
        if (this instanceof ScreenHolder) {
            ScreenViewModelBase screen = ((ScreenHolder) this).getScreen();
            screen.close();
        }
        else {
            DialogFragment dialog_fragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (dialog_fragment != null) {
                dialog_fragment.dismiss();
            }
        }
    }
}
