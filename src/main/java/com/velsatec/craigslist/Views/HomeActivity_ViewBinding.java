/*
 * Binds HomeActivity's four view fields to views in the inflated layout and clears them again. The
 * constructor looks each field up by resource id and throws if a view is missing or of the wrong
 * type. unbind nulls the same fields and may run only once; a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.locationsBtn = Utils.findRequiredViewAsType(source, R.id.choose_locations, "field 'locationsBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind reaches the exception
    // instead of touching the activity again.
    this.target = null;

    target.locationsBtn = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
