/*
 * Shows or hides a progress bar according to a view model's loading flag, while the app bar,
 * toolbar and post list are only looked up by id for callers to use. Bit 1 of mDirtyFlags marks
 * the view model, bit 2 its field 75 and bit 4 a full rebind. Any of them falls in mask 7 and
 * makes executeBindings() reread getIsLoading(). The progress bar is then set to VISIBLE while
 * loading and to GONE otherwise.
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

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModel;

public class FragmentOtherPostItemsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression are entered here with their index in the
     * bindings array, so mapBindings() can find them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final RelativeLayout mboundView_0;
    @NonNull
    public final RecyclerView postItems;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private OtherPostItemsViewModel mViewModel;

    static {
        // These ids map to indexes 2, 3 and 4, which the constructor casts to the app bar, the
        // toolbar and the RecyclerView.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.post_items_view, 4);
    }

    public FragmentOtherPostItemsBinding(@NonNull android.databinding.DataBindingComponent cmp, @NonNull View rootView) {
        // One observed slot, index 0, is reserved for the view model.
        super(cmp, rootView, 1);
        Object[] bindings = mapBindings(cmp, rootView, 5, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        // Only the root layout and the progress bar have their tags cleared; the views found by id
        // are stored as they are.
        this.mboundView_0 = (RelativeLayout) bindings[0];
        this.mboundView_0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[1];
        this.mboundView2.setTag(null);
        this.postItems = (RecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(rootView);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in mask 7, so the first bind already sets the progress bar's visibility.
            this.mDirtyFlags = 4;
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
        if (167 != variableId) {
            return false;
        }
        setViewModel((OtherPostItemsViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable OtherPostItemsViewModel ViewModel) {
        // Slot 0 is registered before the field is stored, so the view model's later property
        // changes reach onChangeViewModel().
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    // Dispatches a change of an observed field to its handler.
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        if (index != 0) {
            return false;
        }
        return onChangeViewModel((OtherPostItemsViewModel) localFieldObj, fieldId);
    }

    private boolean onChangeViewModel(OtherPostItemsViewModel ViewModel, int fieldId) {
        // Field 0 sets the same bit as a new view model and field 75 sets bit 2; both fall in mask
        // 7 and reread the loading flag, and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 75) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelIsLoading = false;
        int isLoadingViewVISIBLEViewGONE = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // schedule another.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OtherPostItemsViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            // With no view model the flag stays false and the progress bar is hidden.
            if (viewModel != null) {
                viewModelIsLoading = viewModel.getIsLoading();
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelIsLoading) {
                    // Bits 16 and 8 only note the branch taken in this local copy and are not read
                    // afterwards.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (viewModelIsLoading) {
                // 0 is View.VISIBLE and 8 is View.GONE; for example, a field 75 change gives flags
                // 2, 2 & 7 is nonzero, and if getIsLoading() returns true the bar becomes visible.
                isLoadingViewVISIBLEViewGONE = 0;
            } else {
                isLoadingViewVISIBLEViewGONE = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.mboundView2.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static FragmentOtherPostItemsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag.
        if ("layout/fragment_other_post_items_0".equals(view.getTag())) {
            return new FragmentOtherPostItemsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
