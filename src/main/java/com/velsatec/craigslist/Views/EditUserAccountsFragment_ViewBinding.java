/*
 * Butter Knife view binding for EditUserAccountsFragment: the constructor looks up the required
 * list and toolbar in the inflated view and stores them on the fragment, and unbind clears both.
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

public class EditUserAccountsFragment_ViewBinding implements Unbinder {
    private EditUserAccountsFragment target;

    @UiThread
    public EditUserAccountsFragment_ViewBinding(EditUserAccountsFragment target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or the view has another type, naming the field
        // in the message.
        target.itemsView =
                Utils.findRequiredViewAsType(source, R.id.items_view, "field 'itemsView'", RecyclerView.class);

        target.toolbar =
                Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper @Override public void unbind() {
        EditUserAccountsFragment target = this.target;

        // A cleared target means unbind already ran, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.itemsView = null;

        target.toolbar = null;
    }
}
