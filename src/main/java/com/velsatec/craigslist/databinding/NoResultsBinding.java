/*
 * Binds a layout that has only a root view and no variables. The dirty bit set by invalidateAll is
 * cleared by executeBindings without touching any view, so hasPendingBindings turns false after
 * the first pass.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class NoResultsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout root;
    /**
     * 0x1 is the only bit used, and it marks a requested full refresh.
     */
    private long dirtyFlags = -1;

    public NoResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, and mapBindings looks for a single view, the root.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // invalidate all to cause some action
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registrations exist, so no field change can apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static NoResultsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/no_results_0".equals(view.getTag())) {
            // Only a root view carrying this exact layout tag is accepted; any other tag throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoResultsBinding(bindingComponent, view);
    }
}
