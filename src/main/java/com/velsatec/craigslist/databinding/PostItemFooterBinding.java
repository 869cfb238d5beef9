/*
 * Drives a list footer's load-more button, status text, error panel and progress bar from a
 * PostItemGroupFooterViewModel's visual state and error message, and routes button clicks back to
 * that view model. The view model is observed as field 0, so its property-change events reach
 * onFieldChange and set bits in mDirtyFlags alongside those from setViewModel and invalidateAll.
 * executeBindings copies and clears the bits, derives visibilities and the status string from the
 * state, then applies only the groups whose bits are set. Load-more and retry clicks share
 * _internalCallbackOnClick, told apart by source ids 1 and 2.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel;

public class PostItemFooterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.Button retryButton;
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.Button loadMoreButton;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.RelativeLayout errorLayout;
    @NonNull
    private final android.widget.TextView errorText;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @Nullable
    private final android.view.View.OnClickListener loadMoreListener;
    @Nullable
    private final android.view.View.OnClickListener retryListener;
    @Nullable
    private PostItemGroupFooterViewModel viewModel;

    /**
     * Bits: 0x1 view model replaced or all its properties changed, 0x2 property 168 changed, 0x4
     * property 52 changed, 0x8 full invalidation. Mask 0xb (0x1|0x2|0x8) gates the state-driven
     * views and 0xd (0x1|0x4|0x8) gates the error text. Bits from 0x10 up appear only in the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PostItemFooterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The last argument reserves one observable slot, used by setViewModel as local field id
        // 0.
        super(bindingComponent, view, 1);
        // Seven views are mapped: index 0 is the container, then the load-more button, status
        // text, error layout, retry button, error text and progress bar. Their layout tags are
        // cleared after capture.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.retryButton = (android.widget.Button) bindings[4];
        this.retryButton.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.loadMoreButton = (android.widget.Button) bindings[1];
        this.loadMoreButton.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.errorLayout = (android.widget.RelativeLayout) bindings[3];
        this.errorLayout.setTag(null);
        this.errorText = (android.widget.TextView) bindings[5];
        this.errorText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        setRootTag(view);
        // listeners
        loadMoreListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        retryListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // invalidate target
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xb and 0xd as well as the listener check, so a full
            // invalidation recomputes every view and reattaches both click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (167 == variableId) {
            setViewModel((PostItemGroupFooterViewModel) variable);
        }
        else {
            // Any id other than 167 returns false and leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PostItemGroupFooterViewModel viewModel) {
        // Observes the new view model as local field 0 in place of the previous one, so property
        // changes from the old one stop reaching this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; events for any other slot are reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PostItemGroupFooterViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PostItemGroupFooterViewModel viewModel, int fieldId) {
        // Field id 0 signals that every property may have changed, so it marks the same bit as
        // replacing the view model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            // Property 168 affects only the state-driven views (mask 0xb), while property 52
            // affects only the error text (mask 0xd), so an error-message change does not
            // recompute visibilities.
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock so changes arriving during this pass schedule a
        // new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelVisualStateError = false;
        com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel.ViewState viewModelVisualState = null;
        java.lang.String viewModelErrorMessage = null;
        boolean viewModelIsLoaded = false;
        boolean viewModelIsHasMore = false;
        boolean viewModelIsLoading = false;
        int viewModelVisualStateErrorViewModelShowControlsAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int viewModelShowControlsAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        java.lang.String stringFormatContextGetResourcesGetStringRString = null;
        boolean viewModelIsNoResults = false;
        boolean viewModelShowStatus = false;
        int viewModelShowControlsViewModelShowStatusAndroidViewViewGONEAndroidViewViewGONE1 = 0;
        int viewModelIsLoadingViewModelErrorMessageViewModelErrorMessageAndroidViewViewGONEAndroidViewViewVISIBLEAndroidViewViewGONEAndroidViewViewVISIBLE = 0;

        PostItemGroupFooterViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {

                // With a null view model the state stays null and every comparison below is false.
                // All four state-driven views end up GONE, and the status text is end-of-listing.
                if (viewModel != null) {
                    // read viewModel.visualState
                    viewModelVisualState = viewModel.getVisualState();
                }

                // read viewModel.visualState == ViewState.Error
                viewModelVisualStateError = (viewModelVisualState) == (com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel.ViewState.Error);
                // read viewModel.visualState == ViewState.HasMore
                viewModelIsHasMore = (viewModelVisualState) == (com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel.ViewState.HasMore);
                // read viewModel.visualState == ViewState.NoResults
                viewModelIsNoResults = (viewModelVisualState) == (com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel.ViewState.NoResults);
                // read viewModel.visualState == ViewState.Loading
                viewModelIsLoading = (viewModelVisualState) == (com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel.ViewState.Loading);
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelVisualStateError) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelIsHasMore) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Bit 0x10 is set only when the state is not NoResults, the one case where the
                // Loaded comparison further down is still needed.
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelIsNoResults) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.visualState == ViewState.Error ? View.VISIBLE : View.GONE
                viewModelVisualStateErrorViewModelShowControlsAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelVisualStateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.visualState == ViewState.HasMore ? View.VISIBLE : View.GONE
                viewModelShowControlsAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelIsHasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.visualState == ViewState.NoResults ? @string/no_results : @string/end_of_listing
                stringFormatContextGetResourcesGetStringRString = ((viewModelIsNoResults) ? (statusText.getResources().getString(R.string.no_results)) : (statusText.getResources().getString(R.string.end_of_listing)));
                // read viewModel.visualState == ViewState.Loading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewModelErrorMessageViewModelErrorMessageAndroidViewViewGONEAndroidViewViewVISIBLEAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The error message is read for bits 0x1, 0x4 or 0x8, whatever the visual state.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
            }
        }
        // viewModelVisualState still holds the value read above, because bit 0x10 can only have
        // been set in that same block.
        if ((dirtyFlags & 0x10L) != 0) {

                // read viewModel.visualState == ViewState.Loaded
                viewModelIsLoaded = (viewModelVisualState) == (com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel.ViewState.Loaded);
        }
        // Worked cases: Loaded gives showStatus true with the end-of-listing text. NoResults gives
        // true with the no-results text, without checking Loaded. HasMore, Loading and Error give
        // false, hiding the status text.
        if ((dirtyFlags & 0xbL) != 0) {

                // the status text shows for no results, otherwise only once loaded
                viewModelShowStatus = ((viewModelIsNoResults) ? (true) : (viewModelIsLoaded));
            if ((dirtyFlags & 0xbL) != 0) {
                if(viewModelShowStatus) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                viewModelShowControlsViewModelShowStatusAndroidViewViewGONEAndroidViewViewGONE1 = ((viewModelShowStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Both button listeners are attached only on a full invalidation, which the constructor
        // triggers; they stay attached across later view-model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.retryButton.setOnClickListener(retryListener);
            this.loadMoreButton.setOnClickListener(loadMoreListener);
        }
        // Each of loadMoreButton, errorLayout and progressBar is VISIBLE only for its own state
        // (HasMore, Error, Loading). Since the state is a single value, at most one of them shows
        // at a time.
        if ((dirtyFlags & 0xbL) != 0) {

            this.loadMoreButton.setVisibility(viewModelShowControlsAndroidViewViewGONEAndroidViewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stringFormatContextGetResourcesGetStringRString);
            this.statusText.setVisibility(viewModelShowControlsViewModelShowStatusAndroidViewViewGONEAndroidViewViewGONE1);
            this.errorLayout.setVisibility(viewModelVisualStateErrorViewModelShowControlsAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.progressBar.setVisibility(viewModelIsLoadingViewModelErrorMessageViewModelErrorMessageAndroidViewViewGONEAndroidViewViewVISIBLEAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or null message clears the error text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelErrorMessage);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 comes from loadMoreListener and 2 from retryListener, as set in the
        // constructor. The view model is read at click time, and a null one makes the click a
        // no-op.
        switch(sourceId) {
            case 1: {
                // viewModel
                final PostItemGroupFooterViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean listenerJavaLangObjectNull = (viewModel) != (null);
                if (listenerJavaLangObjectNull) {
                    viewModel.loadMore();
                }
                break;
            }
            case 2: {
                // viewModel
                final PostItemGroupFooterViewModel viewModel = this.viewModel;
                // viewModel != null
                final boolean listenerJavaLangObjectNull = (viewModel) != (null);
                if (listenerJavaLangObjectNull) {
                    viewModel.retry();
                }
                break;
            }
        }
    }
    @NonNull
    public static PostItemFooterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindings) {
        final Object tag = view.getTag();
        // Views not tagged as this layout's root are refused, so the seven-view mapping is never
        // applied to another hierarchy.
        if (!"layout/post_item_footer_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PostItemFooterBinding(bindings, view);
    }

}
