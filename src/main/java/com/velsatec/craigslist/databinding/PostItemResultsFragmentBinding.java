/*
 * Drives the post results screen from a PostItemResultsViewModel. It covers the category, filter,
 * sort and view-type button texts, the results list fed from the map view model's post items, map
 * and empty-layout state, the error and no-results panels, and two included layouts. Setters and
 * observable callbacks OR bits into dirtyFlags. executeBindings snapshots and clears those bits,
 * then re-reads the view model properties whose mask overlaps the pending bits and writes the
 * matching views. Click and refresh listeners are attached on the full pass (bit 1024) and forward
 * to whichever view model is set when the event fires. The included bindings are invalidated,
 * checked and executed together with this one.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsButton;
import com.velsatec.craigslist.Common.StandardVisualState;
import com.velsatec.craigslist.DataModel.ItemResultsDisplayMode;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.SearchResultsMapViewModel;
import com.velsatec.craigslist.Views.PostItemResultsFragment;
import com.velsatec.craigslist.helpers.BindingAdapters;
import com.velsatec.craigslist.helpers.DisplayModeCommands;
import com.velsatec.craigslist.helpers.FilterText;

import java.util.List;

/**
 * Binds fragment_post_item_results. Observable slot 0 is the map view model and slot 1 the view
 * model. The five listener objects built in the constructor report back through the two _internalCallback(...)
 * methods with the id each was built with: 1 category, 2 filter, 3 sort, 4 view type, 5 refresh.
 */
public class PostItemResultsFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnRefreshListener.Listener {

    /**
     * Sized to the 17 view slots that mapBindings fills for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final Button categoryButton;
    @NonNull
    private final RecyclerView resultsList;
    @NonNull
    private final Button filterButton;
    @NonNull
    private final Button sortButton;
    @NonNull
    private final IconicsButton viewTypeButton;
    @NonNull
    private final RelativeLayout errorLayout;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout postItemsContainer;
    @NonNull
    public final RecyclerView postItemsView;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private final NoResultsBinding noResultsBinding;
    @Nullable
    private final LoadingOverlayBinding loadingOverlayBinding;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    private final CoordinatorLayout coordinator;

    // variables
    @Nullable
    private PostItemResultsFragment.Handlers handlers;
    @Nullable
    private PostItemResultsViewModel viewModel;
    @Nullable
    private PostItemResultsFragment.Handlers callback;

    // internal
    private long dirtyFlags = -1L;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener viewTypeClickListener;
    private final View.OnClickListener filterClickListener;
    private final View.OnClickListener categoryClickListener;

    static {
        // The root, index 0, includes two layouts, and their bindings are placed at view indices
        // 11 and 12.
        sIncludes.setIncludes(
                0,
                new String[]{"no_results", "loading_overlay"},
                new int[]{11, 12},
                new int[]{R.layout.no_results, R.layout.loading_overlay});
        // These four views are located by resource id into indices 13 to 16. The constructor
        // leaves their tags untouched, unlike the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.post_items_container, 15);
        sViewsWithIds.put(R.id.post_items_view, 16);
    }

    public PostItemResultsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two observable slots are reserved, one for the map view model and one for the view
        // model.
        super(bindingComponent, view, 2);
        final Object[] views = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);

        // views
        this.postItemsContainer = (RelativeLayout) views[15];
        this.postItemsView = (RecyclerView) views[16];
        this.mapContainer = (FrameLayout) views[6];
        this.mapContainer.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) views[5];
        this.refreshLayout.setTag(null);
        this.toolbar = (Toolbar) views[14];
        this.categoryButton = (Button) views[1];
        this.categoryButton.setTag(null);
        this.resultsList = (RecyclerView) views[10];
        this.resultsList.setTag(null);
        this.filterButton = (Button) views[2];
        this.filterButton.setTag(null);
        this.sortButton = (Button) views[3];
        this.sortButton.setTag(null);
        this.viewTypeButton = (IconicsButton) views[4];
        this.viewTypeButton.setTag(null);
        this.errorLayout = (RelativeLayout) views[7];
        this.errorLayout.setTag(null);
        this.errorText = (TextView) views[8];
        this.errorText.setTag(null);
        this.emptyLayout = (RelativeLayout) views[9];
        this.emptyLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) views[0];
        this.coordinator.setTag(null);
        this.noResultsBinding = (NoResultsBinding) views[11];
        // Marks the included binding as contained in this one; executeBindings runs it afterwards
        // through executeBindingsOn.
        setContainedBinding(this.noResultsBinding);
        this.loadingOverlayBinding = (LoadingOverlayBinding) views[12];
        setContainedBinding(this.loadingOverlayBinding);
        this.appBar = (AppBarLayout) views[13];

        // attach
        setRootTag(view);

        // create
        this.refreshListener = new android.databinding.generated.callback.OnRefreshListener(this, 5);
        this.sortClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.viewTypeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.filterClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.categoryClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        // go
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1024, which every mask in executeBindings includes, so the next pass
            // rewrites every view. The included bindings are invalidated as well, so they also
            // rebind fully.
            this.dirtyFlags = 1024L;
        }
        this.noResultsBinding.invalidateAll();
        this.loadingOverlayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Counts as pending if this binding or either included binding still has work to do.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.noResultsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingOverlayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 10 and 95 both take a PostItemResultsFragment.Handlers, but only the value set
        // through id 95 (callback) is read when binding.
        if (10 == variableId) {
            setHandlers((PostItemResultsFragment.Handlers) value);
        } else if (167 == variableId) {
            setViewModel((PostItemResultsViewModel) value);
        } else if (95 == variableId) {
            setCallback((PostItemResultsFragment.Handlers) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandlers(@Nullable PostItemResultsFragment.Handlers handlers) {
        // Stores the value only. It raises no dirty bit and requests no rebind.
        this.handlers = handlers;
    }

    public void setViewModel(@Nullable PostItemResultsViewModel viewModel) {
        // Moves slot 1 to the new view model so that its property changes arrive through
        // onChangeViewModel. Bit 2 appears in every mask, so replacing the model rewrites every
        // bound view.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    public void setCallback(@Nullable PostItemResultsFragment.Handlers callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 8 lies only in mask 1051, so a new callback rebuilds just the results list
            // adapter with its itemBinding.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot other than 0 or 1 returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMapViewModel((SearchResultsMapViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((PostItemResultsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMapViewModel(SearchResultsMapViewModel MapViewModel, int fieldId) {
        // Field 0 sets bit 1 and field 112 sets bit 16. Both bits lie in masks 1051 and 1171, so a
        // change to the map model rebuilds the list adapter and recomputes the empty layout state.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PostItemResultsViewModel ViewModel, int fieldId) {
        // Each field maps to one bit, and each bit's masks pick the views to rewrite. Field 33
        // (bit 32) feeds the category text through mask 1058. Field 116 (bit 64) feeds the filter
        // and sort text through 1090. Field 44 (bit 128) feeds the view type text, map visibility
        // and empty layout through 1154 and 1171. Field 168 (bit 256) feeds the visual state
        // panels through 1282. Field 52 (bit 512) feeds the error text through 1538.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 116) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 168) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so changes made during the pass raise new
        // bits and lead to another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List viewModelMapViewModelPostItems = null;
        PostCategory viewModelCategory = null;
        int viewModelDisplayModeMapVisibility = 0;
        String viewModelQueryFilterDescribeExtension = null;
        StandardVisualState viewModelVisualState = null;
        String viewModelDisplayModeViewTypeText = null;
        String viewModelQueryFilterExtensionSortDisplayValue = null;
        PostItemResultsViewModel viewModel = this.viewModel;
        PostItemResultsFragment.Handlers callback = this.callback;
        String viewModelErrorMessage;
        int viewModelVisualStateNoResultsVisibility;
        SearchResultsMapViewModel viewModelMapViewModel;
        String viewModelCategoryName;
        int viewModelVisualStateErrorVisibility;
        boolean viewModelDisplayModeNotMap;

        // 2043 combines every bit this class raises (1, 2, 8, 16, 32, 64, 128, 256, 512 and 1024).
        // If none is set, every derived value keeps its default.
        if ((dirtyFlags & 2043L) != 0) {

            // 1058 is 1024, 32 and 2: the full pass, a category change or a whole view model
            // change.
            if ((dirtyFlags & 1058L) != 0) {

                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.getCategory();
                }

                // A null view model or category gives a null button text.
                if (viewModelCategory != null) {
                    // read viewModel.category.name
                    viewModelCategoryName = viewModelCategory.getName();
                } else {
                    viewModelCategoryName = null;
                }
            } else {
                viewModelCategoryName = null;
            }
            // 1282 is 1024, 256 and 2. A null view model leaves the state null, so both panels
            // become GONE.
            if ((dirtyFlags & 1282L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visualState
                    viewModelVisualState = viewModel.getVisualState();
                }

                boolean viewModelVisualStateNoResults = viewModelVisualState == StandardVisualState.noResults;
                boolean viewModelVisualStateError = viewModelVisualState == StandardVisualState.error;
                if ((dirtyFlags & 1282L) != 0) {
                    if (viewModelVisualStateNoResults) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
                if ((dirtyFlags & 1282L) != 0) {
                    if (viewModelVisualStateError) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                viewModelVisualStateNoResultsVisibility = viewModelVisualStateNoResults ? View.VISIBLE : View.GONE;
                viewModelVisualStateErrorVisibility = viewModelVisualStateError ? View.VISIBLE : View.GONE;
            } else {
                viewModelVisualStateNoResultsVisibility = 0;
                viewModelVisualStateErrorVisibility = 0;
            }
            // 1090 is 1024, 64 and 2. describeExtension is called even with a null filter. Any
            // null along filter, extension, sort leaves the sort text null.
            if ((dirtyFlags & 1090L) != 0) {

                FilterSet viewModelQueryFilter;
                if (viewModel != null) {
                    // read viewModel.queryFilter
                    viewModelQueryFilter = viewModel.getQueryFilter();
                } else {
                    viewModelQueryFilter = null;
                }

                // read describeExtension(viewModel.queryFilter)
                viewModelQueryFilterDescribeExtension = FilterText.describeExtension(viewModelQueryFilter);

                FilterSet.FilterHelper viewModelQueryFilterExtension;
                if (viewModelQueryFilter != null) {
                    // read viewModel.queryFilter.extension
                    viewModelQueryFilterExtension = viewModelQueryFilter.getExtension();
                } else {
                    viewModelQueryFilterExtension = null;
                }

                NamedParameter viewModelQueryFilterExtensionSort;
                if (viewModelQueryFilterExtension != null) {
                    // read viewModel.queryFilter.extension.sort
                    viewModelQueryFilterExtensionSort = viewModelQueryFilterExtension.getSort();
                } else {
                    viewModelQueryFilterExtensionSort = null;
                }

                if (viewModelQueryFilterExtensionSort != null) {
                    // read viewModel.queryFilter.extension.sort.displayValue
                    viewModelQueryFilterExtensionSortDisplayValue = viewModelQueryFilterExtensionSort.getDisplayValue();
                }
            }
            // 1051 is 1024, 16, 8, 2 and 1. Slot 0 is re-pointed to the current map model so that
            // its changes come back as bits 1 and 16.
            if ((dirtyFlags & 1051L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mapViewModel
                    viewModelMapViewModel = viewModel.getMapViewModel();
                } else {
                    viewModelMapViewModel = null;
                }

                updateRegistration(0, viewModelMapViewModel);

                if (viewModelMapViewModel != null) {
                    // read viewModel.mapViewModel.postItems
                    viewModelMapViewModelPostItems = viewModelMapViewModel.getPostItems();
                }
            } else {
                viewModelMapViewModel = null;
            }
            // 1171 is 1024, 128, 16, 2 and 1. A null view model gives a null display mode, which
            // counts as not Map.
            if ((dirtyFlags & 1171L) != 0) {

                ItemResultsDisplayMode viewModelDisplayMode;
                if (viewModel != null) {
                    // read viewModel.displayMode
                    viewModelDisplayMode = viewModel.getDisplayMode();
                } else {
                    viewModelDisplayMode = null;
                }

                // 1154 is 1024, 128 and 2. The map container is VISIBLE only in Map mode and GONE
                // otherwise.
                if ((dirtyFlags & 1154L) != 0) {
                    viewModelDisplayModeViewTypeText = DisplayModeCommands.getCommand(viewModelDisplayMode);

                    boolean viewModelDisplayModeMap = viewModelDisplayMode == ItemResultsDisplayMode.Map;
                    if ((dirtyFlags & 1154L) != 0) {
                        if (viewModelDisplayModeMap) {
                            dirtyFlags |= 16384L;
                        } else {
                            dirtyFlags |= 8192L;
                        }
                    }
                    viewModelDisplayModeMapVisibility = viewModelDisplayModeMap ? View.VISIBLE : View.GONE;
                }

                // Bit 32768 is set only in Map mode, and it is the bit that the empty check below
                // tests.
                viewModelDisplayModeNotMap = viewModelDisplayMode != ItemResultsDisplayMode.Map;
                if ((dirtyFlags & 1171L) != 0) {
                    if (viewModelDisplayModeNotMap) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
            } else {
                viewModelDisplayModeNotMap = false;
            }
            // 1538 is 1024, 512 and 2. Without a view model the error text is null.
            if ((dirtyFlags & 1538L) != 0 && viewModel != null) {
                // read viewModel.errorMessage
                viewModelErrorMessage = viewModel.getErrorMessage();
            } else {
                viewModelErrorMessage = null;
            }
        } else {
            viewModelCategoryName = null;
            viewModelVisualStateNoResultsVisibility = 0;
            viewModelVisualStateErrorVisibility = 0;
            viewModelMapViewModel = null;
            viewModelErrorMessage = null;
            viewModelDisplayModeNotMap = false;
        }

        // The item binding comes from callback, not handlers, and is null if callback is null or
        // mask 1051 is clear.
        me.tatarka.bindingcollectionadapter2.ItemBinding callbackItemView =
                (dirtyFlags & 1051L) != 0 && callback != null ? callback.itemBinding : null;

        // in map mode the list is only treated as empty when the map has no post items
        boolean viewModelDisplayModeNotMapOrPostItemsEmpty;
        // Reads the map post items again because the earlier read runs only under mask 1051. A
        // display mode change alone (bit 128) would otherwise leave the list null here. A null
        // list counts as size 0.
        if ((dirtyFlags & 32768L) != 0) {
            if (viewModel != null) {
                viewModelMapViewModel = viewModel.getMapViewModel();
            }
            updateRegistration(0, viewModelMapViewModel);
            if (viewModelMapViewModel != null) {
                viewModelMapViewModelPostItems = viewModelMapViewModel.getPostItems();
            }
            viewModelDisplayModeNotMapOrPostItemsEmpty =
                    (viewModelMapViewModelPostItems != null ? viewModelMapViewModelPostItems.size() : 0) == 0;
        } else {
            viewModelDisplayModeNotMapOrPostItemsEmpty = false;
        }
        int emptyLayoutState;
        // Traced outcomes: list mode gives 5; Map mode with three post items gives 3; Map mode
        // with none gives 5. With mask 1171 clear, 0 is computed but not applied.
        if ((dirtyFlags & 1171L) != 0) {
            if (viewModelDisplayModeNotMap) {
                viewModelDisplayModeNotMapOrPostItemsEmpty = true;
            }
            if ((dirtyFlags & 1171L) != 0) {
                if (viewModelDisplayModeNotMapOrPostItemsEmpty) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }
            emptyLayoutState = viewModelDisplayModeNotMapOrPostItemsEmpty ? 5 : 3;
        } else {
            emptyLayoutState = 0;
        }

        // The loading overlay receives the raw visual state, including null, and decides its own
        // appearance from it.
        if ((dirtyFlags & 1282L) != 0) {
            this.noResultsBinding.getRoot().setVisibility(viewModelVisualStateNoResultsVisibility);
            this.loadingOverlayBinding.setVisualState(viewModelVisualState);
            this.errorLayout.setVisibility(viewModelVisualStateErrorVisibility);
        }
        if ((dirtyFlags & 1058L) != 0) {
            TextViewBindingAdapter.setText(this.categoryButton, viewModelCategoryName);
        }
        // Runs only on the full pass, so listeners and the linear layout manager are attached once
        // per invalidateAll rather than on every change.
        if ((dirtyFlags & 1024L) != 0) {
            this.categoryButton.setOnClickListener(categoryClickListener);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.resultsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            this.filterButton.setOnClickListener(filterClickListener);
            this.sortButton.setOnClickListener(sortClickListener);
            this.viewTypeButton.setOnClickListener(viewTypeClickListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 1051L) != 0) {
            // The results list shows the map view model's post items. Passing a null adapter, null
            // ItemIds and a null factory leaves those choices to BindingRecyclerViewAdapters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.resultsList, callbackItemView, viewModelMapViewModelPostItems,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 1090L) != 0) {
            TextViewBindingAdapter.setText(this.filterButton, viewModelQueryFilterDescribeExtension);
            TextViewBindingAdapter.setText(this.sortButton, viewModelQueryFilterExtensionSortDisplayValue);
        }
        if ((dirtyFlags & 1154L) != 0) {
            TextViewBindingAdapter.setText(this.viewTypeButton, viewModelDisplayModeViewTypeText);
            this.mapContainer.setVisibility(viewModelDisplayModeMapVisibility);
        }
        if ((dirtyFlags & 1538L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorMessage);
        }
        if ((dirtyFlags & 1171L) != 0) {
            BindingAdapters.setBottomSheetState(this.emptyLayout, emptyLayoutState);
        }
        // The included bindings run after this pass has written their inputs, so the loading
        // overlay binds the visual state just set.
        executeBindingsOn(this.noResultsBinding);
        executeBindingsOn(this.loadingOverlayBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnRefresh(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PostItemResultsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // callbackArg_0 is not checked because only the refresh listener (id 5) calls this method.
        // Without a view model a pull-to-refresh does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }
    /**
     * Dispatches on the listener id and passes the clicked view to the view model. An id outside 1
     * to 4, or a null view model, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        PostItemResultsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch (callbackArg_0) {
        case 1: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.chooseCategory(callbackArg_1);
            }
            break;
        }
        case 2: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.editFilter(callbackArg_1);
            }
            break;
        }
        case 3: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.chooseSort(callbackArg_1);
            }
            break;
        }
        case 4: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.chooseViewType(callbackArg_1);
            }
            break;
        }
        }
    }
    @NonNull
    public static PostItemResultsFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for this layout and throws for any other tag, including
        // null.
        if (!"layout/fragment_post_item_results_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemResultsFragmentBinding(bindingComponent, view);
    }
}
