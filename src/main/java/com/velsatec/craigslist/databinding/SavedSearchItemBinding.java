/*
 * Keeps a saved-search row in step with two models: a SearchViewModel that supplies the texts and
 * the alert state, and a SavedSearchesViewModel that only receives the row's clicks. Setters and
 * the onFieldChange(int, Object, int) callbacks OR bits into dirtyFlags under the lock.
 * executeBindings() takes and clears those bits and tests each group of views against its own
 * mask, so a single field change rewrites only the text that field feeds. Three indexed listeners
 * send row, delete and edit clicks through _internalCallbackOnClick(int, View) to the collection
 * model, together with the current search model. bind(View, DataBindingComponent) accepts only a
 * view tagged with this layout's name.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsTextView;
import com.velsatec.craigslist.DataModel.NamedParameter;
import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.Interfaces.FilterSet;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModel;
import com.velsatec.craigslist.ViewModels.SearchViewModel;
import com.velsatec.craigslist.helpers.FilterText;

/**
 * Binds one saved-search row. Dirty bits: 1 = savedSearchesViewModel; 2 = searchViewModel replaced
 * or wholly changed; 4, 8, 16, 32 and 64 = search-model field ids 45, 116, 33, 3 and 103; 128 =
 * full rebind set by invalidateAll().
 */
public class SavedSearchItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The constructor's call to invalidateAll() overwrites this with 128.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final IconicsTextView alertIcon;
    @NonNull
    public final Button deleteButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView extensionText;
    @NonNull
    private final TextView categoryText;
    @NonNull
    private final TextView sortText;
    @NonNull
    private final TextView filterText;
    @NonNull
    private final Button editButton;
    @Nullable
    private SavedSearchesViewModel savedSearchesViewModel;
    @Nullable
    private SearchViewModel searchViewModel;
    @NonNull
    private final TextView newPostsText;
    @Nullable
    private final View.OnClickListener navigateListener;
    @Nullable
    private final View.OnClickListener deleteListener;
    @Nullable
    private final View.OnClickListener editListener;

    public SavedSearchItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches the two local field ids, 0 and 1, that onFieldChange(int, Object, int) routes.
        super(bindingComponent, root, 2);
        // mapBindings returns ten views in layout order. The root layout is at index 0, and the
        // public deleteButton and alertIcon are at 6 and 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.alertIcon = (IconicsTextView) bindings[8];
        this.alertIcon.setTag(null);
        this.deleteButton = (Button) bindings[6];
        this.deleteButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.extensionText = (TextView) bindings[2];
        this.extensionText.setTag(null);
        this.categoryText = (TextView) bindings[3];
        this.categoryText.setTag(null);
        this.sortText = (TextView) bindings[4];
        this.sortText.setTag(null);
        this.filterText = (TextView) bindings[5];
        this.filterText.setTag(null);
        this.editButton = (Button) bindings[7];
        this.editButton.setTag(null);
        this.newPostsText = (TextView) bindings[9];
        this.newPostsText.setTag(null);
        setRootTag(root);
        // Indices 1 to 3 are the viewIndex values _internalCallbackOnClick(int, View) switches on: row click, delete and
        // edit.
        this.navigateListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.deleteListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.editListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone is enough, because every mask in executeBindings() includes it, so all
            // texts, visibilities and listeners are refreshed.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 36 selects the collection model and id 167 the row's search model; any other id
        // returns false. An object of the wrong type fails its cast with a ClassCastException.
        if (36 == variableId) {
            setSavedSearchesViewModel((SavedSearchesViewModel) variable);
        } else if (167 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 appears in no mask in executeBindings(), so replacing this model updates no view. It is read only
     * when a click is handled.
     */
    public void setSavedSearchesViewModel(@Nullable SavedSearchesViewModel savedSearchesViewModel) {
        updateRegistration(0, savedSearchesViewModel);
        this.savedSearchesViewModel = savedSearchesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        // Local id 1 routes this model's property changes through onFieldChange(int, Object, int)
        // to onChangeSearchViewModel(...).
        updateRegistration(1, searchViewModel);
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSavedSearchesViewModel((SavedSearchesViewModel) object, fieldId);
            case 1 :
                return onChangeSearchViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSavedSearchesViewModel(SavedSearchesViewModel savedSearchesViewModel, int fieldId) {
        // Only a whole-object change sets bit 1. Field-level changes of the collection model are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Each field id sets its own bit, so executeBindings() refreshes only the views that read that field. Id 0
     * means the whole model changed and sets bit 2.
     */
    private boolean onChangeSearchViewModel(SearchViewModel searchViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 116) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        // A field id not listed above sets no bit and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so bits raised during this
            // pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final SavedSearchesViewModel savedSearchesViewModel = this.savedSearchesViewModel;
        final SearchViewModel searchViewModel = this.searchViewModel;

        String searchViewModelNewPostsString = null;
        boolean searchViewModelIsAlertEnabled = false;
        int alertIconAndnewPostsTextVISIBLEViewGONE = 0;
        String searchViewModelGetDisplayName = null;
        String stringBuilder1getDescription = null;
        String stringBuilder1getCategoryName = null;
        String stringBuilder1curFiltersgetExtensionSortgetDisplayValue = null;
        String stringBuilder1curFiltersgetExtensionQuery = null;

        // Mask 254 is every bit except 1, so a change to the collection model alone skips all the
        // work below.
        if ((dirtyFlags & 254) != 0) {

            // 146 = 128 | 16 | 2: a full rebind, a new search model, or field 33. The category
            // text is the literal prefix followed by the category's name.
            if ((dirtyFlags & 146) != 0) {
                final PostCategory postCategory = searchViewModel != null ? searchViewModel.getCategory() : null;
                stringBuilder1getCategoryName = "{cmd-file-tree} " + ((postCategory != null) ? postCategory.getName() : null);
            }
            // 134 = 128 | 4 | 2, which adds field 45 for the title text.
            if ((dirtyFlags & 134) != 0) {
                searchViewModelGetDisplayName = searchViewModel != null ? searchViewModel.getDisplayName() : null;
            }
            // 138 = 128 | 8 | 2, which adds field 116. One query filter feeds three texts: the
            // description from FilterText.describeExtension, the extension's query and the sort's
            // display value.
            if ((dirtyFlags & 138) != 0) {
                final FilterSet searchViewModelCurFilters = searchViewModel != null ? searchViewModel.getQueryFilter() : null;
                stringBuilder1getDescription = "{cmd-filter} " + FilterText.describeExtension(searchViewModelCurFilters);
                final FilterSet.FilterHelper curFiltersgetExtension = searchViewModelCurFilters != null ? searchViewModelCurFilters.getExtension() : null;

                NamedParameter extensionSort = null;
                // With no filter or no extension, both the query and the sort stay null.
                if (curFiltersgetExtension != null) {
                    extensionSort = curFiltersgetExtension.getSort();
                    stringBuilder1curFiltersgetExtensionQuery = curFiltersgetExtension.getQuery();
                }
                stringBuilder1curFiltersgetExtensionSortgetDisplayValue = "{cmd-sort} " + ((extensionSort != null)
                        ? extensionSort.getDisplayValue() : null);
            }
            // 194 = 128 | 64 | 2, which adds field 103 for the new-posts text.
            if ((dirtyFlags & 194) != 0) {
                searchViewModelNewPostsString = searchViewModel != null ?
                        searchViewModel.getNewPostsString() : null;
            }
            // 162 = 128 | 32 | 2, which adds field 3. One flag drives two views: the alert icon
            // and the new-posts text are both visible only while alerts are enabled, and a null
            // model hides both.
            if ((dirtyFlags & 162) != 0) {
                searchViewModelIsAlertEnabled = searchViewModel != null ?
                        searchViewModel.isAlertEnabled() : false;
                if ((dirtyFlags & 162) != 0) {
                    dirtyFlags |= searchViewModelIsAlertEnabled ? 512 : 256;
                }

                alertIconAndnewPostsTextVISIBLEViewGONE = searchViewModelIsAlertEnabled ?
                        View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 162) != 0) {
            this.alertIcon.setVisibility(alertIconAndnewPostsTextVISIBLEViewGONE);
            this.newPostsText.setVisibility(alertIconAndnewPostsTextVISIBLEViewGONE);
        }
        // The three listeners are final and built once in the constructor, so only a full rebind
        // attaches them.
        if ((dirtyFlags & 128) != 0) {
            this.deleteButton.setOnClickListener(this.deleteListener);
            this.rootLayout.setOnClickListener(this.navigateListener);
            this.editButton.setOnClickListener(this.editListener);
        }
        if ((dirtyFlags & 134) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, searchViewModelGetDisplayName);
        }
        if ((dirtyFlags & 138) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.extensionText, stringBuilder1curFiltersgetExtensionQuery);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sortText, stringBuilder1curFiltersgetExtensionSortgetDisplayValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, stringBuilder1getDescription);
        }
        if ((dirtyFlags & 146) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, stringBuilder1getCategoryName);
        }
        if ((dirtyFlags & 194) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newPostsText, searchViewModelNewPostsString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewIndex, View view) {
        // Each case reads both models at click time and acts only when the collection model is
        // set. The search model is passed on as it is, even when it is null.
        switch (viewIndex) {
            case 1:
                {
                    final SearchViewModel searchViewModel = this.searchViewModel;
                    final SavedSearchesViewModel savedSearchesViewModel = this.savedSearchesViewModel;
                    final boolean viewBindingutilsisNotNull_savedSearchesViewModel = savedSearchesViewModel != null;

                    if (viewBindingutilsisNotNull_savedSearchesViewModel) {
                        savedSearchesViewModel.navigateToSearchResults(searchViewModel);
                    }
                    break;
                }
            case 2:
                {
                    final SearchViewModel searchViewModel = this.searchViewModel;
                    final SavedSearchesViewModel savedSearchesViewModel = this.savedSearchesViewModel;
                    final boolean viewBindingutilsisNotNull_savedSearchesViewModel = savedSearchesViewModel != null;

                    if (viewBindingutilsisNotNull_savedSearchesViewModel) {
                        savedSearchesViewModel.delete(searchViewModel);
                    }
                    break;
                }
            case 3:
                {
                    final SearchViewModel searchViewModel = this.searchViewModel;
                    final SavedSearchesViewModel savedSearchesViewModel = this.savedSearchesViewModel;
                    final boolean viewBindingutilsisNotNull_savedSearchesViewModel = savedSearchesViewModel != null;

                    if (viewBindingutilsisNotNull_savedSearchesViewModel) {
                        // Edit is the only action that also receives the clicked view.
                        savedSearchesViewModel.editSearch(searchViewModel, view);
                    }
                    break;
                }
        }
    }

    @NonNull
    public static SavedSearchItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout fails here, and the message shows
        // the tag that was found.
        if (!"layout/saved_search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SavedSearchItemBinding(bindingComponent, view);
    }

}
