/*
 * Binds one category row: it shows the icon looked up for a PostCategory's id and the category's
 * name in two text views, and sends clicks on the row layout and on its button to a
 * HomeCategoriesViewModel. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the object's lock and updates
 * only the views the bits cover. The click callbacks read the current category and view model when
 * the click happens, so the listeners can be attached before either value is set.
 */
package com.velsatec.craigslist.databinding;

import android.view.View;

import com.velsatec.craigslist.DataModel.PostCategory;
import com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel;

/**
 * Implementing Listener lets the two callback listeners made in the constructor call back into
 * _internalCallbackOnClick, each with its own number.
 */
public class HomeCategoryItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    /**
     * Bit 0x1 means the view model was replaced or changed, 0x2 means the category was replaced,
     * and 0x4 means invalidateAll asked for a full rebind. The field starts with every bit set
     * until the constructor calls invalidateAll, and every read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    
    @android.support.annotation.NonNull
    public final android.widget.TextView idText;
    
    @android.support.annotation.NonNull
    public final android.widget.TextView nameText;
    
    
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout subcategoryLayout;
    
    @android.support.annotation.NonNull
    private final android.widget.Button categoryButton;
    
    @android.support.annotation.Nullable
    private PostCategory category;
    
    @android.support.annotation.Nullable
    private HomeCategoriesViewModel viewModel;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener subcategoryClickListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener categoryClickListener;

    public HomeCategoryItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The last argument, 1, reserves one observed local field slot, which setViewModel fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // mapBindings returns a four-slot array of the layout's tagged views; the slot numbers
        // must match the casts below, where slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.idText = (android.widget.TextView) bindings[1];
        // The binding tags are only needed so mapBindings can find each view, so they are cleared
        // afterwards.
        this.idText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.subcategoryLayout = (android.widget.LinearLayout) bindings[0];
        this.subcategoryLayout.setTag(null);
        this.categoryButton = (android.widget.Button) bindings[3];
        this.categoryButton.setTag(null);
        setRootTag(root);
        // listeners
        subcategoryClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        categoryClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because bit 0x4 is in every mask in
                // executeBindings, which makes any other pending bit redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, that is, when a setter or a change notification has
            // run since the last executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can see that this binding lacks the variable;
        // a known id given the wrong type fails the cast with ClassCastException.
        if (33 == variableId) {
            setCategory((PostCategory) variable);
        }
        else if (36 == variableId) {
            setViewModel((HomeCategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@android.support.annotation.Nullable PostCategory category) {
        this.category = category;
        synchronized(this) {
            // Bit 0x2 matches mask 0x6, so the next pass reads the name and id again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setViewModel(@android.support.annotation.Nullable HomeCategoriesViewModel viewModel) {
        // updateRegistration watches the new view model under local slot 0 in place of the old
        // one, so its change notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // No mask in executeBindings contains bit 0x1, so no view is redrawn from the view
            // model; only the click callbacks read it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HomeCategoriesViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HomeCategoriesViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id returns false and
        // requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skCategoryCategoryName = null;
        com.velsatec.craigslist.DataModel.PostCategory category = this.category;
        java.lang.String skCategoryCategoryId = null;
        com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel viewModel = this.viewModel;

        // Mask 0x6 is the category bit 0x2 plus the invalidate bit 0x4. For example, after
        // setCategory alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so both texts are updated.
        if ((dirtyFlags & 0x6L) != 0) {


            // When the category is null both strings stay null and IconMap.getIcon is passed null.
            // After this block skCategoryCategoryId holds the icon that getIcon returns, not the
            // raw id.
            if (category != null) {
                // read category.name
                skCategoryCategoryName = category.getName();
                // read category.id
                skCategoryCategoryId = category.getId();
            }


            // read com.velsatec.craigslist.helpers.IconMap.getIcon(category.id)
            skCategoryCategoryId = com.velsatec.craigslist.helpers.IconMap.getIcon(skCategoryCategoryId);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // idText shows the looked-up icon string, not the id itself.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idText, skCategoryCategoryId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, skCategoryCategoryName);
        }
        // Only the invalidate bit reattaches the listeners; they need no refresh when values
        // change because they read the fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.subcategoryLayout.setOnClickListener(subcategoryClickListener);
            this.categoryButton.setOnClickListener(categoryClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, android.view.View callbackArg_0) {
        // category
        com.velsatec.craigslist.DataModel.PostCategory category = this.category;
        // viewModel
        com.velsatec.craigslist.ViewModels.HomeCategoriesViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Number 1 is the row layout and number 2 the button. Both pass the category as it stands
        // at click time, which may be null, and do nothing when no view model is set.
        switch(_internalCallbackNumber) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectSubcategory(category);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectCategory(category);
                }
                break;
            }
        }
    }
    
    @android.support.annotation.NonNull
    public static HomeCategoryItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent component) {
        // The root view must carry the tag "layout/home_category_item_0"; otherwise a
        // RuntimeException is thrown that names the tag the view actually has.
        if (!"layout/home_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeCategoryItemBinding(component, view);
    }
}
