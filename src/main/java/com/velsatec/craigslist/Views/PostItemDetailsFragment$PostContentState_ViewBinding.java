/*
 * Fills the four view fields of a PostContentState from a page view by looking each one up by id
 * and checking its type, and clears them again on unbind. One instance serves one target, and
 * unbind can succeed only once.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.velsatec.craigslist.R;

public class PostItemDetailsFragment$PostContentState_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings were already
   * released.
   */
  private PostItemDetailsFragment.PostContentState target;

  @UiThread
  public PostItemDetailsFragment$PostContentState_ViewBinding(PostItemDetailsFragment.PostContentState target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a different view type, and the quoted
    // field name goes into that error message, so a broken layout fails at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.post_item_map, "field 'mapView'", MapView.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewContainer'", FrameLayout.class);
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.post_image_slider, "field 'imageViewPager'", ViewPager.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.post_thumbnail_view, "field 'thumbnailView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostItemDetailsFragment.PostContentState target = this.target;
    // A second unbind on the same instance fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.webViewContainer = null;
    target.imageViewPager = null;
    target.thumbnailView = null;
  }
}
