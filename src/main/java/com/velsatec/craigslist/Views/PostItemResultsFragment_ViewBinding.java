/*
 * Copies the four views named by the fragment's @BindView fields from the inflated layout into
 * those fields, and clears them again on unbind.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

import eu.davidea.fastscroller.FastScroller;

public class PostItemResultsFragment_ViewBinding implements Unbinder {
  private PostItemResultsFragment target;

  @UiThread
  public PostItemResultsFragment_ViewBinding(PostItemResultsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.postItemsView = Utils.findRequiredViewAsType(source, R.id.post_items_view, "field 'postItemsView'", RecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", FastScroller.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.postItemsView = null;
    target.fastScroller = null;
    target.swipeRefreshLayout = null;
  }
}
