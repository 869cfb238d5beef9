/*
 * Shows or hides a loading overlay layout based on a StandardVisualState value, making it visible
 * only when the value is StandardVisualState.loading. setVisualState stores the value, sets a
 * dirty bit and requests a rebind. executeBindings then clears the flags under the lock and sets
 * the overlay's visibility. The value is not registered for change notifications, so a new state
 * appears only after setVisualState is called again or invalidateAll runs.
 */
package com.velsatec.craigslist.databinding;

import android.view.View;

import com.velsatec.craigslist.R;

public class LoadingOverlayBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The spinner has no binding tag, so it is mapped by its view id to slot 1 of the mapBindings
     * array.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_spinner, 1);
    }
    
    /**
     * Bit 0x1 means a new state was set and 0x2 means a full rebind; each access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;
    
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar loadingSpinner;
    
    
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout overlayLayout;
    
    @android.support.annotation.Nullable
    private com.velsatec.craigslist.Common.StandardVisualState visualState;

    public LoadingOverlayBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed local fields, because setVisualState never calls updateRegistration.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The spinner was found by its id rather than by a tag, so its tag is left unchanged.
        this.loadingSpinner = (android.widget.ProgressBar) bindings[1];
        this.overlayLayout = (android.widget.RelativeLayout) bindings[0];
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is in both masks in executeBindings, so this alone is enough to
                // recompute and apply the visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type for this id fails the cast.
        if (168 == variableId) {
            setVisualState((com.velsatec.craigslist.Common.StandardVisualState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisualState(@android.support.annotation.Nullable com.velsatec.craigslist.Common.StandardVisualState visualState) {
        this.visualState = visualState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change applies and false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidVisibilityVisibleAndroidVisibilityGone = 0;
        com.velsatec.craigslist.Common.StandardVisualState visualState = this.visualState;
        boolean visualStateEqualsLoading = false;

        // Mask 0x3 matches either a new state or invalidateAll. The state is compared by identity
        // with StandardVisualState.loading: loading gives 0, which is View.VISIBLE, while null or
        // any other state gives View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {


            // read visualState == StandardVisualState.loading
            visualStateEqualsLoading = (visualState) == (com.velsatec.craigslist.Common.StandardVisualState.loading);
            if((dirtyFlags & 0x3L) != 0) {
                if(visualStateEqualsLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read visualState == StandardVisualState.loading ? View.VISIBLE : View.GONE
                androidVisibilityVisibleAndroidVisibilityGone = (visualStateEqualsLoading) ? (0) : (android.view.View.GONE);
        }
        // The visibility is applied under the same mask it was computed under, so the default of 0
        // never reaches the view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.overlayLayout.setVisibility(androidVisibilityVisibleAndroidVisibilityGone);
        }
    }
    
    @android.support.annotation.NonNull
    public static LoadingOverlayBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent component) {
        // The root view must be tagged "layout/loading_overlay_0"; otherwise a RuntimeException
        // naming the actual tag is thrown.
        if (!"layout/loading_overlay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingOverlayBinding(component, view);
    }
}
