/*
 * Binds one row of the location editor: a RelativeLayout with a location name, a delete button and
 * a drag handle, driven by a LocationViewModel and an EditLocationsViewModel. Setters and observed
 * changes mark bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits, rewrites the name when the location changes, and wires the delete button on a full rebind.
 * Pressing delete passes the row's current location to the view model's delete.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;
import com.velsatec.craigslist.ViewModels.LocationViewModel;

public class EditLocationItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The drag handle is found by its view id rather than a binding tag, and the static block
     * below puts it in slot 3 of the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final ImageView dragHandle;
    @Nullable
    private LocationViewModel location;
    @NonNull
    private final TextView locationName;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Bits: 1 view model replaced, 2 location replaced, 4 full rebind; guarded by this object's
     * monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private EditLocationsViewModel viewModel;

    static {
        sViewsWithIds.put(R.id.drag_handle, 3);
    }

    public EditLocationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Four views: 0 root, 1 name, 2 delete button, 3 drag handle.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.deleteButton = (Button) bindings[2];
        this.deleteButton.setTag(null);
        // Found by id, so unlike the other views its tag is left untouched; it is only stored in a
        // public field for outside use.
        this.dragHandle = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationName = (TextView) bindings[1];
        this.locationName.setTag(null);
        setRootTag(root);
        this.mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both the listener check and the name mask 6, so one full rebind sets the
            // text and wires the button.
            this.mDirtyFlags = 4;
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
            setViewModel((EditLocationsViewModel) variable);
        } else if (167 == variableId) {
            setLocation((LocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditLocationsViewModel ViewModel) {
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
                return onChangeViewModel((EditLocationsViewModel) object, fieldId);
            case 1:
                return onChangeLocation((LocationViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(EditLocationsViewModel ViewModel, int fieldId) {
        // Only a whole-object notification marks bit 1, and no view mask contains that bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLocation(LocationViewModel Location, int fieldId) {
        // Only a whole-object notification (fieldId 0) is acted on. Notices about single
        // properties return false and leave the name as it was drawn.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String locationNameText = null;
        EditLocationsViewModel viewModelViewModel = this.viewModel;
        LocationViewModel locationLocation = this.location;
        // 6 = bits 2 and 4; a null location leaves the text null, which clears the label.
        if ((6 & dirtyFlags) != 0 && locationLocation != null) {
            locationNameText = locationLocation.getName();
        }
        if ((dirtyFlags & 4) != 0) {
            // Wired only on a full rebind, not on every location change.
            this.deleteButton.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.locationName, locationNameText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        // Fields are read at press time, so the delete uses the location currently bound. Without
        // a view model nothing happens.
        LocationViewModel locationLocation = this.location;
        EditLocationsViewModel viewModelViewModel = this.viewModel;
        if (viewModelViewModel != null) {
            viewModelViewModel.delete(locationLocation);
        }
    }

    @NonNull
    public static EditLocationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root without this layout's tag makes the method throw, with the tag shown in the
        // message.
        if ("layout/edit_location_item_0".equals(view.getTag())) {
            return new EditLocationItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
