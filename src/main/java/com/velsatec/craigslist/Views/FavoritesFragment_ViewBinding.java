/*
 * Implements the ButterKnife Unbinder for FavoritesFragment: the constructor finds the required
 * RecyclerView by id in the inflated view and writes it into the fragment's package-visible field.
 * unbind clears both that field and the link to the fragment.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    @UiThread
    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        this.target = target;

        target.postItemsView = Utils.findRequiredViewAsType(source, R.id.post_items_view, "field 'postItemsView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoritesFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.postItemsView = null;
    }
}
