/*
 * Binds a ViewPager to a view model's list of managed posts and pages to the view model's current
 * post. Bits in mDirtyFlags mark the list (1), the current post (2), the view model (4), the
 * presenter (8) and a full rebind (16). All fall in mask 31, so any change rereads the presenter's
 * item binding, the list and the current post. These go to BindingAdapters.setPagerItems(), with
 * the post's index in the list as the page number. The list and the post are observed in slots 0
 * and 1, and the view model in slot 2.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;
import com.velsatec.craigslist.Views.ManagedPostDetailsFragment;
import com.velsatec.craigslist.helpers.BindingAdapters;

public class FragmentManagedPostDetailsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    public final ViewPager pager;
    @Nullable
    private ManagedPostDetailsFragment.PostContentItemBinding mPresenter;
    @Nullable
    private ManagedPostDetailsViewModel mViewModel;

    public FragmentManagedPostDetailsBinding(@NonNull android.databinding.DataBindingComponent cmp, @NonNull View rootView) {
        // Three observed slots match onFieldChange(): 0 for the post list, 1 for the current post
        // and 2 for the view model.
        super(cmp, rootView, 3);
        Object[] bindings = mapBindings(cmp, rootView, 1, sIncludes, sViewsWithIds);
        this.pager = (ViewPager) bindings[0];
        this.pager.setTag(null);
        setRootTag(rootView);
        // The first bind also computes the starting page from the current post.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies in mask 31, so a full rebind refreshes the pager with the current
            // inputs.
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
        boolean variableSet = true;
        if (10 == variableId) {
            setPresenter((ManagedPostDetailsFragment.PostContentItemBinding) variable);
        } else if (167 == variableId) {
            setViewModel((ManagedPostDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ManagedPostDetailsFragment.PostContentItemBinding Presenter) {
        // Bit 8 marks the presenter, and like every bit here it makes the whole pager call run
        // again.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ManagedPostDetailsViewModel ViewModel) {
        // Registering slot 2 before storing the field lets this view model's changes arrive as
        // onChangeViewModel() calls.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    // Dispatches a change of an observed field to its handler.
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModelManagedPosts((android.databinding.ObservableList) localFieldObj, fieldId);
            case 1:
                return onChangeViewModelManagedPost((ManagedPostViewModel) localFieldObj, fieldId);
            case 2:
                return onChangeViewModel((ManagedPostDetailsViewModel) localFieldObj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelManagedPosts(android.databinding.ObservableList<ManagedPostViewModel> ViewModelManagedPosts, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Any change to the list's contents sets bit 1, so the page number is recomputed
            // against the new contents.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelManagedPost(ManagedPostViewModel ViewModelManagedPost, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // A property change of the current post itself sets bit 2 and reruns the pager
            // binding.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(ManagedPostDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 93) {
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
        android.databinding.ObservableList<ManagedPostViewModel> viewModelManagedPosts;
        android.databinding.ObservableList<ManagedPostViewModel> viewModelManagedPosts2 = null;
        ManagedPostViewModel viewModelManagedPost = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during
            // binding for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ManagedPostDetailsFragment.PostContentItemBinding presenter = this.mPresenter;
        ManagedPostDetailsViewModel viewModel = this.mViewModel;
        // Stays 0 when there is no view model or no list.
        int pageNo = 0;
        if ((dirtyFlags & 31) != 0) {
            if (presenter != null) {
                itemBinding = presenter.itemBinding;
            }
            if (viewModel != null) {
                viewModelManagedPosts2 = viewModel.getManagedPosts();
                viewModelManagedPost = viewModel.getManagedPost();
            }
            // Both registrations follow whatever the view model returns now, so edits to the new
            // list or post set bits 1 and 2.
            updateRegistration(0, viewModelManagedPosts2);
            updateRegistration(1, viewModelManagedPost);
            if (viewModelManagedPosts2 != null) {
                viewModelManagedPosts = viewModelManagedPosts2;
            } else {
                viewModelManagedPosts = null;
            }
            if (viewModelManagedPosts != null) {
                // indexOf compares with equals(), so for post b in [a, b, c] the page is 1, and it
                // is -1 when the list holds no matching element.
                pageNo = viewModelManagedPosts.indexOf(viewModelManagedPost);
            }
        } else {
            viewModelManagedPosts = null;
            itemBinding = null;
        }
        if ((dirtyFlags & 31) != 0) {
            // With no presenter the item binding passed here is null, and with no view model the
            // list is null and the page is 0.
            BindingAdapters.setPagerItems(this.pager, itemBinding, viewModelManagedPosts,
                    (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null, Integer.valueOf(pageNo));
        }
    }

    @NonNull
    public static FragmentManagedPostDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // bind() accepts only a root view tagged with this layout's tag and throws otherwise.
        if ("layout/fragment_managed_post_details_0".equals(view.getTag())) {
            return new FragmentManagedPostDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
