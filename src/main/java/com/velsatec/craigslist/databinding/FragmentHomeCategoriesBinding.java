/*
 * Binds a categories screen's RecyclerView to a view model's category list and a presenter's item
 * binding, and shows the list in a two-column grid. Setters and change callbacks set bits in
 * mDirtyFlags: 1 for the category list, 2 for the view model, 4 for the presenter and 8 for a full
 * rebind. executeBindings() reads and clears them. All four bits fall in mask 15, so any of them
 * rereads both inputs and resets the adapter, and only bit 8 also installs the grid layout
 * manager.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel;
import com.velsatec.craigslist.Views.HomeCategoriesFragment;

public class FragmentHomeCategoriesBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView categoriesView;
    @Nullable
    private HomeCategoriesFragment.ItemBindings mPresenter;
    @Nullable
    private HomeCategoriesViewModel mViewModel;

    public FragmentHomeCategoriesBinding(@NonNull android.databinding.DataBindingComponent cmp, @NonNull View rootView) {
        // Two observed slots: index 0 for the category list and index 1 for the view model.
        super(cmp, rootView, 2);
        Object[] bindings = mapBindings(cmp, rootView, 1, sIncludes, sViewsWithIds);
        this.categoriesView = (RecyclerView) bindings[0];
        this.categoriesView.setTag(null);
        setRootTag(rootView);
        // Schedules the first bind, which also installs the grid layout manager.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // 8 falls within mask 15 and is the only bit that reaches the one-time RecyclerView
            // setup in executeBindings().
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Sets a layout variable by its id.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only ids 10 and 167 are accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (10 == variableId) {
            setPresenter((HomeCategoriesFragment.ItemBindings) variable);
        } else if (167 == variableId) {
            setViewModel((HomeCategoriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable HomeCategoriesFragment.ItemBindings Presenter) {
        // Storing the presenter before setting bit 4 means the queued rebind sees the new value.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(@Nullable HomeCategoriesViewModel ViewModel) {
        // Slot 1 is registered before the field is stored, so later property changes of this view
        // model reach onChangeViewModel().
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    // Dispatches a change of an observed field to its handler.
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModelCategories((android.databinding.ObservableArrayList) localFieldObj, fieldId);
            case 1:
                return onChangeViewModel((HomeCategoriesViewModel) localFieldObj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCategories(android.databinding.ObservableArrayList<PostCategory> ViewModelCategories, int fieldId) {
        // Only field id 0 marks the category list dirty; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(HomeCategoriesViewModel ViewModel, int fieldId) {
        // Only field id 0 of the view model triggers a rebind; changes reported under any other id
        // are ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        android.databinding.ObservableArrayList<PostCategory> viewModelCategories = null;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes made during binding
            // schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeCategoriesFragment.ItemBindings presenter = this.mPresenter;
        HomeCategoriesViewModel viewModel = this.mViewModel;
        // A null presenter or view model leaves the item binding or list null, and those nulls are
        // still passed to setAdapter below.
        if ((dirtyFlags & 15) != 0) {
            if (presenter != null) {
                itemBinding = presenter.itemBinding;
            }
            if (viewModel != null) {
                viewModelCategories = viewModel.getCategories();
            }
            // Re-registering slot 0 tracks the list the view model returns now, so edits to that
            // list set bit 1.
            updateRegistration(0, viewModelCategories);
        }
        // Runs only after invalidateAll(), because variable and field changes never set bit 8.
        if ((8 & dirtyFlags) != 0) {
            // For example, the constructor's invalidateAll() yields flags 8, so both the adapter
            // and the grid are set; a later setPresenter() yields 4, so the adapter is reset and
            // the layout manager is kept.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.categoriesView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 15) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.categoriesView, itemBinding, viewModelCategories,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    @NonNull
    public static FragmentHomeCategoriesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, or that has no tag, makes bind() throw.
        if ("layout/fragment_home_categories_0".equals(view.getTag())) {
            return new FragmentHomeCategoriesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
