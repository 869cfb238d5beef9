/*
 * Shows a user account's name in a row and sends row and delete taps to an
 * EditUserAccountsViewModel. Only the view model is registered for change notifications. The
 * account is a plain value whose name is read again only when setUserAccount(...) or
 * invalidateAll() marks it dirty. executeBindings() takes and clears the flags under the lock,
 * sets the name for bit 2 or 4, and attaches both listeners on a full rebind. bind(View,
 * DataBindingComponent) accepts only a view tagged with this layout's name.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatec.craigslist.DataModel.UserAccount;
import com.velsatec.craigslist.ViewModels.EditUserAccountsViewModel;

/**
 * Binds one account row, which opens the account, with a delete button. Dirty bits: 1 =
 * editUserAccountsViewModel, 2 = userAccount replaced, 4 = full rebind set by invalidateAll().
 */
public class UserAccountItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The constructor's call to invalidateAll() overwrites this with 4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView userNameText;
    @Nullable
    private UserAccount userAccount;
    @Nullable
    private EditUserAccountsViewModel editUserAccountsViewModel;
    @NonNull
    private final Button deleteButton;
    @Nullable
    private final View.OnClickListener deleteListener;
    @Nullable
    private final View.OnClickListener rowListener;

    public UserAccountItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single local field id, 0, which the view model uses; the account has no
        // field id.
        super(bindingComponent, root, 1);
        // There are three views: the root LinearLayout at index 0, the name text at 1 and the
        // delete button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameText = (TextView) bindings[1];
        this.userNameText.setTag(null);
        this.deleteButton = (Button) bindings[2];
        this.deleteButton.setTag(null);
        setRootTag(root);
        // Index 1 marks the delete button and 2 the row. _internalCallbackOnClick(int, View) tells
        // them apart by this value.
        this.deleteListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.rowListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks of executeBindings(), so it both refreshes the name and
            // attaches the listeners.
            this.dirtyFlags = 4;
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
        // Id 36 selects the view model and id 167 the account; any other id returns false. An
        // object of the wrong type fails its cast with a ClassCastException.
        if (36 == variableId) {
            setEditUserAccountsViewModel((EditUserAccountsViewModel) variable);
        } else if (167 == variableId) {
            setUserAccount((UserAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 1 is in no mask of executeBindings(), so this model changes no view. It is read only when the row or
     * delete is clicked.
     */
    public void setEditUserAccountsViewModel(@Nullable EditUserAccountsViewModel editUserAccountsViewModel) {
        // Local id 0 routes this model's change notifications to
        // onChangeEditUserAccountsViewModel(...).
        updateRegistration(0, editUserAccountsViewModel);
        this.editUserAccountsViewModel = editUserAccountsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Unlike the view model, the account is not passed to setVariable(int, Object) and has no case in onFieldChange(int,
     * Object, int). Changes inside it therefore don't refresh the name; only calling this setter
     * again does.
     */
    public void setUserAccount(@Nullable UserAccount userAccount) {
        this.userAccount = userAccount;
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
                return onChangeEditUserAccountsViewModel((EditUserAccountsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditUserAccountsViewModel(EditUserAccountsViewModel editUserAccountsViewModel, int fieldId) {
        // A whole-object change sets bit 1, which no mask in executeBindings() contains; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so bits set during this pass
            // carry over to the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final EditUserAccountsViewModel editUserAccountsViewModel = this.editUserAccountsViewModel;
        final UserAccount userAccount = this.userAccount;

        String userAccountGetUserName = null;

        // 6 = 4 | 2: a new account or a full rebind. A null account sets the name text to null.
        if ((dirtyFlags & 6) != 0) {
            userAccountGetUserName = userAccount != null ? userAccount.getUserName() : null;
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userAccountGetUserName);
        }
        // The listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.deleteButton.setOnClickListener(this.deleteListener);
            this.rootLayout.setOnClickListener(this.rowListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewIndex, View view) {
        // Both actions need the view model, which is read at tap time. A tap made while it is
        // unset does nothing, and a null account is still passed on.
        final UserAccount userAccount = this.userAccount;
        final EditUserAccountsViewModel editUserAccountsViewModel = this.editUserAccountsViewModel;
        final boolean viewBindingutilsisNotNull_editUserAccountsViewModel = editUserAccountsViewModel != null;
        if (viewBindingutilsisNotNull_editUserAccountsViewModel) {
            // 1 is the delete button, 2 the row.
            if (viewIndex == 1) {
                editUserAccountsViewModel.deleteSingle(userAccount);
            } else {
                editUserAccountsViewModel.navigateToAccount(userAccount);
            }
        }
    }

    @NonNull
    public static UserAccountItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout fails here, and the message shows
        // the tag that was found.
        if (!"layout/user_account_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAccountItemBinding(bindingComponent, view);
    }

}
