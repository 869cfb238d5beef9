package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.velsatec.craigslist.ViewModels.MapShowViewModel;

/**
 * Only bit 1 (view model change) and bit 2 (full rebind) exist, and executeBindings() applies neither of them to
 * a view.
 */
public class FragmentMapShowBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MapShowViewModel mViewModel;

    public FragmentMapShowBinding(@NonNull android.databinding.DataBindingComponent cmp, @NonNull View rootView) {
        // The 1 matches the single observed index 0.
        super(cmp, rootView, 1);
        Object[] bindings = mapBindings(cmp, rootView, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Sets a layout variable by its id.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (167 != variableId) {
            return false;
        }
        setViewModel((MapShowViewModel) variable);
        return true;
    }

    /**
     * Stores the model without marking flags or notifying, so setting it alone starts no rebind.
     */
    public void setViewModel(@Nullable MapShowViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    // Dispatches a change of an observed field to its handler.
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        if (index != 0) {
            return false;
        }
        return onChangeViewModel((MapShowViewModel) localFieldObj, fieldId);
    }

    private boolean onChangeViewModel(MapShowViewModel ViewModel, int fieldId) {
        // Only field 0 is watched; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    // Clears the dirty flags; no view of this layout is bound to an expression.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMapShowBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_map_show_0".equals(view.getTag())) {
            return new FragmentMapShowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
