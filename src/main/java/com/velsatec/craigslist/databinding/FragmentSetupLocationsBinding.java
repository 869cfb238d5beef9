/*
 * Binds the location setup layout to a SetupLocationsViewModel and a handler. The list shows the
 * view model's locations, the complete button is enabled from canCompleteSelection and the loading
 * indicator follows loading. The visual state picks the message text, its visibility and the
 * see-more button label. The view model is observed under local field id 0, and each reported
 * field id sets its own dirty bit. executeBindings() tests masks built from those bits so only the
 * affected views change, and clicks on the two buttons arrive through listeners with source ids 1
 * and 2 that call into the view model.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.DataModel.SetupLocationViewState;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;
import com.velsatec.craigslist.Views.SetupLocationsFragment;

import java.util.List;

/**
 * Binds the location list, loading indicator, message, and the complete and see-more buttons to a
 * SetupLocationsViewModel. Clicks go through _internalCallbackOnClick(int, View).
 */
public class FragmentSetupLocationsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tool_panel is located by its id and lands at index 6 of the bindings array, after the
        // six tagged views at indexes 0 to 5.
        sViewsWithIds.put(R.id.tool_panel, 6);
    }
    // views
    @NonNull
    public final Button completeButton;
    @NonNull
    public final RecyclerView locationsList;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final Button seeMoreButton;
    @NonNull
    public final RelativeLayout toolPanel;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final ProgressBar loadingIndicator;
    // variables
    @Nullable
    private SetupLocationsFragment.ItemBindings handler;
    @Nullable
    private SetupLocationsViewModel viewModel;
    // bit set of the bindings waiting for a rebind
    private long dirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener seeMoreListener;
    @Nullable
    private final View.OnClickListener completeListener;

    public FragmentSetupLocationsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: local field id 0, used for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.completeButton = (Button) bindings[1];
        this.completeButton.setTag(null);
        this.locationsList = (RecyclerView) bindings[3];
        this.locationsList.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.seeMoreButton = (Button) bindings[2];
        this.seeMoreButton.setTag(null);
        this.messageText = (TextView) bindings[4];
        this.messageText.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[5];
        this.loadingIndicator.setTag(null);
        // It is found by id through sViewsWithIds, and its tag is left untouched.
        this.toolPanel = (RelativeLayout) bindings[6];
        setRootTag(root);
        // listeners
        seeMoreListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        completeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used by executeBindings(), so this single bit rebinds every view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because dirtyFlags begins at -1, and stays true until executeBindings()
            // clears the field.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 goes to setHandler and 167 to setViewModel; other ids return false and
        // change nothing.
        if (10 == variableId) {
            setHandler((SetupLocationsFragment.ItemBindings) variable);
        }
        else if (167 == variableId) {
            setViewModel((SetupLocationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable SetupLocationsFragment.ItemBindings HandlerClass) {
        this.handler = HandlerClass;
        synchronized(this) {
            // Bit 0x2 is only in masks 0x53 and 0x7f, so a new handler resets just the list
            // adapter.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SetupLocationsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new view model refreshes all bound views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SetupLocationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SetupLocationsViewModel ViewModel, int fieldId) {
        // Each field id maps to one bit. 0 maps to 0x1 (all views) and 15 to 0x4 (complete button,
        // mask 0x45). 168 maps to 0x8 (message and see-more label, mask 0x49), 92 to 0x10 (list,
        // mask 0x53) and 90 to 0x20 (loading indicator, mask 0x61). Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a change reported during this pass sets
            // fresh bits for the next one.
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding handlerItemBinding = null;
        // first "visual state is error", then also set for "no results"
        boolean viewModelVisualStateErrorOrNoResults = false;
        SetupLocationsFragment.ItemBindings handler = this.handler;
        String messageString = null;
        SetupLocationsViewModel viewModel = this.viewModel;

        // Mask 0x53 is 0x1, 0x2, 0x10 and 0x40; the item binding stays null without a handler.
        if ((dirtyFlags & 0x53L) != 0 && handler != null) {
            // read handler.itemBinding
            handlerItemBinding = handler.itemBinding;
        }
        int viewModelLoadingViewVisible;
        boolean viewModelCanCompleteSelection;
        List viewModelLocations;
        boolean viewModelVisualStateNoResultsViewModelVisualStateNoResults;
        SetupLocationViewState ViewModelVisualState;
        // 0x7f is the union of all seven input bits. When none is set, every value below keeps its
        // default and no view is updated.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x53L) != 0 && viewModel != null) {
                // read viewModel.locations
                viewModelLocations = viewModel.getLocations();
            } else {
                viewModelLocations = null;
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                // read viewModel.canCompleteSelection
                viewModelCanCompleteSelection = viewModel.isCanCompleteSelection();
            } else {
                viewModelCanCompleteSelection = false;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                boolean viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.isLoading();
                } else {
                    viewModelLoading = false;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLoading) {
                            // Bits 0x40000 and 0x20000 only note the branch taken; no later test
                            // reads them.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read viewModel.loading ? View.VISIBLE : View.GONE
                viewModelLoadingViewVisible = (viewModelLoading) ? (View.VISIBLE) : (View.GONE);
            } else {
                viewModelLoadingViewVisible = 0;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visualState
                    ViewModelVisualState = viewModel.getVisualState();
                } else {
                    ViewModelVisualState = null;
                }
                // read viewModel.visualState == SetupLocationViewState.noResults
                viewModelVisualStateNoResultsViewModelVisualStateNoResults = (ViewModelVisualState == SetupLocationViewState.noResults);
                if ((dirtyFlags & 0x49L) != 0) {
                    if(viewModelVisualStateNoResultsViewModelVisualStateNoResults) {
                            // Bits 0x400 and 0x100000 mark noResults, and 0x200 and 0x80000 mark
                            // every other state. Only the latter pair feeds the 0x80200 test
                            // below, so that block runs only after the visual state was read and
                            // found not to be noResults.
                            dirtyFlags = dirtyFlags | 0x400L | 0x100000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x200L | 0x80000L;
                    }
                }
            } else {
                ViewModelVisualState = null;
                viewModelVisualStateNoResultsViewModelVisualStateNoResults = false;
            }
        } else {
            viewModelCanCompleteSelection = false;
            viewModelLocations = null;
            ViewModelVisualState = null;
            viewModelVisualStateNoResultsViewModelVisualStateNoResults = false;
            viewModelLoadingViewVisible = 0;
        }
        // Here the state is not noResults. Example: state error gives the setup_location_error
        // text and a true flag. Any other state, null included, gives the setup_location_denied
        // text and a false flag.
        if ((dirtyFlags & 0x80200L) != 0) {
            // read viewModel.visualState == SetupLocationViewState.error
            viewModelVisualStateErrorOrNoResults = (ViewModelVisualState == SetupLocationViewState.error);
            if ((dirtyFlags & 0x200L) != 0) {
                if(viewModelVisualStateErrorOrNoResults) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // read viewModel.visualState == SetupLocationViewState.error ? @string/setup_location_error : @string/setup_location_denied
                messageString = (viewModelVisualStateErrorOrNoResults) ? (this.messageText.getResources().getString(R.string.setup_location_error)) : (this.messageText.getResources().getString(R.string.setup_location_denied));
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (viewModelVisualStateNoResultsViewModelVisualStateNoResults) {
                // noResults overrides the text with setup_locations_empty and forces the shared
                // flag to true.
                messageString = this.messageText.getResources().getString(R.string.setup_locations_empty);
            }
            if (viewModelVisualStateNoResultsViewModelVisualStateNoResults) {
                viewModelVisualStateErrorOrNoResults = true;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                // 0x8000 is set only when the state is neither error nor noResults, and it gates
                // the locationDenied comparison below.
                if(viewModelVisualStateErrorOrNoResults) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        } else {
            messageString = null;
            viewModelVisualStateErrorOrNoResults = false;
        }
        // read viewModel.visualState == SetupLocationViewState.locationDenied
        boolean viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied;
        if ((dirtyFlags & 0x8000L) != 0) {
            // The comparison happens only in the 0x8000 case; for error and noResults the flag is
            // forced true below instead.
            viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied = (ViewModelVisualState == SetupLocationViewState.locationDenied);
        } else {
            viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied = false;
        }
        String seeMoreButtonText;
        int messageTextVisibility;
        if ((dirtyFlags & 0x49L) != 0) {
            if (viewModelVisualStateErrorOrNoResults) {
                viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied = true;
            }
            // The flag ends up true for error, noResults and locationDenied. Example:
            // locationDenied gives a visible setup_location_denied message and the label Continue.
            // Any other state hides the message and labels the button Edit locations, though
            // messageString still holds the denied text.
            seeMoreButtonText = (viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied) ? ("Continue") : ("Edit locations");
            messageTextVisibility = (viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied) ? (View.VISIBLE) : (View.GONE);
            if ((dirtyFlags & 0x49L) != 0) {
                if(viewModelVisualStateLocationDeniedViewModelVisualStateLocationDenied) {
                        // Bits 0x100, 0x1000, 0x80 and 0x800 only record the branch; nothing after
                        // this reads them.
                        dirtyFlags = 0x100L | dirtyFlags | 0x1000L;
                }
                else {
                        dirtyFlags = 0x80L | dirtyFlags | 0x800L;
                }
            }
        } else {
            messageTextVisibility = 0;
            seeMoreButtonText = null;
        }

        if ((0 != (dirtyFlags & 0x45L))) {
            // Mask 0x45 covers 0x1, 0x4 and 0x40; with no view model the button is disabled.
            this.completeButton.setEnabled(viewModelCanCompleteSelection);
        }
        // Click listeners and the linear layout manager are set only on passes after
        // invalidateAll(), the first pass included.
        if ((0 != (dirtyFlags & 0x40L))) {
            this.completeButton.setOnClickListener(completeListener);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.locationsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            this.seeMoreButton.setOnClickListener(seeMoreListener);
        }
        if ((0 != (dirtyFlags & 0x53L))) {
            // The item binding and locations may each be null when the handler or view model is
            // unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.locationsList, handlerItemBinding, viewModelLocations,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The label, message visibility and message text share mask 0x49, so they always change
        // together.
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.seeMoreButton, seeMoreButtonText);
            this.messageText.setVisibility(messageTextVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The indicator is visible only while loading is true; with no view model it is GONE.
            this.loadingIndicator.setVisibility(viewModelLoadingViewVisible);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SetupLocationsViewModel viewModel = this.viewModel;
        // Source id 2 is the see-more listener and 1 the complete listener. With no view model a
        // click does nothing.
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.seeMoreCities();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.completeSelection();
                }
                break;
            }
        }

    }

    @NonNull
    public static FragmentSetupLocationsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag belongs to another layout is rejected with an exception.
        if (!"layout/fragment_setup_locations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSetupLocationsBinding(bindingComponent, view);
    }

}
