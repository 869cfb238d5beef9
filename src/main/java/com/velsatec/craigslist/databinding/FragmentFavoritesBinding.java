/*
 * Binds a favorites screen's layout to a view model and a presenter. Setters and change callbacks
 * only set bits in mDirtyFlags, and executeBindings() later reads and clears those bits to decide
 * which views to update. Bit 1 marks the items list, bit 2 the view model, bit 4 the presenter,
 * bit 8 the view model's field 168 and bit 16 a full rebind. The list reaches the RecyclerView
 * through the presenter's item binding, and a linear layout manager is set once. A linear layout
 * and a text view are shown only while the view model's visual state is noResults.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.ViewModels.FavoritesViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.Views.FavoritesFragment;

public class FragmentFavoritesBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces it with
     * bit 16 before the first bind; every write to it happens under the object's lock.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView_0;
    @NonNull
    public final RecyclerView itemsView;
    @Nullable
    private FavoritesFragment.ItemBindings mPresenter;
    @Nullable
    private FavoritesViewModel mViewModel;

    public FragmentFavoritesBinding(@NonNull android.databinding.DataBindingComponent cmp, @NonNull View rootView) {
        // The last argument reserves two observed slots, matching onFieldChange(): index 0 for the
        // items collection and index 1 for the view model.
        super(cmp, rootView, 2);
        // mapBindings finds the four bound views, and each one's layout tag is cleared below once
        // it is stored.
        Object[] bindings = mapBindings(cmp, rootView, 4, sIncludes, sViewsWithIds);
        this.mboundView_0 = (RelativeLayout) bindings[0];
        this.mboundView_0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.itemsView = (RecyclerView) bindings[1];
        this.itemsView.setTag(null);
        setRootTag(rootView);
        // Schedules the first bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough: it is part of every mask tested in executeBindings(), and it is the only
            // bit that runs the one-time RecyclerView setup there.
            this.mDirtyFlags = 16;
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
        // Only ids 10 and 167 are routed to a setter; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (10 == variableId) {
            setPresenter((FavoritesFragment.ItemBindings) variable);
        } else if (167 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable FavoritesFragment.ItemBindings Presenter) {
        // The field is stored before bit 4 is set, so the queued rebind reads the new presenter;
        // bit 4 lies only in mask 23, so only the item binding and adapter are refreshed.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
        // Registering slot 1 before storing the field lets this view model's property changes
        // reach onChangeViewModel(); bit 2 lies in masks 23 and 26, so both the adapter and the
        // visibility are refreshed.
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
        // The index is the slot passed to updateRegistration(), and returning true tells the base
        // class that the change made the binding dirty.
        switch (index) {
            case 0:
                return onChangeViewModelItemsCollection((android.databinding.ObservableList) localFieldObj, fieldId);
            case 1:
                return onChangeViewModel((FavoritesViewModel) localFieldObj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelItemsCollection(android.databinding.ObservableList<PostItemViewModel> ViewModelItemsCollection, int fieldId) {
        // Only field id 0 of the collection is acted on; any other id leaves the flags unchanged
        // and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(FavoritesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 168) {
            return false;
        } else {
            // Field 168 sets bit 8, which lies only in mask 26, so just the visual state and the
            // two views' visibility are recomputed.
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        StandardVisualState visualState = null;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change arriving while the
            // views update sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FavoritesFragment.ItemBindings presenter = this.mPresenter;
        int visualStateFavoritesViewModelBooleanViewVISIBLEViewGONE = 0;
        android.databinding.ObservableList<PostItemViewModel> viewModelItemsCollection = null;
        FavoritesViewModel viewModel = this.mViewModel;
        // With no presenter the item binding stays null and is still passed to setAdapter below.
        if ((dirtyFlags & 23) != 0 && presenter != null) {
            itemBinding = presenter.itemBinding;
        }
        if ((dirtyFlags & 31) != 0) {
            boolean visualStateFavoritesViewModelBoolean = false;
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    visualState = viewModel.getVisualState();
                }
                // A null view model leaves visualState null, which is not noResults, so both views
                // end up GONE.
                visualStateFavoritesViewModelBoolean = visualState == StandardVisualState.noResults;
                if ((dirtyFlags & 26) != 0) {
                    if (visualStateFavoritesViewModelBoolean) {
                        // Bits 64 and 32 only record the branch taken in this local copy; nothing
                        // below reads them.
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (visualStateFavoritesViewModelBoolean) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    visualStateFavoritesViewModelBooleanViewVISIBLEViewGONE = 0;
                } else {
                    visualStateFavoritesViewModelBooleanViewVISIBLEViewGONE = 8;
                }
            }
            if ((dirtyFlags & 23) != 0) {
                if (viewModel != null) {
                    viewModelItemsCollection = viewModel.getItemsCollection();
                }
                // Re-registering slot 0 follows the collection the view model returns now, so
                // later edits to its contents come back as bit 1.
                updateRegistration(0, viewModelItemsCollection);
            }
        }
        if ((26 & dirtyFlags) != 0) {
            // mboundView1 holds bindings[2], the linear layout, and mboundView3 the text view;
            // both always get the same visibility.
            this.mboundView1.setVisibility(visualStateFavoritesViewModelBooleanViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(visualStateFavoritesViewModelBooleanViewVISIBLEViewGONE);
        }
        // Only invalidateAll() sets bit 16, so this setup runs on a full rebind and never on later variable or
        // field changes.
        if ((16 & dirtyFlags) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.itemsView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((23 & dirtyFlags) != 0) {
            // Any of the list, view model, presenter or full-rebind bits resets the adapter with
            // the current item binding and collection.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.itemsView, itemBinding, viewModelItemsCollection,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    @NonNull
    public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, including none, makes bind()
        // throw a RuntimeException.
        if ("layout/fragment_favorites_0".equals(view.getTag())) {
            return new FragmentFavoritesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
