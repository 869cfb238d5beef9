/*
 * Butter Knife view binding for EditLocationsFragment: the constructor looks up the required
 * RecyclerView in the inflated view and stores it on the fragment, and unbind clears it again.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class EditLocationsFragment_ViewBinding implements Unbinder {

    private EditLocationsFragment target;

    @UiThread
    public EditLocationsFragment_ViewBinding(EditLocationsFragment target, View source) {
        this.target = target;

        // The lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.locationsView =
                Utils.findRequiredViewAsType(source, R.id.locations_view, "field 'locationsView'", RecyclerView.class);
    }

    @CallSuper @Override public void unbind() {
        EditLocationsFragment target = this.target;

        // A cleared target means unbind already ran, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.locationsView = null;
    }
}
