/*
 * Binds SettingsFragment's five view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind. The constructor looks up each view as a required view of the
 * expected type. unbind nulls every field and the target, so it can run only once.
 */
package com.velsatec.craigslist.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes findRequiredViewAsType throw with the
        // field description in its message.
        target.showPersonals = Utils.findRequiredViewAsType(source, com.velsatec.craigslist.R.id.show_personals, "field 'showPersonals'", ToggleButton.class);
        target.postItemResultsPageSizeNumber = Utils.findRequiredViewAsType(source, com.velsatec.craigslist.R.id.post_item_results_page_size_number, "field 'postItemResultsPageSizeNumber'", TextView.class);
        target.postItemResultsPageSize = Utils.findRequiredViewAsType(source, com.velsatec.craigslist.R.id.post_item_results_page_size, "field 'postItemResultsPageSize'", SeekBar.class);
        target.showHiddenItems = Utils.findRequiredViewAsType(source, com.velsatec.craigslist.R.id.show_hidden_items, "field 'showHiddenItems'", ToggleButton.class);
        target.deleteExpiredFavorites = Utils.findRequiredViewAsType(source, com.velsatec.craigslist.R.id.delete_expired_favorites, "field 'deleteExpiredFavorites'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.showPersonals = null;
            target.postItemResultsPageSizeNumber = null;
            target.postItemResultsPageSize = null;
            target.showHiddenItems = null;
            target.deleteExpiredFavorites = null;
        }
    }
}
