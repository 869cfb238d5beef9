/*
 * Connects the fragment's neighborhoods list field to the view in an inflated layout, and clears
 * it on unbind.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class ChooseNeighborhoodsFragment_ViewBinding implements Unbinder
{
    private ChooseNeighborhoodsFragment target;

    @UiThread
    public ChooseNeighborhoodsFragment_ViewBinding(ChooseNeighborhoodsFragment target, View source)
    {
        this.target = target;

        // Throws IllegalStateException if the layout has no view with this id.
        target.neighborhoodsView = Utils.findRequiredViewAsType(source, R.id.neighborhoods_view, "field 'neighborhoodsView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        ChooseNeighborhoodsFragment _target = target;
        // A null target means unbind has already run, so a repeat call throws instead of clearing
        // twice.
        if (_target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        _target.neighborhoodsView = null;
    }
}
