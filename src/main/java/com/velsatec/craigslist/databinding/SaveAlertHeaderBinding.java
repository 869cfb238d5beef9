/*
 * Keeps a two-button header in step with a PostItemResultsViewModel. Setters and change callbacks
 * OR bits into dirtyFlags under the object's lock, and executeBindings() later takes and clears
 * those bits and updates only the views they cover. The add-alert button is shown only while
 * isSearchAlertEnabled() returns true. Both buttons send clicks through indexed listeners into
 * _internalCallbackOnClick(int, View), which forwards them to whatever model is current.
 * bind(View, DataBindingComponent) rejects a view whose tag does not name this layout, and the
 * constructor ends with invalidateAll() so the first pass sets every view.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;

/**
 * Binds a header with a save-search button and an add-alert button whose visibility follows the
 * view model. Dirty bits: 1 = view model replaced or changed, 2 = full rebind set by invalidateAll().
 */
public class SaveAlertHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The constructor's call to invalidateAll() overwrites this with 2. Until then every bit is set, so hasPendingBindings()
     * reports pending work.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button saveSearchButton;
    @NonNull
    private final Button addAlertButton;
    @Nullable
    private PostItemResultsViewModel viewModel;
    @Nullable
    private final View.OnClickListener saveSearchListener;
    @Nullable
    private final View.OnClickListener addAlertListener;

    public SaveAlertHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 matches the single local field id, 0, that onFieldChange(int, Object, int) routes.
        super(bindingComponent, root, 1);
        // mapBindings returns the root and the two buttons in an array of 3. The casts below rely
        // on the LinearLayout being at index 0 and the buttons at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveSearchButton = (Button) bindings[1];
        this.saveSearchButton.setTag(null);
        this.addAlertButton = (Button) bindings[2];
        this.addAlertButton.setTag(null);
        setRootTag(root);
        // The index given here (1 or 2) is the viewIndex that _internalCallbackOnClick(int, View) switches on.
        this.saveSearchListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.addAlertListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 167 is accepted; any other id returns false and changes nothing. An object of
        // the wrong type under 167 fails the cast with a ClassCastException.
        if (167 == variableId) {
            setViewModel((PostItemResultsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PostItemResultsViewModel viewModel) {
        // Registering under local field id 0 makes this model's change notifications arrive in
        // onFieldChange(int, Object, int) with localFieldId 0.
        updateRegistration(0, viewModel);
        // The field is written before the flag is set under the lock. A executeBindings() that takes the lock
        // and sees bit 1 therefore also reads this model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PostItemResultsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PostItemResultsViewModel viewModel, int fieldId) {
        // Only field id 0, a whole-object change, sets bit 1. Any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step. Bits set by another thread while
            // the views are being updated therefore survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PostItemResultsViewModel viewModel = this.viewModel;
        int addAlertButtonVISIBLEViewGONE = 0;

        // Mask 3 covers bits 1 and 2, so a new model, a model-wide change or invalidateAll() each
        // recompute visibility. With a null model the flag is false and the button gets View.GONE.
        if ((dirtyFlags & 3) != 0) {
            final boolean isSearchAlertEnabled = viewModel != null ? viewModel.isSearchAlertEnabled() : false;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isSearchAlertEnabled ? 8 : 4;
            }

            addAlertButtonVISIBLEViewGONE = isSearchAlertEnabled ? View.VISIBLE : View.GONE;
        }
        // The listeners are final and never change, so they are attached only on the full rebind
        // that bit 2 marks.
        if ((dirtyFlags & 2) != 0) {
            this.saveSearchButton.setOnClickListener(this.saveSearchListener);
            this.addAlertButton.setOnClickListener(this.addAlertListener);
        }
        if ((dirtyFlags & 3) != 0) {
            this.addAlertButton.setVisibility(addAlertButtonVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewIndex, View view) {
        // The model is read at click time, so a later setViewModel(...) redirects the same
        // listeners. A click made while no model is set is dropped.
        switch (viewIndex) {
            case 1:
                {
                    final PostItemResultsViewModel viewModel = this.viewModel;
                    final boolean viewBindingutilsisNotNull_viewModel = viewModel != null;
                    if (viewBindingutilsisNotNull_viewModel) {
                        viewModel.saveSearch();
                    }
                    break;
                }
            case 2:
                {
                    final PostItemResultsViewModel viewModel = this.viewModel;
                    final boolean viewBindingutilsisNotNull_viewModel = viewModel != null;
                    if (viewBindingutilsisNotNull_viewModel) {
                        viewModel.addAlert();
                    }
                    break;
                }
        }
    }

    @NonNull
    public static SaveAlertHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check refuses a view inflated from another layout. A missing tag also fails,
        // because equals(null) is false, and the message shows the tag that was found.
        if (!"layout/save_alert_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SaveAlertHeaderBinding(bindingComponent, view);
    }

}
