/*
 * Connects RecaptchaInterceptorFragment's webView, closeBtn and progressBar fields to the views
 * with matching ids under a root view, and clears them again on unbind. ButterKnife.bind in the
 * fragment creates this binding, and each lookup throws if its view is missing or of another type.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsatec.craigslist.R;

public class RecaptchaInterceptorFragment_ViewBinding implements Unbinder {
  private RecaptchaInterceptorFragment target;

  @UiThread
  public RecaptchaInterceptorFragment_ViewBinding(RecaptchaInterceptorFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecaptchaInterceptorFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeBtn = null;
    target.progressBar = null;
  }
}
