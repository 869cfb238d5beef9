/*
 * Assigns SavedSearchesFragment's itemsView to the RecyclerView with id items_view under the given
 * root, throwing if the view is missing or not a RecyclerView, and nulls the field again on
 * unbind.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class SavedSearchesFragment_ViewBinding implements Unbinder {
  private SavedSearchesFragment target;

  @UiThread
  public SavedSearchesFragment_ViewBinding(SavedSearchesFragment target, View source) {
    this.target = target;

    target.itemsView = Utils.findRequiredViewAsType(source, R.id.items_view, "field 'itemsView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedSearchesFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsView = null;
  }
}
