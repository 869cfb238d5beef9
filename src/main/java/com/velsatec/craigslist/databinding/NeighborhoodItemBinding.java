/*
 * Binds a neighborhood row to a NeighborhoodViewModel. A CheckedTextView shows the name and
 * reflects isSelected, and clicking it flips the selection on the model. The setter and change
 * callbacks set dirtyFlags bits and request a rebind; executeBindings reads the model and updates
 * the name, listener and checked state according to the bits it took. The click writes only to the
 * model, so the check mark changes on screen only after the model reports the change back through
 * onFieldChange.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.velsatec.craigslist.ViewModels.NeighborhoodViewModel;

public class NeighborhoodItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CheckedTextView neighborhoodName;
    @Nullable
    private NeighborhoodViewModel neighborhoodViewModel;
    @NonNull
    private final RelativeLayout root;
    @Nullable
    private final View.OnClickListener callback;
    /**
     * Bits: 0x1 means the model was set or its field 0 changed, 0x2 that its field 130 changed,
     * and 0x4 invalidateAll.
     */
    private long dirtyFlags = -1;

    public NeighborhoodItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, id 0, for the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.neighborhoodName = (CheckedTextView) bindings[1];
        neighborhoodName.setTag(null);
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // invalidate all to cause some action
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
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
        if (167 == variableId) {
            setNeighborhoodViewModel((NeighborhoodViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNeighborhoodViewModel(@Nullable NeighborhoodViewModel neighborhoodViewModel) {
        updateRegistration(0, neighborhoodViewModel);
        this.neighborhoodViewModel = neighborhoodViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNeighborhoodViewModel((NeighborhoodViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNeighborhoodViewModel(NeighborhoodViewModel NeighborhoodViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String neighborhoodViewModelSelectedNeighborhoodViewModelName = null;
        boolean neighborhoodViewModelSelectedNeighborhoodViewModelCheckedBoolean = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NeighborhoodViewModel neighborhoodViewModel = this.neighborhoodViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // isSelected is read for any pending bit, while the name below is read only under
                // mask 0x5 (0x1 | 0x4). With a null model the row shows null text and is
                // unchecked.
                if (neighborhoodViewModel != null) {
                    // read neighborhoodViewModel.selected
                    neighborhoodViewModelSelectedNeighborhoodViewModelCheckedBoolean = neighborhoodViewModel.isSelected();
                }

                if ((dirtyFlags & 0x5L) != 0) {



                        if (neighborhoodViewModel != null) {
                            // read neighborhoodViewModel.name
                            neighborhoodViewModelSelectedNeighborhoodViewModelName = neighborhoodViewModel.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.neighborhoodName, neighborhoodViewModelSelectedNeighborhoodViewModelName);
        }
        // The listener is attached only after invalidateAll, since the same callback instance is
        // kept.
        if ((dirtyFlags & 0x4L) != 0) {

            this.neighborhoodName.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.neighborhoodName.setChecked(neighborhoodViewModelSelectedNeighborhoodViewModelCheckedBoolean);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // neighborhoodViewModel.selected
        boolean neighborhoodViewModelSelected = false;
        // neighborhoodViewModel != null
        boolean neighborhoodViewModelJavaLangObjectNull = false;
        // neighborhoodViewModel
        NeighborhoodViewModel neighborhoodViewModel = this.neighborhoodViewModel;



        neighborhoodViewModelJavaLangObjectNull = (neighborhoodViewModel) != (null);
        if (neighborhoodViewModelJavaLangObjectNull) {




            neighborhoodViewModelSelected = neighborhoodViewModel.isSelected();








            // Toggles the selection: a selected model is set to false, an unselected one to true.
            // A null model makes the click do nothing.
            neighborhoodViewModel.setSelected(((neighborhoodViewModelSelected) ? (false) : (true)));
        }
    }
    @NonNull
    public static NeighborhoodItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact layout tag is accepted; any other tag throws.
        if (!"layout/neighborhood_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NeighborhoodItemBinding(bindingComponent, view);
    }
}
