/*
 * Connects the fragment's list and toolbar fields to views in an inflated layout, and clears them
 * again on unbind.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class ChooseNearbyLocationsFragment_ViewBinding implements Unbinder
{
    private ChooseNearbyLocationsFragment target;

    @UiThread
    public ChooseNearbyLocationsFragment_ViewBinding(ChooseNearbyLocationsFragment target, View source)
    {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field, when the id is missing from
        // the layout.
        target.itemsView = Utils.findRequiredViewAsType(source, R.id.items_view, "field 'itemsView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        ChooseNearbyLocationsFragment _target = target;
        // The target field doubles as the bound flag: a second unbind finds it already null and
        // throws.
        if (_target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        _target.itemsView = null;
        _target.toolbar = null;
    }
}
