package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

/**
 * An AppCompatActivity whose screens hold React Native fragments: it passes its lifecycle to the
 * application's React instance.
 */
public abstract class BaseReactFragmentActivity extends AppCompatActivity {

    protected ScreenNavigator viewModelResolver;

    /**
     * The screen is the one navigated to (intent extra), else the activity's own; its state comes from
     * the saved instance or the launch intent, as in BaseActivity.
     */
    private final ScreenDelegate viewModelSource = new ScreenDelegate(this) {
        @Override
        protected ScreenViewModelBase getViewModel() {
            ScreenViewModelBase screen = (ScreenViewModelBase) viewModelResolver.getIntentExtra(getIntent());
            return screen == null && getActivity() instanceof ScreenHolder ? ((ScreenHolder) getActivity()).getScreen() : screen;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        viewModelSource.initViewModel(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModelSource.saveViewModelState(outState);
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.trackActivity(this);
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy(this);
    }
}
