/*
 * Binds the saved-searches layout to a SavedSearchesViewModel and to a handler that supplies the
 * list's item binding. The RecyclerView shows the view model's items collection, and the empty
 * container is visible only while the visual state is noResults. Setters and change callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings() later takes those bits, reads
 * values from the view model and handler, and updates only the views whose masks match. The view
 * model is observed under local field id 1 and its items list under local field id 0, with the
 * list re-registered on each pass that reads it.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModel;
import com.velsatec.craigslist.ViewModels.SearchViewModel;
import com.velsatec.craigslist.Views.SavedSearchesFragment;

public class FragmentSavedSearchesBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout emptyContainer;
    @NonNull
    public final RecyclerView searchList;
    // variables
    @Nullable
    private SavedSearchesFragment.ItemBindings handler;
    @Nullable
    private SavedSearchesViewModel viewModel;
    // bit set of the bindings waiting for a rebind
    private long dirtyFlags = -1L;

    public FragmentSavedSearchesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed here is the number of observable slots, matching local field ids 0 and 1
        // handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);
        // mapBindings collects 3 tagged views: index 0 is the root layout, 1 the list and 2 the
        // empty container. Each tag is set to null right after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.searchList = (RecyclerView) bindings[1];
        this.searchList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[2];
        this.emptyContainer.setTag(null);
        setRootTag(root);
        // Queues the first full pass. Until then dirtyFlags is -1 with every bit set, so
        // hasPendingBindings() already reports true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Since 0x10 is in every mask used by executeBindings(), dropping
                // the other pending bits loses nothing.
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
        // Variable id 10 goes to setHandler and 167 to setViewModel, and any other id changes
        // nothing and returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (10 == variableId) {
            setHandler((SavedSearchesFragment.ItemBindings) variable);
        }
        else if (167 == variableId) {
            setViewModel((SavedSearchesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable SavedSearchesFragment.ItemBindings HandlerClass) {
        this.handler = HandlerClass;
        synchronized(this) {
            // Bit 0x4 appears only in masks 0x17 and 0x1f, so the next pass re-reads itemBinding
            // and resets the list adapter but leaves the empty container alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SavedSearchesViewModel ViewModel) {
        // Local field id 1 is the one onFieldChange(int, Object, int) sends to onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both 0x17 and 0x1a, so a new view model refreshes both the list
            // adapter and the empty container.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because local field id 0 is only registered, in
                // executeBindings(), with the view model's items list.
                return onChangeItemsCollection((android.databinding.ObservableList<SearchViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((SavedSearchesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsCollection(android.databinding.ObservableList<SearchViewModel> ItemsCollection, int fieldId) {
        // Only field id 0 counts here. It sets bit 0x1, which lies in mask 0x17, so the adapter is
        // reset together with the list.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SavedSearchesViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model (0x2), and field id 86 sets 0x1, which reaches
        // only the list adapter. Field id 168 sets 0x8, which only masks 0x1a and 0x1f contain, so
        // just the empty container is recomputed. Other ids return false.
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
        // Flags are copied and cleared under the lock. A change reported while this pass runs sets
        // fresh bits, so hasPendingBindings() turns true again for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding handlerItemBinding = null;
        StandardVisualState viewModelVisualState = null;
        SavedSearchesFragment.ItemBindings handler = this.handler;
        int viewModelVisualStateNoResultsViewVisible = 0;
        android.databinding.ObservableList viewModelItemsCollection = null;
        SavedSearchesViewModel viewModel = this.viewModel;

        // 0x17 combines 0x1, 0x2, 0x4 and 0x10: a list change, a new view model, a new handler or
        // invalidateAll(). With no handler, itemBinding stays null.
        if ((dirtyFlags & 0x17L) != 0) {
            if (handler != null) {
                // read handler.itemBinding
                handlerItemBinding = handler.itemBinding;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1a combines 0x2, 0x8 and 0x10. Example: a change to field 168 leaves only 0x8 set.
            // Then 0x8 & 0x1a is nonzero and the visibility is recomputed, while 0x8 & 0x17 is
            // zero and the list is not touched.
            if ((dirtyFlags & 0x1aL) != 0) {
                // With no view model the state stays null, the noResults comparison is false and
                // the container becomes GONE.
                if (viewModel != null) {
                    // read viewModel.visualState
                    viewModelVisualState = viewModel.getVisualState();
                }
                // read viewModel.visualState == StandardVisualState.noResults
                boolean viewModelVisualStateNoResultsViewModelVisualStateNoResults = (viewModelVisualState == StandardVisualState.noResults);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelVisualStateNoResultsViewModelVisualStateNoResults) {
                            // Bits 0x40 and 0x20 only record which branch ran; nothing later in
                            // this method tests them.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.visualState == StandardVisualState.noResults ? View.VISIBLE : View.GONE
                viewModelVisualStateNoResultsViewVisible = (viewModelVisualStateNoResultsViewModelVisualStateNoResults) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemsCollection
                    viewModelItemsCollection = viewModel.getItemsCollection();
                }

                // Re-registers the current list under local field id 0, which onFieldChange(int, Object, int)
                // routes to onChangeItemsCollection. The list is null when no view model is set.
                updateRegistration(0, viewModelItemsCollection);
            }
        }
        // Only bit 0x10 reaches here, so the linear layout manager is set on the first pass and
        // after each invalidateAll(), not on ordinary changes.
        if ((0 != (dirtyFlags & 0x10L))) {
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.searchList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((0 != (dirtyFlags & 0x17L))) {
                // Both the item binding and the list may be null when the handler or view model is
                // unset.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.searchList, handlerItemBinding, viewModelItemsCollection,
                        (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                        (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                        (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyContainer.setVisibility(viewModelVisualStateNoResultsViewVisible);
        }
    }

    @NonNull
    public static FragmentSavedSearchesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag, such as one inflated from another
        // layout, before any binding is built.
        if (!"layout/fragment_saved_searches_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSavedSearchesBinding(bindingComponent, view);
    }

}
