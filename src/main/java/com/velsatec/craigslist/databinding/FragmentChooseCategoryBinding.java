/*
 * Binds the category-picker screen's two RecyclerViews to a ChooseCategoryViewModel's top and sub
 * category lists, using item bindings supplied through two CategoryBindings objects. Setters and
 * change callbacks set bits in mDirtyFlags; executeBindings takes those bits, clears them,
 * re-reads only the dirty values, and reinstalls the adapter on whichever list view is affected.
 * The sub-category list itself is observed (slot 0), so changes to its contents rebind
 * subCategoriesView. The top list is refreshed only when the view model reports field 161, the
 * view model is replaced, or topCategoryItems is set.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.velsatec.craigslist.ViewModels.CategoryViewModel;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModel;
import com.velsatec.craigslist.Views.ChooseCategoryFragment;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentChooseCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only the adapter field of these objects is read, at bind time, and nothing inside them is
     * observed, so a change takes effect only after the setter is called again.
     */
    @Nullable
    private ChooseCategoryFragment.CategoryBindings subCategoryItems;

    @Nullable
    private ChooseCategoryFragment.CategoryBindings topCategoryItems;

    @Nullable
    private ChooseCategoryViewModel viewModel;

    // bit mask of pending binding updates; 0x20 rebinds everything
    private long mDirtyFlags = -1L;

    @NonNull
    public final RecyclerView subCategoriesView;

    @NonNull
    public final RecyclerView topCategoriesView;

    /**
     * Two observed slots: 0 for the sub-category list and 1 for the view model. All three views
     * come from tags, in slots 0 to 2.
     */
    public FragmentChooseCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subCategoriesView = (RecyclerView) bindings[2];
        this.subCategoriesView.setTag(null);
        this.topCategoriesView = (RecyclerView) bindings[1];
        this.topCategoriesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is included in every mask below, and it is the only bit that installs the
            // layout managers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Ids 152, 162 and 167 select the sub items, the top items and the view model; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (152 == variableId) {
            setSubCategoryItems((ChooseCategoryFragment.CategoryBindings) variable);
        }
        else if (162 == variableId) {
            setTopCategoryItems((ChooseCategoryFragment.CategoryBindings) variable);
        }
        else if (167 == variableId) {
            setViewModel((ChooseCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Not observed. It marks 0x4, which only the sub-category mask 0x27 includes.
     */
    public void setSubCategoryItems(@Nullable ChooseCategoryFragment.CategoryBindings subCategoryItems) {
        this.subCategoryItems = subCategoryItems;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which only the top-category mask 0x3a includes.
     */
    public void setTopCategoryItems(@Nullable ChooseCategoryFragment.CategoryBindings topCategoryItems) {
        this.topCategoryItems = topCategoryItems;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * Moves the slot-1 observer to the new object. It marks 0x2, which both list masks include, so
     * both adapters are reinstalled.
     */
    public void setViewModel(@Nullable ChooseCategoryViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubCategories((ObservableList<CategoryViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((ChooseCategoryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Marking 0x1 rebinds only subCategoriesView. For example, a change reported with field id 0
     * sets 0x1, which matches 0x27 but not 0x3a.
     */
    private boolean onChangeSubCategories(ObservableList<CategoryViewModel> subCategories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 161 marks 0x10, which reaches only the top list. Field 151 marks 0x1, the same bit as
     * a list-content change, so it also re-reads and re-registers the sub list.
     */
    private boolean onChangeViewModel(ChooseCategoryViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x27 is full rebind 0x20, sub items 0x4, view model 0x2 and sub list 0x1. 0x3a is 0x20,
     * field 161 0x10, top items 0x8 and view model 0x2. 0x3f is their union.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // subCategoryItems
        ChooseCategoryFragment.CategoryBindings subCategoryItems = this.subCategoryItems;
        // viewModel.topCategories
        List viewModelTopCategories = null;
        // subCategoryAdapter
        ItemBinding subCategoryAdapter = null;
        // topCategoryItems
        ChooseCategoryFragment.CategoryBindings topCategoryItems = this.topCategoryItems;
        // viewModel.subCategories
        ObservableList viewModelSubCategories = null;
        // viewModel
        ChooseCategoryViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x27L) != 0 && subCategoryItems != null) {
            // read subCategoryItems.adapter
            subCategoryAdapter = subCategoryItems.adapter;
        }
        // read topCategoryItems.adapter
        ItemBinding topCategoryAdapter = (dirtyFlags & 0x3aL) != 0 && topCategoryItems != null ? topCategoryItems.adapter : null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x3aL) != 0 && viewModel != null) {
                // read viewModel.topCategories
                viewModelTopCategories = viewModel.getTopCategories();
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subCategories
                    viewModelSubCategories = viewModel.getSubCategories();
                }
                // Moves slot 0 to the current sub list, or clears it when the view model or list
                // is null, so the observed list always follows the view model.
                updateRegistration(0, viewModelSubCategories);
            }
        }
        // Layout managers are set only on a full rebind, not when lists or item bindings change.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.subCategoriesView, LayoutManagers.linear());
            BindingRecyclerViewAdapters.setLayoutManager(this.topCategoriesView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The adapter is reinstalled on every dirty pass for this list, with a null item
            // binding or list passed through whenever the items or the view model are missing.
            BindingRecyclerViewAdapters.setAdapter(this.subCategoriesView, subCategoryAdapter, viewModelSubCategories,
                    (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.topCategoriesView, topCategoryAdapter, viewModelTopCategories,
                    (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    /**
     * Throws a RuntimeException that includes the actual tag when the root view does not carry the
     * expected layout tag.
     */
    @NonNull
    public static FragmentChooseCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_choose_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseCategoryBinding(bindingComponent, view);
    }
}
