/*
 * Binds the account-posts screen's views to an AccountPostsViewModel and sends button clicks and
 * swipe-to-refresh back to it. The constructor finds the views, builds click and refresh listeners
 * tagged with source ids, and calls invalidateAll so that the first pass binds everything.
 * Property changes on the view model (observer slot 1) and on its filter object (slot 0) reach
 * onFieldChange, which sets bits in mDirtyFlags. executeBindings later takes those bits under the
 * lock, clears them, and rewrites only the views whose bits are set. The listeners read the
 * current viewModel when they fire, so a click before setViewModel does nothing.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.Common.AccountPostsViewState;
import com.velsatec.craigslist.DataModel.SelectOption;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModel;
import com.velsatec.craigslist.ViewModels.EditManagedPostFilterViewModel;

/**
 * Implements both callback listener interfaces so that the listener objects built in the
 * constructor can call back into _internalCallbackOnClick and _internalCallbackOnRefresh with
 * their source id.
 */
public class FragmentAccountPostsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps three layout ids to slots 10 to 12 of the bindings array, so those views are found by
     * id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    private final Button activeTypeButton;

    @NonNull
    private final Button dateButton;

    @NonNull
    private final Button categoryButton;

    @NonNull
    private final Button addPostButton;

    @NonNull
    private final RelativeLayout loadingLayout;

    @NonNull
    private final RelativeLayout noResultsLayout;

    @NonNull
    private final RelativeLayout loginErrorLayout;

    @NonNull
    private final TextView errorText;

    /**
     * The five listener objects are built once in the constructor and attached only on a full
     * rebind (bit 0x100).
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    @Nullable
    private final View.OnClickListener chooseCategoryListener;

    @Nullable
    private final View.OnClickListener addPostListener;

    @Nullable
    private final View.OnClickListener chooseActiveTypeListener;

    @Nullable
    private final View.OnClickListener chooseDateListener;

    /**
     * Observed through registration slot 1. It may be null: the binding then shows null labels and
     * hidden layouts, and clicks are ignored.
     */
    @Nullable
    private AccountPostsViewModel viewModel;

    // bit mask of pending binding updates; 0x100 rebinds everything
    private long mDirtyFlags = -1L;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView postItemsView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.post_items_view, 12);
    }

    // OnClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AccountPostsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source ids match those given to the listeners in the constructor: 1 active type, 2 date,
        // 3 category, 4 add post. Any other id is ignored.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseActiveType(callbackArg_0);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseDate(callbackArg_0);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseCategory(callbackArg_0);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.addPost();
                }
                break;
            }
        }
    }

    /**
     * The only refresh listener is created with source id 5, so the id is not checked here.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        AccountPostsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }

    /**
     * The 2 passed to super is the number of observed objects (slots 0 and 1). mapBindings fills
     * 13 slots: 0 to 9 from view tags and 10 to 12 from sViewsWithIds.
     */
    public FragmentAccountPostsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[10];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Each view looked up by tag has that tag cleared; appBar, postItemsView and toolbar are
        // found by id, so their tags are left untouched.
        this.rootLayout.setTag(null);
        this.activeTypeButton = (Button) bindings[1];
        this.activeTypeButton.setTag(null);
        this.dateButton = (Button) bindings[2];
        this.dateButton.setTag(null);
        this.categoryButton = (Button) bindings[3];
        this.categoryButton.setTag(null);
        this.addPostButton = (Button) bindings[4];
        this.addPostButton.setTag(null);
        this.loadingLayout = (RelativeLayout) bindings[6];
        this.loadingLayout.setTag(null);
        this.noResultsLayout = (RelativeLayout) bindings[7];
        this.noResultsLayout.setTag(null);
        this.loginErrorLayout = (RelativeLayout) bindings[8];
        this.loginErrorLayout.setTag(null);
        this.errorText = (TextView) bindings[9];
        this.errorText.setTag(null);
        this.postItemsView = (RecyclerView) bindings[12];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[5];
        this.swipeRefresh.setTag(null);
        this.toolbar = (Toolbar) bindings[11];
        setRootTag(root);
        // listeners
        this.refreshListener = new android.databinding.generated.callback.OnRefreshListener(this, 5);
        this.chooseCategoryListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.addPostListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.chooseActiveTypeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.chooseDateListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, which is also the pass that attaches these listeners.
        invalidateAll();
    }

    /**
     * Replaces the pending flags rather than ORing into them. 0x100 is included in every mask in
     * executeBindings, so the next pass rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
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
     * 167 is the variable id for viewModel. Any other id returns false and changes nothing, and a
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (167 == variableId) {
            setViewModel((AccountPostsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot-1 observer to the new object before storing it. It then marks bit 0x2, which
     * every data mask includes, so all labels and visibilities are recomputed on the next pass.
     */
    public void setViewModel(@Nullable AccountPostsViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    /**
     * Slot 0 is the filter view model registered during executeBindings, and slot 1 is the main
     * view model. A true result reports that a dirty bit was set; unrecognised field ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterViewModel((EditManagedPostFilterViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((AccountPostsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks 0x1, which all three label masks include. Fields 131, 133 and 132 each mark
     * a single bit that reaches only one button: 0x4 active type, 0x8 date, 0x10 category.
     */
    private boolean onChangeFilterViewModel(EditManagedPostFilterViewModel filterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 57 marks 0x1, the same bit as a whole-filter change, so it refreshes all three labels
     * and the filter registration. Field 90 marks 0x20 (loading layout), 168 marks 0x40
     * (visual-state layouts), 52 marks 0x80 (error text), and 0 marks 0x2 (everything).
     */
    private boolean onChangeViewModel(AccountPostsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying mDirtyFlags and zeroing it under the lock means changes that arrive during the pass
     * set fresh bits for the next one. Bits above 0x100 are set only on the local copy, to record
     * which branch each condition took. Each mask is the OR of the bits that can change a value
     * plus 0x100; for example, 0x122 is full rebind 0x100, loading change 0x20 and new view model
     * 0x2.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isError = false;
        // viewModel
        AccountPostsViewModel viewModel = this.viewModel;
        String selectedDateLabel;
        int loadingVisibility;
        String selectedActiveTypeLabel;
        String viewModelErrorMessage;
        AccountPostsViewState visualState;
        String selectedCategoryLabel;
        int noResultsVisibility;

        // 0x1ff covers every bit set from outside this method; when none is set, no view model
        // property is read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x122L) != 0) {
                // read viewModel.isLoading
                boolean loading;
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                } else {
                    // With no view model, the loading layout is hidden.
                    loading = false;
                }
                if ((dirtyFlags & 0x122L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                // Placeholder only: loadingLayout is written under the same 0x122 mask, so this
                // value is never applied.
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                // read viewModel.visualState
                if (viewModel != null) {
                    visualState = viewModel.getVisualState();
                } else {
                    visualState = null;
                }
                // A null visual state matches neither comparison, so the no-results and error
                // layouts both end up GONE.
                boolean isNoResults = visualState == AccountPostsViewState.noResults;
                isError = visualState == AccountPostsViewState.error;
                if ((dirtyFlags & 0x142L) != 0) {
                    if (isNoResults) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if (isError) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                noResultsVisibility = isNoResults ? View.VISIBLE : View.GONE;
            } else {
                visualState = null;
                noResultsVisibility = 0;
            }
            // 0x11f holds every bit that can change a filter label. The filter object is re-read
            // and re-registered even when only one label is dirty.
            if ((dirtyFlags & 0x11fL) != 0) {
                // read viewModel.filterViewModel
                EditManagedPostFilterViewModel filterViewModel;
                if (viewModel != null) {
                    filterViewModel = viewModel.getFilterViewModel();
                } else {
                    filterViewModel = null;
                }
                // Moves observer slot 0 to the current filter object, or clears it when that
                // object is null, so later filter changes go to onChangeFilterViewModel.
                updateRegistration(0, filterViewModel);

                if ((dirtyFlags & 0x10bL) != 0) {
                    // read filterViewModel.selectedDate.label
                    SelectOption selectedDate;
                    if (filterViewModel != null) {
                        selectedDate = filterViewModel.getSelectedDate();
                    } else {
                        selectedDate = null;
                    }
                    // A missing filter or a missing selection both give a null label, which
                    // becomes the button text.
                    if (selectedDate != null) {
                        selectedDateLabel = selectedDate.getLabel();
                    } else {
                        selectedDateLabel = null;
                    }
                } else {
                    selectedDateLabel = null;
                }
                if ((dirtyFlags & 0x107L) != 0) {
                    // read filterViewModel.selectedActiveType.label
                    SelectOption selectedActiveType;
                    if (filterViewModel != null) {
                        selectedActiveType = filterViewModel.getSelectedActiveType();
                    } else {
                        selectedActiveType = null;
                    }
                    if (selectedActiveType != null) {
                        selectedActiveTypeLabel = selectedActiveType.getLabel();
                    } else {
                        selectedActiveTypeLabel = null;
                    }
                } else {
                    selectedActiveTypeLabel = null;
                }
                if ((dirtyFlags & 0x113L) != 0) {
                    // read filterViewModel.selectedCategory.label
                    SelectOption selectedCategory;
                    if (filterViewModel != null) {
                        selectedCategory = filterViewModel.getSelectedCategory();
                    } else {
                        selectedCategory = null;
                    }
                    if (selectedCategory != null) {
                        selectedCategoryLabel = selectedCategory.getLabel();
                    } else {
                        selectedCategoryLabel = null;
                    }
                } else {
                    selectedCategoryLabel = null;
                }
            } else {
                selectedDateLabel = null;
                selectedActiveTypeLabel = null;
                selectedCategoryLabel = null;
            }
            // Bits 0x80 (error message) and 0x2 select this read; without a view model the error
            // text is set to null.
            if ((dirtyFlags & 0x182L) != 0 && viewModel != null) {
                // read viewModel.errorMessage
                viewModelErrorMessage = viewModel.getErrorMessage();
            } else {
                viewModelErrorMessage = null;
            }
        } else {
            selectedActiveTypeLabel = null;
            isError = false;
            selectedCategoryLabel = null;
            loadingVisibility = 0;
            selectedDateLabel = null;
            noResultsVisibility = 0;
            visualState = null;
            viewModelErrorMessage = null;
        }

        // the error layout shows for both general and login errors
        boolean showError;
        // 0x800 is set above only when the visual state was read and was not error, so a login
        // error is checked only in that case. For example, with state loginError and bit 0x40
        // dirty, isError is false, 0x800 is set, showError becomes true, loginErrorLayout is
        // VISIBLE and noResultsLayout is GONE.
        if ((dirtyFlags & 0x800L) != 0) {
            showError = visualState == AccountPostsViewState.loginError;
        } else {
            showError = false;
        }
        int loginErrorVisibility;
        if ((dirtyFlags & 0x142L) != 0) {
            if (isError) {
                showError = true;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                if (showError) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            loginErrorVisibility = showError ? View.VISIBLE : View.GONE;
        } else {
            loginErrorVisibility = 0;
        }

        // 0x107 is full rebind, active-type field 0x4, new view model 0x2, or filter change 0x1.
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.activeTypeButton, selectedActiveTypeLabel);
        }
        // Listeners are attached only on a full rebind; later partial passes leave them in place.
        if ((dirtyFlags & 0x100L) != 0) {
            this.activeTypeButton.setOnClickListener(chooseActiveTypeListener);
            this.dateButton.setOnClickListener(chooseDateListener);
            this.categoryButton.setOnClickListener(chooseCategoryListener);
            this.addPostButton.setOnClickListener(addPostListener);
            this.swipeRefresh.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            TextViewBindingAdapter.setText(this.dateButton, selectedDateLabel);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            TextViewBindingAdapter.setText(this.categoryButton, selectedCategoryLabel);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        // Both layouts derive from visualState, so they are always written together.
        if ((dirtyFlags & 0x142L) != 0) {
            this.noResultsLayout.setVisibility(noResultsVisibility);
            this.loginErrorLayout.setVisibility(loginErrorVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorMessage);
        }
    }

    /**
     * Throws a RuntimeException that includes the actual tag when the root view does not carry the
     * expected layout tag, before any views are mapped.
     */
    @NonNull
    public static FragmentAccountPostsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_account_posts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountPostsBinding(bindingComponent, view);
    }
}
