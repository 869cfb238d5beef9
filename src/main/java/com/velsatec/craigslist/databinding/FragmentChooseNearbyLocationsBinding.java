/*
 * Binds the nearby-locations screen's views to a ChooseNearbyLocationsViewModel and a
 * LocationBindings handler. The recycler view gets the handler's item binding and the view model's
 * observable locations list. The progress bar follows the loading flag, and two text views follow
 * the visual state. Setters and property-change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose mask they hit. The view model and its current locations list are observed through two
 * registration slots, so changes inside either schedule a rebind without a new setter call.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;
import com.velsatec.craigslist.ViewModels.LocationViewModel;
import com.velsatec.craigslist.Views.ChooseNearbyLocationsFragment;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentChooseNearbyLocationsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding tag are found by resource id and stored at the given index of the
        // array that mapBindings returns: the app bar at slot 5 and the toolbar at slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView noResultsText;
    @NonNull
    private final TextView errorText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Supplies the item binding passed to the recycler adapter. It is not observed, so a change
     * inside it is seen only after setHandler or another rebind.
     */
    @Nullable
    private ChooseNearbyLocationsFragment.LocationBindings handler;
    @Nullable
    private ChooseNearbyLocationsViewModel viewModel;

    public FragmentChooseNearbyLocationsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observation slots: slot 0 watches the locations list and slot 1
        // the view model, matching the ids given to updateRegistration and switched on in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Seven slots: indices 0 to 4 are tagged views in the layout, and 5 and 6 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[1];
        // Each tagged view has its tag cleared once found; appBar and toolbar, found by id, keep
        // theirs.
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.noResultsText = (TextView) bindings[2];
        this.noResultsText.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.errorText.setTag(null);
        this.toolbar = (Toolbar) bindings[6];
        setRootTag(root);
        // Schedules the first full bind, so every bound view is set before anything is shown.
        invalidateAll();
    }

    /**
     * Bit 0x20 is the full-refresh bit. Every mask in executeBindings includes it, so it refreshes
     * all views, and it is the only bit that installs the layout manager. Assigning rather than
     * OR-ing drops any pending partial bits, since the full refresh covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
       requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value means a rebind was requested that executeBindings has not yet consumed.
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
        // Id 10 goes to setHandler and id 167 to setViewModel. Any other id returns false, so the
        // caller learns this layout has no such variable, and the value is ignored.
        if (10 == variableId) {
            setHandler((ChooseNearbyLocationsFragment.LocationBindings) variable);
        }
        else if (167 == variableId) {
            setViewModel((ChooseNearbyLocationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which only the adapter mask 0x27 contains, so replacing the handler rebinds
     * the recycler view but not the progress bar or the texts.
     */
    public void setHandler(@Nullable ChooseNearbyLocationsFragment.LocationBindings handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ChooseNearbyLocationsViewModel viewModel) {
        // Moves slot 1's listener from the old view model to the new one before storing it, so
        // later property changes on the old object no longer mark this binding dirty. Bit 0x2 is
        // in all three masks, so a new view model refreshes every bound view.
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
        // Dispatches by slot: 0 is the locations list and 1 the view model. Returning true tells
        // the base class a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLocations((android.databinding.ObservableList<LocationViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((ChooseNearbyLocationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocations(android.databinding.ObservableList<LocationViewModel> Locations, int fieldId) {
        // A notification with field id 0 from the list sets bit 0x1, so item changes rebind the
        // adapter with the same list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChooseNearbyLocationsViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model dirty (0x2). Each named property sets only its own
        // bit; for example, a loading change sets 0x10, which only the progress-bar mask 0x32
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.locations
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.visualState
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.loading
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisualStateNoResult = false;
        ChooseNearbyLocationsViewModel viewModel = this.viewModel;
        int viewModelVisualStateNoResultViewVISIBLEViewGONE = 0;
        boolean viewModelVisualStateError = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding handlerAdapter = null;
        boolean viewModelLoading = false;
        ChooseNearbyLocationsFragment.LocationBindings handler = this.handler;
        StandardVisualState viewModelVisualState = null;
        android.databinding.ObservableList viewModelLocations = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelVisualStateErrorViewVISIBLEViewGONE = 0;

        // 0x3f covers the six input bits: 0x1 list, 0x2 view model, 0x4 handler, 0x8 visual state,
        // 0x10 loading and 0x20 full refresh.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x27 is full refresh, view model, handler and list. A null handler or null view
            // model passes null for that argument to the adapter.
            if ((dirtyFlags & 0x27L) != 0) {

                if (handler != null) {
                    // read handler.adapter
                    handlerAdapter = handler.adapter;
                }
                if (viewModel != null) {
                    // read viewModel.locations
                    viewModelLocations = viewModel.getLocations();
                }
                // Re-registering slot 0 on every pass keeps the listener on whichever list the
                // view model now returns; if the view model swaps lists, the old one stops
                // triggering rebinds.
                updateRegistration(0, viewModelLocations);
            }


            // 0x32 means full refresh, view model or loading. A null view model leaves loading
            // false, so the progress bar is GONE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x2a means full refresh, view model or visual state. For example, state noResults
            // makes noResultsText VISIBLE and errorText GONE, and state error does the reverse.
            // Any other state, or a null view model, hides both.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visualState
                        viewModelVisualState = viewModel.getVisualState();
                    }
                    // These are identity comparisons on the enum, so a null state matches neither
                    // constant.
                    viewModelVisualStateNoResult = viewModelVisualState == StandardVisualState.noResults;
                    viewModelVisualStateError = viewModelVisualState == StandardVisualState.error;
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelVisualStateNoResult) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelVisualStateError) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.visualState.noResults ? View.VISIBLE : View.GONE
                    viewModelVisualStateNoResultViewVISIBLEViewGONE = ((viewModelVisualStateNoResult) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.visualState.error ? View.VISIBLE : View.GONE
                    viewModelVisualStateErrorViewVISIBLEViewGONE = ((viewModelVisualStateError) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Runs only on full refresh, so the linear layout manager is installed after construction
        // or invalidateAll, not on ordinary property changes.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Passes the handler's item binding and the view model's list; the adapter, item ids
            // and view-holder factory arguments are left null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, handlerAdapter, viewModelLocations, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.noResultsText.setVisibility(viewModelVisualStateNoResultViewVISIBLEViewGONE);
            this.errorText.setVisibility(viewModelVisualStateErrorViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static FragmentChooseNearbyLocationsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // The root view must carry this layout's tag; any other view, including one with no tag,
        // throws before a binding is built.
        if (!"layout/fragment_choose_nearby_locations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseNearbyLocationsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
