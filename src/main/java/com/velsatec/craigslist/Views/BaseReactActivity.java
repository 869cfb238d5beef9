/*
 * Hosts a React Native screen inside a fragment activity and ties it to a screen view model.
 * onCreate injects dependencies and sets up the view model through a ScreenDelegate, whose lookup
 * calls resolveViewModel. That lookup prefers the intent extra read by the navigator and falls
 * back to the activity's own screen when it is a ScreenHolder. The React component name comes from
 * the class name, and the launch options carry theme colours. While resumed, a receiver waits for
 * a dismiss broadcast aimed at this screen and calls handleDismiss, which subclasses override;
 * finishing a ScreenHolder completes its screen with a null result.
 */
package com.velsatec.craigslist.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactFragmentActivity;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.Interfaces.EventBus;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReactActivity extends ReactFragmentActivity
{
    protected EventBus eventBus;

    public EventBus getEventBus()
    {
        return eventBus;
    }

    protected ScreenNavigator viewModelResolver;

    public ScreenNavigator getViewModelResolver() { return viewModelResolver; }

    /**
     * Created during construction with this activity. Its view model lookup defers to
     * resolveViewModel, so subclasses can change where the model comes from by overriding that
     * method.
     */
    private ScreenDelegate viewModelSource = new ScreenDelegate(this)
    {
        @Nullable
        @Override
        protected ScreenViewModelBase getViewModel()
        {
            return resolveViewModel();
        }
    };

    public ScreenDelegate getViewModelSource() { return viewModelSource; }

    @Override
    protected String getMainComponentName()
    {
        // Strips a trailing Activity and appends View, so ChooseLocationsActivity gives
        // ChooseLocationsView. A name without that suffix is returned unchanged.
        String viewName = this.getClass().getSimpleName().replaceAll("(.*)Activity$","$1View");
        return viewName;
    }

    protected Bundle buildThemeOptions()
    {
        int accentColor = Utilities.getColor(R.color.colorAccent);
        int primaryColor = Utilities.getColor(R.color.colorPrimary);
        int primaryTextColor = Utilities.getColor(R.color.md_white_1000);
        int secondaryTextColor = Utilities.getColor(R.color.md_white_1000);

        Bundle themeOptions = new Bundle();
        // Masking with 0xFFFFFF drops the alpha byte so each colour becomes six upper-case hex
        // digits; for example 0xFF3F51B5 becomes #3F51B5.
        themeOptions.putString("defaultTintColor", String.format("#%06X", 0xFFFFFF & accentColor));
        themeOptions.putString("defaultBarTintColor", String.format("#%06X", 0xFFFFFF & primaryColor));
        themeOptions.putString("toolbarTintColor", String.format("#%06X", 0xFFFFFF & primaryTextColor));
        themeOptions.putString("toolbarBarTintColor", String.format("#%06X", 0xFFFFFF & primaryColor));
        themeOptions.putString("navigationBarTintColor", String.format("#%06X", 0xFFFFFF & primaryTextColor));
        themeOptions.putString("navigationBarBarTintColor", String.format("#%06X", 0xFFFFFF & primaryColor));
        themeOptions.putString("navigationBarTitleTextColor", String.format("#%06X", 0xFFFFFF & secondaryTextColor));

        // The colours sit under a nested theme bundle, which leaves subclasses free to add their
        // own top-level keys to the returned bundle.
        Bundle bundle = new Bundle();
        bundle.putBundle("theme", themeOptions);

        return bundle;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate()
    {
        // The delegate is built with the derived component name and supplies the theme bundle as
        // its launch options.
        return new ReactActivityDelegate(this, getMainComponentName())
        {
            @Nullable
            @Override
            protected Bundle getLaunchOptions()
            {
                return buildThemeOptions();
            }
        };
    }

    protected ScreenViewModelBase resolveViewModel()
    {
        // The cast throws ClassCastException if the extra is not a screen view model. A null
        // result falls through to the ScreenHolder check below.
        ScreenViewModelBase result = (ScreenViewModelBase)getViewModelResolver().getIntentExtra(getIntent());

        if (result == null)
        {
            if (this instanceof ScreenHolder)
            {
                result = ((ScreenHolder) this).getScreen();
            }
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injection and view model setup come before super.onCreate, which starts the React
        // delegate and asks for launch options. ChooseLocationsActivity reads its view model
        // there, so the model must already be in place.
        SessionHolder.getInstance().getContainer().inject(this);
        getViewModelSource().initViewModel(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The view model state goes into the same bundle that initViewModel receives in onCreate
        // when the activity is recreated.
        getViewModelSource().saveViewModelState(outState);
    }

    @Override
    protected void onResume()
    {
        getViewModelSource().trackActivity();
        super.onResume();

        // Listen for dismiss broadcasts addressed to this screen's view
        String actionString = getClass().getCanonicalName().replaceAll("(.*)\\.craigslist.Views\\.(.*)Activity$",
                "$1.cplus.dismiss.$2View");
        // Registering here and unregistering in onPause pairs the two calls, so dismiss broadcasts
        // are received only while the activity is resumed.
        IntentFilter filter = new IntentFilter(actionString);
        registerReceiver(dismissReceiver, filter);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterReceiver(dismissReceiver);
    }

    @Override
    protected void onDestroy()
    {
        // Only a real finish completes the screen; a destroy caused by a configuration change
        // leaves it open. The completion carries null rather than a value.
        if (isFinishing() && (this instanceof ScreenHolder))
        {
            ScreenViewModelBase screen = ((ScreenHolder) this).getScreen();
            screen.getCompletionSource().setResult(null);
        }

        super.onDestroy();
    }

    private class ActivityDismissReceiver extends BroadcastReceiver
    {
        public ActivityDismissReceiver()
        {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            JSONObject jsonParams;
            try
            {
                // The broadcast carries its parameters as a JSON string in the json extra. A parse
                // error, or a JSONException thrown by handleDismiss, is logged, and the screen
                // stays open.
                jsonParams = new JSONObject(intent.getStringExtra("json"));
                handleDismiss(jsonParams);
            }
            catch (JSONException e)
            {
                Log.e("DismissIntentReceiver", e.getLocalizedMessage());
            }
        }
    }

    private ActivityDismissReceiver dismissReceiver = new ActivityDismissReceiver();

    /**
     * The default dismissal just finishes the activity. Overrides read the parameters first and
     * then call this method to close.
     */
    protected void handleDismiss(JSONObject parameters) throws JSONException
    {
        finish();
    }
}
