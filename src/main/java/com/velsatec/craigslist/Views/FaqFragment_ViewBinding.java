/*
 * Butter Knife view binding for FaqFragment: the constructor fills the web view, contact button
 * and progress bar from the inflated view, and unbind clears all three.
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

public class FaqFragment_ViewBinding implements Unbinder {
    private FaqFragment target;

    @UiThread
    public FaqFragment_ViewBinding(FaqFragment target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or the view has another type, naming the field
        // in the message.
        target.webView =
                Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);

        target.contactBtn =
                Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'contactBtn'", Button.class);

        target.progressBar =
                Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper @Override public void unbind() {
        FaqFragment target = this.target;

        // A cleared target means unbind already ran, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.webView = null;

        target.contactBtn = null;

        target.progressBar = null;
    }
}
