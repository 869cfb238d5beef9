/*
 * Binds the edit-locations screen to an EditLocationsViewModel. Two buttons call add and addNearby
 * through numbered click callbacks, and an empty-state text is shown only while the view model's
 * visual state is noResults. Setting the view model, and its visualState notifications, OR bits
 * into mDirtyFlags. executeBindings consumes them, recomputing the text's visibility on any bit
 * and installing the button listeners only on the full-refresh bit. The recycler view and tool
 * panel are located by id and left unbound here.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.EditLocationsViewModel;

public class FragmentEditLocationsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Untagged views are found by id: the tool panel goes to index 4 and the recycler view to
        // index 5.
        sViewsWithIds.put(R.id.tool_panel, 4);
        sViewsWithIds.put(R.id.locations_view, 5);
    }
    @NonNull
    public final RecyclerView locationsView;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final Button addButton;
    @NonNull
    private final Button addNearbyButton;
    @NonNull
    private final TextView emptyText;
    @NonNull
    public final LinearLayout toolPanel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private EditLocationsViewModel viewModel;

    public FragmentEditLocationsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots: 0 to 3 are the tagged container, the two buttons and the empty text; 4 and 5
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.locationsView = (RecyclerView) bindings[5];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.addButton = (Button) bindings[1];
        this.addButton.setTag(null);
        this.addNearbyButton = (Button) bindings[2];
        this.addNearbyButton.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.toolPanel = (LinearLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; 0x1 is the view model and 0x2 its visual state.
                mDirtyFlags = 0x4L;
        }
       requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (167 == variableId) {
            setViewModel((EditLocationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EditLocationsViewModel viewModel) {
        // Moves the slot 0 listener from any previous view model to this one before storing it, so
        // only the current object's changes mark the binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EditLocationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EditLocationsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.visualState
        else if (fieldId == 168) {
            // A visualState change sets 0x2, which is inside the 0x7 mask, so only the empty
            // text's visibility is recomputed and the listeners are untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisualStateNoResult = false;
        EditLocationsViewModel viewModel = this.viewModel;
        int viewModelVisualStateNoResultViewVISIBLEViewGONE = 0;

        // Any of the three bits recomputes visibility. equals is called on the enum constant, so a
        // null state or a null view model gives false and the text is GONE. For example, state
        // noResults makes emptyText VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visualState
                    viewModelVisualStateNoResult = EditLocationsViewModel.EditLocationViewState.noResults.equals(viewModel.getVisualState());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVisualStateNoResult) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read viewModel.visualState.noResults ? View.VISIBLE : View.GONE
                    viewModelVisualStateNoResultViewVISIBLEViewGONE = ((viewModelVisualStateNoResult) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on full refresh, after construction or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addButton.setOnClickListener(mCallback1);
            this.addNearbyButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyText.setVisibility(viewModelVisualStateNoResultViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with: 1 calls add and 2 calls addNearby, and
        // other ids do nothing. Each branch reads the current view model and skips the call if
        // none is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                EditLocationsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.add();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                EditLocationsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.addNearby();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentEditLocationsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Rejects any view whose tag is not this layout's, throwing instead of building a binding.
        if (!"layout/fragment_edit_locations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEditLocationsBinding(bindingComponent, view);
    }
}
