/*
 * Binds SetupLocationsFragment's RecyclerView field to the items_view view of the inflated layout
 * and clears it on unbind. The lookup throws if that view is missing or is not a RecyclerView, and
 * a second unbind throws because the target is already cleared.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetupLocationsFragment_ViewBinding implements Unbinder {
    private SetupLocationsFragment target;

    @UiThread
    public SetupLocationsFragment_ViewBinding(SetupLocationsFragment target, View source) {
        this.target = target;

        target.itemsView = Utils.findRequiredViewAsType(source, com.velsatec.craigslist.R.id.items_view, "field 'itemsView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetupLocationsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.itemsView = null;
        }
    }
}
