/*
 * Keeps a ViewPager of post item pages in step with a PostItemDetailsViewModel. Setters and
 * observable change callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock. If any bit was set, it re-reads the handlers'
 * item binding and the view model's post list and current post, then hands them to
 * BindingAdapters.setPagerItems together with the callback and the current post's index.
 * Observable slots are 0 for the current post, 1 for the view model and 2 for the post list, which
 * matches the three slots passed to the super constructor.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.Views.PostItemDetailsFragment;
import com.velsatec.craigslist.helpers.BindingAdapters;

public class PostItemDetailsFragmentBinding extends ViewDataBinding
{
    /**
     * Both tables are null because this layout has no included layouts and no views found only by
     * id, so mapBindings fills a single slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final ViewPager viewPager;

    // variables
    @Nullable
    private PostItemDetailsFragment.Handlers handlers;
    @Nullable
    private PostItemDetailsFragment.Callback2 callback;
    @Nullable
    private PostItemDetailsViewModel viewModel;

    // internal
    private long dirtyFlags = -1L;


    public PostItemDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 3);

        final Object[] views = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);

        // views
        this.viewPager = (ViewPager) views[0];
        // Resets the tag that marked the pager for mapBindings now that the pager has been found.
        this.viewPager.setTag(null);

        // attach
        setRootTag(view);

        // go
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 32 rather than OR-ing it in. This drops bits already pending, which is
            // harmless because executeBindings' mask 63 treats every bit the same and rebinds
            // everything.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work for any set bit, including bits raised by observable callbacks
            // that no pass has consumed yet.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 10, 2 and 167 route to the typed setters, and any other id returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (10 == variableId) {
            setHandlers((PostItemDetailsFragment.Handlers) value);
        } else if (2 == variableId) {
            setCallback((PostItemDetailsFragment.Callback2) value);
        } else if (167 == variableId) {
            setViewModel((PostItemDetailsViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandlers(@Nullable PostItemDetailsFragment.Handlers handlers) {
        this.handlers = handlers;
        synchronized (this) {
            // Bit 8 marks the handlers as changed; the next pass reads their items binding again.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setCallback(@Nullable PostItemDetailsFragment.Callback2 callback) {
        this.callback = callback;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PostItemDetailsViewModel viewModel) {
        // Moves observable slot 1 to the new view model before storing it, so a replaced model
        // stops delivering change events to this binding.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false, and onFieldChange asks for no rebind in that case.
        switch (localFieldId) {
            case 0 :
                return onChangePostItem((PostItemViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((PostItemDetailsViewModel) object, fieldId);
            case 2 :
                return onChangePostItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostItem(PostItemViewModel PostItem, int fieldId) {
        // Only field id 0 sets bit 1; a change to any other property of the post returns false and
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PostItemDetailsViewModel ViewModel, int fieldId) {
        // Field 0 sets bit 2, field 112 sets bit 4 (the same bit as a list content change) and
        // field 108 sets bit 1 (the same bit as a post change). Because the pass mask covers all
        // bits, each case leads to the same full rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostItems(ObservableList<PostItemViewModel> PostItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding PostItemView = null;
        PostItemDetailsFragment.Handlers handlers = this.handlers;
        PostItemDetailsFragment.Callback2 callback = this.callback;
        PostItemDetailsViewModel viewModel = this.viewModel;

        // 63 is bits 1 through 32 combined, so any pending change runs this block. With null
        // handlers, PostItemView stays null.
        if ((dirtyFlags & 63L) != 0) {

            if (handlers != null) {
                // read handlers.itemBinding
                PostItemView = handlers.items;
            }
        }
        ObservableList<PostItemViewModel> viewModelPostItems = null;
        PostItemViewModel viewModelPostItem = null;
        int viewModelPostItemsIndexOfViewModelPostItem = 0;

        if ((dirtyFlags & 63L) != 0) {

            if (viewModel != null) {
                // read viewModel.postItem
                viewModelPostItem = viewModel.getPostItem();
                // read viewModel.postItems
                viewModelPostItems = viewModel.getPostItems();
            }

            // Re-registers slots 0 and 2 on every pass so that callbacks follow whatever post and
            // list the view model now returns; a null value leaves the slot with nothing to
            // observe.
            updateRegistration(0, viewModelPostItem);
            updateRegistration(2, viewModelPostItems);


            // With a null list the index stays 0. Otherwise List.indexOf gives the position, or -1
            // if the current post is not in the list. For example, list [a, b, c] with post b
            // gives 1.
            if(viewModelPostItems != null) {
                // read viewModel.postItems.indexOf(viewModel.postItem)
                viewModelPostItemsIndexOfViewModelPostItem = viewModelPostItems.indexOf(viewModelPostItem);
            }
        }
        if ((dirtyFlags & 63L) != 0) {
            BindingAdapters.setPagerItems(this.viewPager, PostItemView, viewModelPostItems, callback, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles) null, viewModelPostItemsIndexOfViewModelPostItem);
        }
    }
    @NonNull
    public static PostItemDetailsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout and throws for any other tag, including
        // null.
        if (!"layout/fragment_post_item_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemDetailsFragmentBinding(bindingComponent, view);
    }
}
