/*
 * Binds the user-accounts layout to an EditUserAccountsViewModel and to a handler that supplies
 * the list's item binding. The RecyclerView shows the view model's items collection, and the
 * empty-text view appears only for the noResults visual state. Setters and change callbacks OR
 * bits into dirtyFlags and request a rebind. executeBindings() then reads the view model and
 * handler and updates only the views whose masks match those bits. The view model is observed as
 * local field id 1 and its items list as local field id 0, with the list re-registered whenever a
 * pass reads it.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.DataModel.EditUserAccountsViewState;
import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModel;
import com.velsatec.craigslist.Views.EditUserAccountsFragment;

public class FragmentUserAccountsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The app bar and toolbar are found by id at indexes 3 and 4, after the three tagged views
        // at 0 to 2; their tags are left as they are.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView accountsList;
    @NonNull
    private final TextView emptyText;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private EditUserAccountsFragment.ListItemBinder handler;
    @Nullable
    private EditUserAccountsViewModel viewModel;
    // bit set of the bindings waiting for a rebind
    private long dirtyFlags = -1L;

    public FragmentUserAccountsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, for local field ids 0 (items list) and 1 (view model).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[3];
        this.accountsList = (RecyclerView) bindings[1];
        this.accountsList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        // Schedules the first complete pass. Before it runs, dirtyFlags is -1, so
        // hasPendingBindings() is already true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Since 0x10 is part of every mask in executeBindings(), the other
                // pending bits are not needed.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 routes to setHandler and 167 to setViewModel; any other id returns false and the
        // binding is unchanged.
        if (10 == variableId) {
            setHandler((EditUserAccountsFragment.ListItemBinder) variable);
        }
        else if (167 == variableId) {
            setViewModel((EditUserAccountsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable EditUserAccountsFragment.ListItemBinder HandlerClass) {
        this.handler = HandlerClass;
        synchronized(this) {
            // Bit 0x4 lies only in masks 0x17 and 0x1f, so a new handler resets the list adapter
            // while the empty text keeps its visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable EditUserAccountsViewModel ViewModel) {
        // Registering under local field id 1 means property changes on this view model reach
        // onChangeViewModel through onFieldChange(int, Object, int).
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both 0x17 and 0x1a, refreshing the list and the empty text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemsCollection((android.databinding.ObservableList<UserAccount>) object, fieldId);
            case 1 :
                return onChangeViewModel((EditUserAccountsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsCollection(android.databinding.ObservableList<UserAccount> ItemsCollection, int fieldId) {
        // Only field id 0 is handled; its bit 0x1 resets the adapter on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EditUserAccountsViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model, and 86 sets 0x1, which reaches only the list
        // adapter. 168 sets 0x8, present only in masks 0x1a and 0x1f, so just the empty text is
        // recomputed. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change reported during the pass sets
        // fresh bits and makes hasPendingBindings() true again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding handlerItemBinding = null;
        EditUserAccountsViewState viewModelVisualState = null;
        EditUserAccountsFragment.ListItemBinder handler = this.handler;
        int viewModelVisualStateNoResultsViewVisible = 0;
        android.databinding.ObservableList viewModelItemsCollection = null;
        EditUserAccountsViewModel viewModel = this.viewModel;

        // 0x17 joins bits 0x1, 0x2, 0x4 and 0x10; without a handler the item binding is null.
        if ((dirtyFlags & 0x17L) != 0) {
            if (handler != null) {
                // read handler.itemBinding
                handlerItemBinding = handler.itemBinding;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a joins 0x2, 0x8 and 0x10. Example: after invalidateAll() the flags equal 0x10,
            // so both this block and the list block below run.
            if ((dirtyFlags & 0x1aL) != 0) {
                // A missing view model leaves the state null, so the noResults comparison fails
                // and the text is GONE.
                if (viewModel != null) {
                    // read viewModel.visualState
                    viewModelVisualState = viewModel.getVisualState();
                }
                // read viewModel.visualState == EditUserAccountsViewState.noResults
                boolean viewModelVisualStateNoResultsViewModelVisualStateNoResults = (viewModelVisualState == EditUserAccountsViewState.noResults);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelVisualStateNoResultsViewModelVisualStateNoResults) {
                            // 0x40 and 0x20 just note the branch; no later test here reads them.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.visualState == EditUserAccountsViewState.noResults ? View.VISIBLE : View.GONE
                viewModelVisualStateNoResultsViewVisible = (viewModelVisualStateNoResultsViewModelVisualStateNoResults) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemsCollection
                    viewModelItemsCollection = viewModel.getItemsCollection();
                }

                // Local field id 0 now follows the current list, or nothing when the view model is
                // null, and its changes go to onChangeItemsCollection.
                updateRegistration(0, viewModelItemsCollection);
            }
        }
        // The linear layout manager is applied only on passes carrying invalidateAll()'s bit 0x10.
        if ((0 != (dirtyFlags & 0x10L))) {
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.accountsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((0 != (dirtyFlags & 0x17L))) {
                // The item binding and list can be null if the handler or view model has not been
                // set.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.accountsList, handlerItemBinding, viewModelItemsCollection,
                        (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                        (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                        (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyText.setVisibility(viewModelVisualStateNoResultsViewVisible);
        }
    }

    @NonNull
    public static FragmentUserAccountsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view carrying another layout's tag fails here with an exception rather than being
        // bound.
        if (!"layout/fragment_user_accounts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserAccountsBinding(bindingComponent, view);
    }

}
