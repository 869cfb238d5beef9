/*
 * Looks up OtherPostItemsFragment's postItemsView and toolbar in the given root view and assigns
 * them. unbind clears both fields, and a second unbind is refused.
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

public class OtherPostItemsFragment_ViewBinding implements Unbinder {
  private OtherPostItemsFragment target;

  @UiThread
  public OtherPostItemsFragment_ViewBinding(OtherPostItemsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.postItemsView = Utils.findRequiredViewAsType(source, R.id.post_items_view, "field 'postItemsView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPostItemsFragment target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postItemsView = null;
    target.toolbar = null;
  }
}
