/*
 * Binds one entry of the nearby-location picker: a CheckedTextView inside a RelativeLayout, driven
 * by a LocationViewModel and a ChooseNearbyLocationsViewModel. Setters and observed changes mark
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then
 * updates the text and the checked state only when their own masks are hit. Tapping the checkbox
 * hands the location to the view model's selectItem.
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

import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;
import com.velsatec.craigslist.ViewModels.LocationViewModel;

public class ChooseNearbyLocationItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private LocationViewModel location;
    @NonNull
    private final CheckedTextView locationCheckBox;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Bits: 1 view model replaced, 2 location replaced, 4 location property 130 changed, 8 full
     * rebind; guarded by this object's monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private ChooseNearbyLocationsViewModel viewModel;

    public ChooseNearbyLocationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots (0 view model, 1 location) and two views (0 root, 1 checkbox).
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationCheckBox = (CheckedTextView) bindings[1];
        this.locationCheckBox.setTag(null);
        setRootTag(root);
        this.mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is contained in both view masks, 10 and 14, so it forces text, checked state
            // and listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((ChooseNearbyLocationsViewModel) variable);
        } else if (167 == variableId) {
            setLocation((LocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChooseNearbyLocationsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setLocation(@Nullable LocationViewModel Location) {
        updateRegistration(1, Location);
        this.location = Location;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChooseNearbyLocationsViewModel) object, fieldId);
            case 1:
                return onChangeLocation((LocationViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ChooseNearbyLocationsViewModel ViewModel, int fieldId) {
        // Only a whole-object notification counts; bit 1 is in neither view mask, so the resulting
        // pass leaves the views as they are.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLocation(LocationViewModel Location, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 130) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean locationIsSelected = false;
        String locationNameText = null;
        ChooseNearbyLocationsViewModel viewModelViewModel = this.viewModel;
        LocationViewModel locationLocation = this.location;
        // 14 = bits 2, 4 and 8; the text check narrows to 10 = bits 2 and 8, so a property 130
        // change skips getName.
        if ((14 & dirtyFlags) != 0) {
            // With a null location the box stays unchecked and the text stays null.
            if (locationLocation != null) {
                locationIsSelected = locationLocation.isSelected();
            }
            if ((10 & dirtyFlags) != 0 && locationLocation != null) {
                locationNameText = locationLocation.getName();
            }
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.locationCheckBox, locationNameText);
        }
        if ((dirtyFlags & 8) != 0) {
            // The listener is attached to the checkbox, not the root layout, and only on a full
            // rebind.
            this.locationCheckBox.setOnClickListener(this.mCallback9);
        }
        if ((dirtyFlags & 14) != 0) {
            // For example, a property 130 change alone leaves dirtyFlags at 4, which passes 14 but
            // not 10, so only the check mark is refreshed.
            this.locationCheckBox.setChecked(locationIsSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        // Reads the current fields when tapped; without a view model the tap does nothing, and a
        // null location is passed on unchanged.
        LocationViewModel locationLocation = this.location;
        ChooseNearbyLocationsViewModel viewModelViewModel = this.viewModel;
        if (viewModelViewModel != null) {
            viewModelViewModel.selectItem(locationLocation);
        }
    }

    @NonNull
    public static ChooseNearbyLocationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects any root that lacks this layout's tag by throwing with the tag it found.
        if ("layout/choose_nearby_location_item_0".equals(view.getTag())) {
            return new ChooseNearbyLocationItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
