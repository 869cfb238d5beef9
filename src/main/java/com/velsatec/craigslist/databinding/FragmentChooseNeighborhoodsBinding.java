/*
 * Binds the neighborhoods screen's button to a ChooseNeighborhoodsViewModel. A click goes through
 * a callback object to _internalCallbackOnClick, which calls save on whatever view model is set at
 * that moment. The view model is observed in slot 0, and its changes set dirty bits.
 * executeBindings acts only on the full-refresh bit, installing the click listener. The recycler
 * view is only located here, not bound.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ChooseNeighborhoodsViewModel;

public class FragmentChooseNeighborhoodsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view has no binding tag, so it is found by id and placed at index 2.
        sViewsWithIds.put(R.id.neighborhoods_view, 2);
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final Button button;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private ChooseNeighborhoodsViewModel viewModel;

    public FragmentChooseNeighborhoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root container, 1 the button, and 2 the recycler view from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, the only one executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Only id 167 is accepted; anything else returns false and is ignored.
        if (167 == variableId) {
            setViewModel((ChooseNeighborhoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChooseNeighborhoodsViewModel viewModel) {
        // Moves the slot 0 listener to the new view model and marks bit 0x1.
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
                return onChangeViewModel((ChooseNeighborhoodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChooseNeighborhoodsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so bits set during this pass schedule
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseNeighborhoodsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is installed only on full refresh. It needs no rebinding when the view
            // model changes, because the click handler reads the field at click time.
            this.button.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ChooseNeighborhoodsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field was copied to a local, so the null check and the call use the same object.
        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.save();
        }
    }
    @NonNull
    public static FragmentChooseNeighborhoodsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Rejects any view whose tag is not this layout's, throwing instead of building a binding.
        if (!"layout/fragment_choose_neighborhoods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseNeighborhoodsBinding(bindingComponent, view);
    }
}
