/*
 * Binds the search-results map layout, which has only a root layout, to a
 * SearchResultsMapViewModel. No view takes a value from that view model, so the flags here only
 * drive hasPendingBindings(). invalidateAll() sets a flag, executeBindings() clears the flags, and
 * a change reported on local field id 0 sets bit 0x1.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModel;

public class FragmentSearchResultsMapBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    @Nullable
    private SearchResultsMapViewModel viewModel;
    // bit set of the bindings waiting for a rebind
    private long dirtyFlags = -1L;

    public FragmentSearchResultsMapBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved, which onFieldChange(int, Object, int) knows as local
        // field id 0.
        super(bindingComponent, root, 1);
        // Only the root layout, at index 0, is collected from the view tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings() true until the next pass clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 167 is the only one this layout accepts; other ids return false with nothing
        // changed.
        if (167 == variableId) {
            setViewModel((SearchResultsMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchResultsMapViewModel ViewModel) {
        // Only the reference is stored: no registration, dirty bit or rebind follows from this
        // call.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchResultsMapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchResultsMapViewModel ViewModel, int fieldId) {
        // Only field id 0 sets a bit; any other field id returns false, reporting no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes a value from the view model, so a pass only clears the pending bits and
        // hasPendingBindings() is false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchResultsMapBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view tagged for another layout throws here instead of being bound.
        if (!"layout/fragment_search_results_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultsMapBinding(bindingComponent, view);
    }

}
