/*
 * Binds one managed post row to a ManagedPostViewModel for display and to an AccountPostsViewModel
 * for clicks. Title, date, state text, a state-colored badge and an "area * category" line are
 * filled from the post model. A click on the row hands the post model to navigateToPostItem on the
 * account model. Setters and change callbacks only set dirtyFlags bits and request a rebind;
 * executeBindings then updates only the view groups whose mask overlaps the bits it took. The
 * account model is observed, but no mask includes its bit, so it is read only when a click
 * happens.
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

import com.velsatec.craigslist.ViewModels.AccountPostsViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;
import com.velsatec.craigslist.helpers.StatusColors;

public class ManagedPostItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, the views in slots 0 to 5 are all found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private AccountPostsViewModel accountPostsViewModel;
    @NonNull
    private final TextView categoryArea;
	@Nullable
	private ManagedPostViewModel managedPostViewModel;
	@NonNull
	private final TextView date;
	@NonNull
	private final TextView stateText;
	@NonNull
	private final RelativeLayout stateBadge;
	@NonNull
	private final RelativeLayout root;
	@NonNull
	private final TextView title;
	@Nullable
    private final View.OnClickListener callback;
    /**
     * Bits: 0x1 means the account model was set or changed, 0x2 the post model was set or its
     * field 0 changed, 0x4 the post model's field 150 changed, and 0x8 invalidateAll. All bits
     * start set until the constructor's invalidateAll leaves only 0x8.
     */
    private long dirtyFlags = -1;

    public ManagedPostItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the account model and 1 for the post model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
		this.root.setTag(null);
		this.categoryArea = (TextView) bindings[1];
		categoryArea.setTag(null);
		this.title = (TextView) bindings[2];
		title.setTag(null);
		this.date = (TextView) bindings[3];
		date.setTag(null);
		this.stateBadge = (RelativeLayout) bindings[4];
		stateBadge.setTag(null);
		this.stateText = (TextView) bindings[5];
		stateText.setTag(null);
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // invalidate all to cause some action
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 36 and 167 pick which of the two setters receives the value; any other id returns
        // false.
        if (36 == variableId) {
            setAccountPostsViewModel((AccountPostsViewModel) variable);
        }
        else if (167 == variableId) {
            setManagedPostViewModel((ManagedPostViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccountPostsViewModel(@Nullable AccountPostsViewModel accountPostsViewModel) {
        updateRegistration(0, accountPostsViewModel);
        this.accountPostsViewModel = accountPostsViewModel;
        synchronized (this) {
            // Bit 0x1 lies outside both masks used in executeBindings, so this setter triggers a
            // pass that changes no view.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setManagedPostViewModel(@Nullable ManagedPostViewModel managedPostViewModel) {
        updateRegistration(1, managedPostViewModel);
        this.managedPostViewModel = managedPostViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountPostsViewModel((AccountPostsViewModel) object, fieldId);
            case 1 :
                return onChangeManagedPostViewModel((ManagedPostViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountPostsViewModel(AccountPostsViewModel AccountPostsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManagedPostViewModel(ManagedPostViewModel ManagedPostViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String managedPostViewModelCategory = null;
        String managedPostViewModelState = null;
        int androidxAppCompatColor10 = 0;
        String stringsDotCurlyBracketNnStringDotFormatManagedPostViewModelAreaManagedPostViewModelCategory = null;
        String managedPostViewModelTitle = null;
		String managedPostViewModelDate = null;
		String managedPostViewModelArea = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountPostsViewModel accountPostsViewModel = this.accountPostsViewModel;
        ManagedPostViewModel managedPostViewModel = this.managedPostViewModel;


        // Mask 0xe is 0x2 | 0x4 | 0x8: a new post model, its field 150 change, or invalidateAll.
        if ((dirtyFlags & 0xeL) != 0) {



                if (managedPostViewModel != null) {
                    // read managedPostViewModel.state
                    managedPostViewModelState = managedPostViewModel.getState();
                }

                // Called even when the post model is null, in which case it receives a null state;
                // the resource id it returns is resolved to a color int, which is later wrapped as
                // a drawable for the badge background.
                int colorId = StatusColors.getStatusColor(managedPostViewModelState);
                // read the color resource StatusColors.getStatusColor(managedPostViewModel.state)
                androidxAppCompatColor10 = getRoot().getContext().getResources().getColor(colorId);
        }
        // Mask 0xa is 0x2 | 0x8, so the text fields are reread only for a new or wholly changed
        // post model or after invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null post model all four values stay null, and the joined line below
                // becomes "null * null" through string concatenation; with area "downtown" and
                // category "bikes" it becomes "downtown * bikes".
                if (managedPostViewModel != null) {
                    // read managedPostViewModel.category
                    managedPostViewModelCategory = managedPostViewModel.getCategory();
					// read managedPostViewModel.title
					managedPostViewModelTitle = managedPostViewModel.getTitle();
					// read managedPostViewModel.area
					managedPostViewModelArea = managedPostViewModel.getArea();
					// read managedPostViewModel.date
					managedPostViewModelDate = managedPostViewModel.getDate();
                }


            // read (managedPostViewModel.area) + (' * ')
            stringsDotCurlyBracketNnStringDotFormatManagedPostViewModelAreaManagedPostViewModelCategory = (managedPostViewModelArea) + (" * ");
            // read ((managedPostViewModel.area) + (' * ')) + (managedPostViewModel.category)
            stringsDotCurlyBracketNnStringDotFormatManagedPostViewModelAreaManagedPostViewModelCategory = (stringsDotCurlyBracketNnStringDotFormatManagedPostViewModelAreaManagedPostViewModelCategory) + (managedPostViewModelCategory);
        }
		// The row's click listener is attached only after invalidateAll; the callback instance
		// never changes.
		if ((dirtyFlags & 0x8L) != 0) {

			this.root.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: when only 0x4 is set, the badge color and state text refresh, while the
            // title, date and category line keep their old text.
            ViewBindingAdapter.setBackground(this.stateBadge, Converters.convertColorToDrawable(androidxAppCompatColor10));
			TextViewBindingAdapter.setText(this.stateText, managedPostViewModelState);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.categoryArea, stringsDotCurlyBracketNnStringDotFormatManagedPostViewModelAreaManagedPostViewModelCategory);
			TextViewBindingAdapter.setText(this.title, managedPostViewModelTitle);
			TextViewBindingAdapter.setText(this.date, managedPostViewModelDate);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // managedPostViewModel
        ManagedPostViewModel managedPostViewModel = this.managedPostViewModel;
        // accountPostsViewModel
        AccountPostsViewModel accountPostsViewModel = this.accountPostsViewModel;
        // accountPostsViewModel != null
        boolean accountPostsViewModelJavaLangObjectNull = false;



        // Only the account model is null-checked; the post model is passed as read, so
        // navigateToPostItem may receive null.
        accountPostsViewModelJavaLangObjectNull = (accountPostsViewModel) != (null);
        if (accountPostsViewModelJavaLangObjectNull) {



            accountPostsViewModel.navigateToPostItem(managedPostViewModel);
        }
    }
    @NonNull
    public static ManagedPostItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact layout tag is accepted; any other tag throws.
        if (!"layout/managed_post_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManagedPostItemBinding(bindingComponent, view);
    }
}
