/*
 * Connects AccountPostsFragment's RecyclerView, Toolbar and SwipeRefreshLayout fields to views
 * found by id, and clears them again. The constructor requires each id to exist with the expected
 * type and throws otherwise. unbind may run once; it sets the three fields to null so the fragment
 * no longer holds the old view tree.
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

public class AccountPostsFragment_ViewBinding implements Unbinder {
  private AccountPostsFragment target;

  @UiThread
  public AccountPostsFragment_ViewBinding(AccountPostsFragment target, View source) {
    this.target = target;

    target.postItemsView = Utils.findRequiredViewAsType(source, R.id.post_items_view, "field 'postItemsView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPostsFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postItemsView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
