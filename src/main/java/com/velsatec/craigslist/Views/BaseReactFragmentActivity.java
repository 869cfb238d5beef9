package com.velsatec.craigslist.Views;

import android.support.v7.app.AppCompatActivity;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;

/**
 * An AppCompatActivity whose screens hold React Native fragments: it passes its lifecycle to the
 * application's React instance.
 */
public abstract class BaseReactFragmentActivity extends AppCompatActivity {

    protected ScreenNavigator viewModelResolver;

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
