/*
 * Runs the React Native "LoginView" component in its own activity and passes it fixed theme
 * colors. It finishes itself when a dismiss broadcast arrives while it is in the foreground. The
 * receiver is registered in onResume and unregistered in onPause, so broadcasts sent while the
 * activity is paused are not seen.
 */
package com.velsatec.craigslist.Views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class ReactNativeActivity extends ReactActivity {

    /**
     * Finishes the activity it was built with on any broadcast it receives; the intent's content
     * is ignored.
     */
    private class DismissReceiver extends BroadcastReceiver {

        ReactActivity activity;

        public DismissReceiver(ReactActivity activity) { this.activity = activity; }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.activity.finish();
        }
    }

    /**
     * One receiver per activity, created with the instance, so register and unregister act on the
     * same object.
     */
    private DismissReceiver receiver = new DismissReceiver(this);

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "LoginView";
    }

    /**
     * Returns the instance of the {@link ReactActivityDelegate}, which passes the theme colors
     * to the component as launch options.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {

        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            @Nullable
            protected Bundle getLaunchOptions() {
                // Each color is masked to its low 24 bits and written as #RRGGBB; for example
                // Color.BLUE, 0xFF0000FF, becomes "#0000FF" and Color.YELLOW becomes "#FFFF00".
                Bundle themeOptions = new Bundle();

                themeOptions.putString("defaultTintColor", String.format("#%06X", (0xFFFFFF & Color.BLUE)));
                themeOptions.putString("defaultBarTintColor", String.format("#%06X", (0xFFFFFF & Color.BLUE)));

                themeOptions.putString("toolbarTintColor", String.format("#%06X", (0xFFFFFF & Color.WHITE)));
                themeOptions.putString("toolbarBarTintColor", String.format("#%06X", (0xFFFFFF & Color.YELLOW)));

                themeOptions.putString("navigationBarTintColor", String.format("#%06X", (0xFFFFFF & Color.WHITE)));
                themeOptions.putString("navigationBarBarTintColor", String.format("#%06X", (0xFFFFFF & Color.GREEN)));
                themeOptions.putString("navigationBarTitleTextColor", String.format("#%06X", (0xFFFFFF & Color.WHITE)));

                // The component receives the colors nested under a single "theme" prop, not as
                // top-level props.
                Bundle componentProps = new Bundle();
                componentProps.putBundle("theme", themeOptions);

                return componentProps;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only broadcasts with exactly this action finish the activity.
        IntentFilter intentFilter = new IntentFilter("com.velsatec.cplus.dismiss.LoginView");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Balances the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }
}
