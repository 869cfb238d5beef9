/*
 * Binds the frontView and realView fields of a PostItemCell.ItemViewHolder to views found by id in
 * source. unbind clears both fields and the held target.
 */
package com.velsatec.craigslist.Views.Items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class PostItemCell$ItemViewHolder_ViewBinding implements Unbinder {
  private PostItemCell.ItemViewHolder target;

  @UiThread
  public PostItemCell$ItemViewHolder_ViewBinding(PostItemCell.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is missing, so
    // every layout bound to this holder needs both ids.
    target.frontView = Utils.findRequiredView(source, R.id.front_view, "field 'frontView'");
    target.realView = Utils.findRequiredView(source, R.id.real_view, "field 'realView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemCell.ItemViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frontView = null;
    target.realView = null;
  }
}
