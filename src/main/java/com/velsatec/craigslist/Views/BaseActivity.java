/*
 * Base activity that resolves its screen view model and records the sequence of visited activities
 * for crash reports. A ScreenDelegate does the per-instance work. onCreate injects dependencies
 * and passes the saved state to the delegate before the framework's own onCreate.
 * onSaveInstanceState and onResume also hand off to the delegate. The view model comes from the
 * intent extra via the ScreenNavigator and falls back to the ScreenHolder's own screen.
 */
package com.velsatec.craigslist.Views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.CircularArray;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.Interfaces.ScreenNavigator;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

public class BaseActivity extends AppCompatActivity {
    /**
     * The anonymous subclass routes the delegate's view model lookup back to resolveViewModel, so
     * subclasses change the lookup by overriding that method.
     */
    private ScreenDelegate viewModelDelegate = new ScreenDelegate(this) {
        @Override
        @Nullable
        protected ScreenViewModelBase getViewModel() {
            return resolveViewModel();
        }
    };

    protected ScreenNavigator viewModelResolver;

    public ScreenNavigator getViewModelResolver() {
        return viewModelResolver;
    }

    /**
     * Shared by all activities in the process; it starts with capacity 25, and one name is
     * appended on each trackActivity call with a non-null activity.
     */
    private static CircularArray<String> activityPath = new CircularArray<>(25);
    public static Activity currentActivity = null;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Stores the activity as current, appends its simple class name and rebuilds a comma-joined
     * string of the whole path. For example, tracking BaseActivity and then AccountPostsActivity
     * yields "BaseActivity,AccountPostsActivity". A null activity clears the current reference and
     * leaves the path untouched.
     */
    public static void trackActivity(Activity activity) {
        currentActivity = activity;
        if (activity != null) {
            String activityName = activity.getClass().getSimpleName();
            activityPath.addLast(activityName);

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < activityPath.size(); ++i) {
                if (builder.length() > 0) {
                    builder.append(',');
                }

                builder.append(activityPath.get(i));
            }

            // Overwrites the same Crashlytics key each time, so a crash report carries the most
            // recent full path.
            Crashlytics.setString("activity_visit_path", builder.toString());

        }
    }

    public ScreenDelegate getViewModelDelegate() {
        return viewModelDelegate;
    }

    protected ScreenViewModelBase resolveViewModel() {
        // The intent extra takes precedence; the cast throws if the extra is not a
        // ScreenViewModelBase.
        ScreenViewModelBase screen = (ScreenViewModelBase) this.getViewModelResolver().getIntentExtra(this.getIntent());

        if (screen == null && this instanceof ScreenHolder) {
            screen = ((ScreenHolder) this).getScreen();
        }

        return screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SessionHolder.getInstance().getContainer().inject(this);

        // Runs before super.onCreate, so the view model is ready when the framework restores
        // fragments that may look it up through this activity.
        getViewModelDelegate().initViewModel(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so the delegate adds its entries to a bundle the framework has
        // already filled.
        getViewModelDelegate().saveViewModelState(outState);
    }

    @Override
    protected void onResume() {
        getViewModelDelegate().trackActivity();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only a real finish, not a configuration change, resolves the screen's completion source,
        // and it does so with a null result.
        if (this.isFinishing() && this instanceof ScreenHolder) {
            ((ScreenHolder) this).getScreen().getCompletionSource().setResult(null);
        }

        super.onDestroy();
    }
}
