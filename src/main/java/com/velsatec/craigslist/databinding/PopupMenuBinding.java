/*
 * Binds a popup layout holding one RecyclerView to a MenuPopupViewModel's item list, using the
 * ItemBinding held by a PopupMenuItem to lay out the rows. The view model is observed through slot
 * 0, while the PopupMenuItem is kept as a plain field and takes effect only when its setter runs.
 * executeBindings takes the dirty bits under the lock and sets a linear layout manager only after
 * invalidateAll. On any pending bit it passes the current item binding and list to the adapter
 * helper.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.velsatec.craigslist.Services.menu.PopupMenuItem;
import com.velsatec.craigslist.ViewModels.MenuPopupViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class PopupMenuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout root;
    @Nullable
    private PopupMenuItem itemBinding;
    @Nullable
    private MenuPopupViewModel viewModel;
    /**
     * Bits: 0x1 means the view model was set or changed, 0x2 the item binding was set, and 0x4
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RecyclerView recyclerView;

    public PopupMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        recyclerView.setTag(null);
        setRootTag(root);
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
        // Id 10 maps to the item binding and 167 to the view model; other ids return false.
        if (10 == variableId) {
            setItemBinding((PopupMenuItem) variable);
        }
        else if (167 == variableId) {
            setViewModel((MenuPopupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemBinding(@Nullable PopupMenuItem itemBinding) {
        // No updateRegistration here, so changes inside the PopupMenuItem are not observed.
        this.itemBinding = itemBinding;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MenuPopupViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeViewModel((MenuPopupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MenuPopupViewModel ViewModel, int fieldId) {
        // Only a field id 0 change is acted on; any other property change of the view model
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ItemBinding itemBindingValue = null;
        List viewModelItems = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PopupMenuItem itemBinding = this.itemBinding;
        MenuPopupViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {







                // The public value field is read directly; a null PopupMenuItem leaves the binding
                // value null.
                if (itemBinding != null) {
                    // read itemBinding.value
                    itemBindingValue = itemBinding.value;
                }
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
        }
        // The layout manager is set once per invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a new view model sets 0x1, so the helper is called again with the current
            // item binding and the new items list. The three trailing nulls supply no custom
            // adapter, item ids or view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBindingValue, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    @NonNull
    public static PopupMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/popup_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupMenuBinding(bindingComponent, view);
    }
}
