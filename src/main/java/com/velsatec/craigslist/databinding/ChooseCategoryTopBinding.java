/*
 * Binds the header row of the category chooser: a LinearLayout with an icon label and a name
 * label, driven by a CategoryViewModel, plus a ChooseCategoryViewModel that receives clicks.
 * Setters and observed changes OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, then writes only the views covered by each mask. The icon label
 * shows IconMap.getIcon applied to the category id. All three views switch colours on the
 * category's own selected flag, and a click forwards the category to selectTopCategory.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.CategoryViewModel;
import com.velsatec.craigslist.ViewModels.ChooseCategoryViewModel;

public class ChooseCategoryTopBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private CategoryViewModel category;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 1 category replaced, 2 view model replaced, 4 category property 80 changed, 8 full
     * rebind; guarded by this object's monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView idLabel;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private ChooseCategoryViewModel viewModel;

    public ChooseCategoryTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots (0 category, 1 view model), while mapBindings collects three views: 0
        // root, 1 id label, 2 name label.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.idLabel = (TextView) bindings[1];
        this.idLabel.setTag(null);
        this.nameLabel = (TextView) bindings[2];
        this.nameLabel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone triggers every write, because the masks 9 and 13 and the listener check
            // all contain it.
            this.mDirtyFlags = 8;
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
        updateRegistration(0, Category);
        this.category = Category;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChooseCategoryViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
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
        } else if (fieldId != 80) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(ChooseCategoryViewModel ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Bit 2 is in none of the view masks, so a view model change leads to a rebind pass that
        // writes nothing; the click handler reads the field directly.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String categoryText = null;
        // Starts at 0 because the else branch below does not assign it; it is written to the view
        // only when mask 13 is hit.
        int nameLabelTextColor = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CategoryViewModel categoryCategory = this.category;
        ChooseCategoryViewModel viewModelViewModel = this.viewModel;
        String categoryName;
        int idLabelTextColor;
        int rootLayoutColor;
        // 13 = bits 1, 4 and 8; the inner mask 9 (bits 1 and 8) limits the text work to a new
        // category or a full rebind.
        if ((13 & dirtyFlags) != 0) {
            if ((9 & dirtyFlags) != 0) {
                if (categoryCategory != null) {
                    categoryName = categoryCategory.getName();
                    categoryText = categoryCategory.getId();
                } else {
                    categoryName = null;
                }
                // The id is turned into the icon label's text through IconMap. With a null
                // category the id stays null and goes to getIcon as it is.
                categoryText = com.velsatec.craigslist.helpers.IconMap.getIcon(categoryText);
            } else {
                categoryText = null;
                categoryName = null;
            }
            boolean isSelected;
            if (categoryCategory != null) {
                // Selection is read from the category's own flag, and a null category counts as
                // unselected.
                isSelected = categoryCategory.getIsSelected();
            } else {
                isSelected = false;
            }
            if ((13 & dirtyFlags) != 0) {
                if (isSelected) {
                    dirtyFlags |= 32 | 128 | 512;
                } else {
                    dirtyFlags |= 16 | 64 | 256;
                }
            }
            // Selected: homeAccent for both labels on a colorAccent background. Unselected:
            // colorAccent text on a transparent background.
            idLabelTextColor = isSelected ? getColorFromResource(this.idLabel, R.color.homeAccent) : getColorFromResource(this.idLabel, R.color.colorAccent);
            nameLabelTextColor = isSelected ? getColorFromResource(this.nameLabel, R.color.homeAccent) : getColorFromResource(this.nameLabel, R.color.colorAccent);
            rootLayoutColor = isSelected ? getColorFromResource(this.rootLayout, R.color.colorAccent) : getColorFromResource(this.rootLayout, android.R.color.transparent);
        } else {
            rootLayoutColor = 0;
            idLabelTextColor = 0;
            categoryName = null;
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.idLabel, categoryText);
            TextViewBindingAdapter.setText(this.nameLabel, categoryName);
        }
        if ((13 & dirtyFlags) != 0) {
            this.idLabel.setTextColor(idLabelTextColor);
            this.nameLabel.setTextColor(nameLabelTextColor);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutColor));
        }
        // The listener is attached only on a full rebind, so the constructor's invalidateAll wires
        // it once.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {
        // Reads the current fields at click time; without a view model the click is ignored, and a
        // null category is forwarded unchanged.
        CategoryViewModel categoryCategory = this.category;
        ChooseCategoryViewModel viewModelViewModel = this.viewModel;
        if (viewModelViewModel != null) {
            viewModelViewModel.selectTopCategory(categoryCategory);
        }
    }

    @NonNull
    public static ChooseCategoryTopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged with this layout's name is accepted; anything else throws with the
        // tag in the message.
        if ("layout/choose_category_top_0".equals(view.getTag())) {
            return new ChooseCategoryTopBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
