/*
 * Keeps a location row's checkable text in step with a LocationViewModel and forwards taps to a
 * SetupLocationsViewModel. Setters and change callbacks OR bits into dirtyFlags under the lock.
 * executeBindings() takes and clears those bits and sets the name only when the location model is
 * new, changed as a whole, or fully rebound. It also refreshes the checked state when field 130
 * changes. A single listener on the check box calls selectItem on the collection model with the
 * current location model, and bind(View, DataBindingComponent) accepts only a view tagged with
 * this layout's name.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.velsatec.craigslist.ViewModels.LocationViewModel;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;

/**
 * Binds one selectable location row. Dirty bits: 1 = setupLocationsViewModel, 2 =
 * locationViewModel replaced or wholly changed, 4 = its field id 130, 8 = full rebind set by invalidateAll().
 */
public class SetupLocationItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The constructor's call to invalidateAll() overwrites this with 8.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final CheckedTextView locationCheckBox;
    @Nullable
    private LocationViewModel locationViewModel;
    @Nullable
    private SetupLocationsViewModel setupLocationsViewModel;
    @Nullable
    private final View.OnClickListener selectListener;

    public SetupLocationItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches local field ids 0 and 1, routed in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);
        // There are two views: the root RelativeLayout at index 0 and the CheckedTextView at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationCheckBox = (CheckedTextView) bindings[1];
        this.locationCheckBox.setTag(null);
        setRootTag(root);
        // This is the only listener, and _internalCallbackOnClick(int, View) ignores the index it carries.
        this.selectListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask of executeBindings(), so this refreshes the name, the checked
            // state and the listener.
            this.dirtyFlags = 8;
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
        // Id 36 selects the collection model and id 167 the row's location model; any other id
        // returns false. An object of the wrong type fails its cast with a ClassCastException.
        if (36 == variableId) {
            setSetupLocationsViewModel((SetupLocationsViewModel) variable);
        } else if (167 == variableId) {
            setLocationViewModel((LocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 is in no mask of executeBindings(), so this model changes no view. It is read only when a click is
     * handled.
     */
    public void setSetupLocationsViewModel(@Nullable SetupLocationsViewModel setupLocationsViewModel) {
        updateRegistration(0, setupLocationsViewModel);
        this.setupLocationsViewModel = setupLocationsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setLocationViewModel(@Nullable LocationViewModel locationViewModel) {
        // Local id 1 routes this model's changes through onFieldChange(int, Object, int) to
        // onChangeLocationViewModel(...).
        updateRegistration(1, locationViewModel);
        this.locationViewModel = locationViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSetupLocationsViewModel((SetupLocationsViewModel) object, fieldId);
            case 1 :
                return onChangeLocationViewModel((LocationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSetupLocationsViewModel(SetupLocationsViewModel setupLocationsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLocationViewModel(LocationViewModel locationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps any bits raised during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LocationViewModel locationViewModel = this.locationViewModel;
        final SetupLocationsViewModel setupLocationsViewModel = this.setupLocationsViewModel;

        boolean locationViewModelIsSelected = false;
        String locationViewModelGetName = null;

        // 14 = 8 | 4 | 2 and 10 = 8 | 2. For example, when only field 130 has changed the flags
        // are 4: 4 & 14 is nonzero, so isSelected() is read, but 4 & 10 is zero, so the name is
        // neither read nor set.
        if ((dirtyFlags & 14) != 0) {
            // A null location model leaves the row unchecked.
            locationViewModelIsSelected = locationViewModel != null ?
                    locationViewModel.isSelected() : false;
            if ((dirtyFlags & 10) != 0) {
                locationViewModelGetName = locationViewModel != null ?
                        locationViewModel.getName() : null;
            }
        }
        if ((dirtyFlags & 10) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationCheckBox, locationViewModelGetName);
        }
        // The listener is final, so it is attached only on the full rebind that bit 8 marks.
        if ((dirtyFlags & 8) != 0) {
            this.locationCheckBox.setOnClickListener(this.selectListener);
        }
        if ((dirtyFlags & 14) != 0) {
            this.locationCheckBox.setChecked(locationViewModelIsSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewIndex, View view) {
        // The models are read at tap time, so the listener follows whichever models are set at
        // that moment. The tap is forwarded only when the collection model is set, and the
        // location model is passed even if it is null.
        final LocationViewModel locationViewModel = this.locationViewModel;
        final SetupLocationsViewModel setupLocationsViewModel = this.setupLocationsViewModel;
        final boolean viewBindingutilsisNotNull_setupLocationsViewModel = setupLocationsViewModel != null;
        if (viewBindingutilsisNotNull_setupLocationsViewModel) {
            setupLocationsViewModel.selectItem(locationViewModel);
        }
    }

    @NonNull
    public static SetupLocationItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout fails here with a RuntimeException.
        if (!"layout/setup_location_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetupLocationItemBinding(bindingComponent, view);
    }

}
