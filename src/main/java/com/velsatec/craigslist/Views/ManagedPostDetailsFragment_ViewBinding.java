/*
 * Connects the viewPager field of ManagedPostDetailsFragment to the post_details_view_pager view,
 * and clears it again on unbind.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class ManagedPostDetailsFragment_ViewBinding implements Unbinder {
  private ManagedPostDetailsFragment target;

  @UiThread
  public ManagedPostDetailsFragment_ViewBinding(ManagedPostDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a ViewPager, so a
    // broken layout fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.post_details_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagedPostDetailsFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
