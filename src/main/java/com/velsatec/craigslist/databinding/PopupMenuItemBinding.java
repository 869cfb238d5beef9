/*
 * Shows an ActionRow's title and subtitle in two text views inside a RelativeLayout and reports
 * clicks on that layout to a PopupMenuItem.Listener. The setters store their argument, OR a bit
 * into mDirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears those bits and rewrites only the views they cover. Clicks pass through one
 * OnClickListener with source id 1 into _internalCallbackOnClick, which reads the listener and
 * view model as they are at click time.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velsatec.craigslist.Services.menu.PopupMenuItem;
import com.velsatec.craigslist.ViewModels.ActionRow;

public class PopupMenuItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView primaryText;
    @NonNull
    private final android.widget.TextView secondaryText;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private PopupMenuItem.Listener listener;
    @Nullable
    private ActionRow viewModel;

    /**
     * Pending-work bits: 0x1 listener replaced, 0x2 view model replaced, 0x4 full invalidation.
     * The -1 start value is replaced by 0x4 in the constructor's invalidateAll call before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public PopupMenuItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Three views are mapped: index 0 is the root, and 1 and 2 are the primary and secondary
        // text views. Each view's layout tag is cleared once it is captured.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText = (android.widget.TextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[2];
        this.secondaryText.setTag(null);
        setRootTag(view);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // invalidate target
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 falls inside both masks tested in executeBindings
            // (0x6 for text, 0x4 for the click listener), so every view is rewritten.
            mDirtyFlags = 0x4L;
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
        // Ids other than 89 and 97 return false, telling the caller the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (89 == variableId) {
            setListener((PopupMenuItem.Listener) variable);
        }
        else if (97 == variableId) {
            setViewModel((ActionRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable PopupMenuItem.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            // No check in executeBindings tests bit 0x1 alone; a new listener needs no view update
            // because the click handler reads the field when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ActionRow viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter running during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final PopupMenuItem.Listener listener = this.listener;
        final ActionRow viewModel = this.viewModel;
        java.lang.String viewModelSecondaryText = null;
        java.lang.String viewModelPrimaryText = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model both strings stay null, so the text views are cleared rather
            // than keeping the previous row's text.
            if (viewModel != null) {
                // read viewModel.title
                viewModelPrimaryText = viewModel.getTitle();
                // read viewModel.subtitle
                viewModelSecondaryText = viewModel.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached only on a full invalidation, which the constructor
            // triggers.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        final ActionRow viewModel = this.viewModel;
        // listener
        final PopupMenuItem.Listener listener = this.listener;
        // listener != null
        final boolean listenerJavaLangObjectNull = (listener) != (null);
        // A click with no listener is dropped; the view model is passed as is and may be null.
        if (listenerJavaLangObjectNull) {
            listener.onItemClicked(viewModel);
        }
    }
    @NonNull
    public static PopupMenuItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindings) {
        final Object tag = view.getTag();
        // Views whose tag is not this layout's marker are rejected, so a binding is never built
        // over another layout's views.
        if (!"layout/popup_menu_item_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PopupMenuItemBinding(bindings, view);
    }

}
