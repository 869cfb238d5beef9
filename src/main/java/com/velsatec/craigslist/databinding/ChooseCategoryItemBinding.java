/*
 * Binds one row of a category chooser: a RelativeLayout holding a name TextView and an arrow
 * TextView, fed by a CategoryViewModel and a shared ChooseCategoryViewModel. Setters and observed
 * property changes only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and rewrites only the views whose masks they hit. The arrow shows a down
 * or right glyph from the category's expanded flag and is hidden for an empty child list. The row
 * is highlighted when the view model's selected subcategory is this very object, and a click asks
 * the view model to select this category.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.CategoryViewModel;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModel;

import java.util.List;

public class ChooseCategoryItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView arrow;
    @Nullable
    private CategoryViewModel category;
    @Nullable
    private final View.OnClickListener mCallback0;
    /**
     * Pending-work bits: 1 category replaced, 2 selected subcategory changed or view model
     * property 141, 4 view model replaced, 8 category property 53, 16 full rebind. Guarded by this
     * object's monitor; the constructor's invalidateAll overwrites the starting all-ones value.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView name;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private ChooseCategoryViewModel viewModel;

    public ChooseCategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed slots: 0 category, 1 selected subcategory, 2
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Views arrive by index (0 root, 1 arrow, 2 name), and each one's tag is cleared once it
        // has been taken.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.arrow = (TextView) bindings[1];
        this.arrow.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener serves the whole row, and its id 1 comes back as sourceId in
        // _internalCallbackOnClick.
        this.mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; every mask in executeBindings contains 16, so the
            // next pass rewrites every view and attaches the click listener.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that this layout has no such variable.
        if (33 == variableId) {
            setCategory((CategoryViewModel) variable);
        } else if (36 == variableId) {
            setViewModel((ChooseCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategory(@Nullable CategoryViewModel Category) {
        // Moves slot 0's observation to the new category so that its later property changes reach
        // onChangeCategory.
        updateRegistration(0, Category);
        this.category = Category;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChooseCategoryViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCategory((CategoryViewModel) object, fieldId);
            case 1:
                return onChangeCategoryChildren((CategoryViewModel) object, fieldId);
            case 2:
                return onChangeViewModel((ChooseCategoryViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCategory(CategoryViewModel Category, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 53) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Slot 1 holds the view model's selected subcategory, registered during executeBindings; a
     * whole-object change to it marks bit 2 so that the highlight colours are recomputed.
     */
    private boolean onChangeCategoryChildren(CategoryViewModel categoryViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(ChooseCategoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 141) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means that changes arriving while views
            // are written set fresh bits, which stay for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String categoryName = null;
        CategoryViewModel categoryCategory = this.category;
        ChooseCategoryViewModel viewModelViewModel = this.viewModel;
        int arrowVISIBLE;
        String arrowText;
        // 31 is the union of bits 1, 2, 4, 8 and 16; the inner checks narrow it to the mask each
        // view needs.
        if ((31 & dirtyFlags) != 0) {
            // 17 = bit 1 or bit 16: a new category or a full rebind, the cases where the name and
            // the arrow's visibility can change.
            if ((17 & dirtyFlags) != 0) {
                List<CategoryViewModel> categoryChildren;
                if (categoryCategory != null) {
                    categoryName = categoryCategory.getName();
                    categoryChildren = categoryCategory.getChildren();
                } else {
                    categoryChildren = null;
                }
                boolean isEmpty;
                if (categoryChildren != null) {
                    isEmpty = categoryChildren.isEmpty();
                } else {
                    // A null child list counts as non-empty, so the arrow stays visible when
                    // children are unknown.
                    isEmpty = false;
                }
                if ((17 & dirtyFlags) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // 4 and 0 are View.INVISIBLE and View.VISIBLE. An empty children list gives 4, so
                // the arrow keeps its space but is not drawn.
                arrowVISIBLE = isEmpty ? 4 : 0;
            } else {
                // These defaults are never written to views, because the writes below are guarded
                // by the same mask 17.
                categoryName = null;
                arrowVISIBLE = 0;
            }
            // 25 = bits 1, 8 and 16: a new category, a property 53 change, or a full rebind.
            if ((25 & dirtyFlags) != 0) {
                boolean categoryExpanded;
                if (categoryCategory != null) {
                    categoryExpanded = categoryCategory.isExpanded();
                } else {
                    // A null category is drawn with the collapsed (right) glyph.
                    categoryExpanded = false;
                }
                if ((25 & dirtyFlags) != 0) {
                    if (categoryExpanded) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if (categoryExpanded) {
                    arrowText = "{sio-arrow-down}";
                } else {
                    arrowText = "{sio-arrow-right}";
                }
            } else {
                arrowText = null;
            }
        } else {
            categoryName = null;
            arrowVISIBLE = 0;
            arrowText = null;
        }
        int NameTextColor;
        int rootLayoutColor;
        // 23 = bits 1, 2, 4 and 16, so the highlight is redone when the category, the selected
        // subcategory or the view model changes.
        if ((23 & dirtyFlags) != 0) {
            CategoryViewModel viewModelSelectedSubcategory;
            if (viewModelViewModel != null) {
                viewModelSelectedSubcategory = viewModelViewModel.getSelectedSubcategory();
            } else {
                viewModelSelectedSubcategory = null;
            }
            // Registration is repeated on each pass, so slot 1 follows whichever object the view
            // model currently reports as selected.
            updateRegistration(1, viewModelSelectedSubcategory);
            // Reference equality: only this exact instance counts as selected, and an equal but
            // distinct copy does not. When both sides are null, a null category is highlighted.
            boolean isSelected = viewModelSelectedSubcategory == categoryCategory;
            if ((23 & dirtyFlags) != 0) {
                if (isSelected) {
                    dirtyFlags |= 256 | 1024;
                } else {
                    dirtyFlags |= 128 | 512;
                }
            }
            // Selected rows get homeAccent text on a colorAccent background, and other rows get
            // colorAccent text on a transparent one.
            NameTextColor = isSelected ? getColorFromResource(this.name, R.color.homeAccent) : getColorFromResource(this.name, R.color.colorAccent);
            rootLayoutColor = isSelected ? getColorFromResource(this.rootLayout, R.color.colorAccent) : getColorFromResource(this.rootLayout, android.R.color.transparent);
        } else {
            rootLayoutColor = 0;
            NameTextColor = 0;
        }
        if ((17 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.name, categoryName);
            this.arrow.setVisibility(arrowVISIBLE);
        }
        if ((23 & dirtyFlags) != 0) {
            this.name.setTextColor(NameTextColor);
            // The colour int is wrapped in a drawable before becoming the background, so the
            // transparent resource removes the highlight.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutColor));
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.arrow, arrowText);
        }
        // The listener is attached only on a full rebind, which the constructor requests once.
        if ((dirtyFlags & 16) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        // Fields are read at click time, so the click acts on the current category. Without a view
        // model nothing happens, and a null category is passed through as it is.
        CategoryViewModel categoryCategory = this.category;
        ChooseCategoryViewModel viewModelViewModel = this.viewModel;
        if (viewModelViewModel != null) {
            viewModelViewModel.selectCategory(categoryCategory);
        }
    }

    @NonNull
    public static ChooseCategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; any other tag, or none, throws with the tag shown
        // in the message.
        if ("layout/choose_category_item_0".equals(view.getTag())) {
            return new ChooseCategoryItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
