/*
 * Binds the details fragment's view pager field from its root view by id and clears it on unbind.
 * A missing or mistyped view fails at bind time, and each instance can be unbound only once.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class PostItemDetailsFragment_ViewBinding implements Unbinder {
  private PostItemDetailsFragment target;

  @UiThread
  public PostItemDetailsFragment_ViewBinding(PostItemDetailsFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.post_details_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemDetailsFragment target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
