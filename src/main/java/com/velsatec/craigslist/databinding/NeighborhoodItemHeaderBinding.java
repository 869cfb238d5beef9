/*
 * Binds a header row whose only value is a plain String shown in one TextView. A String is not
 * observable, so nothing is registered and onFieldChange never applies. The text updates only when
 * setHeaderText is called again, which sets a dirty bit and requests a rebind that executeBindings
 * applies.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NeighborhoodItemHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private String headerText;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView headerLabel;
    /**
     * Bits: 0x1 means the header text was set, 0x2 invalidateAll; the constructor leaves 0x2.
     */
    private long dirtyFlags = -1;

    public NeighborhoodItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since the single variable is a String.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.headerLabel = (TextView) bindings[1];
        headerLabel.setTag(null);
        setRootTag(root);
        // invalidate all to cause some action
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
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
        // Id 99 is the only variable accepted; a value that is not a String makes the cast throw.
        if (99 == variableId) {
            setHeaderText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeaderText(@Nullable String headerText) {
        this.headerText = headerText;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String headerText = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        headerText = this.headerText;
        // Mask 0x3 covers both bits, so the label is set after invalidateAll as well as after a
        // new text; a null text is passed straight to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.headerLabel, headerText);
        }
    }

    @NonNull
    public static NeighborhoodItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact layout tag is accepted; any other tag throws.
        if (!"layout/neighborhood_item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NeighborhoodItemHeaderBinding(bindingComponent, view);
    }
}
