/*
 * Observable base whose four lifecycle hooks do nothing, so subclasses override only the hooks
 * they need.
 */
package com.velsatec.craigslist.ViewModels;

import android.databinding.BaseObservable;

public class LifecycleViewModel extends BaseObservable {
    public void onInitialize() {

    }

    public void onActivate() {

    }

    public void onDeactivate() {

    }

    public void onDestroy() {

    }
}
