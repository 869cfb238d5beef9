package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsatec.craigslist.DataModel.FlagPostItemViewModelState;
import com.velsatec.craigslist.ViewModels.FlagPostItemViewModel;

/**
 * Binds the flag dialog: four flag choices, a cancel button, a progress bar while the flag is
 * sent and a line for the result. Dirty bits: 0x1 view model, 0x2 visualState, 0x4 loading, 0x8
 * full rebind.
 */
public class FragmentFlagPostItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout choicesLayout;
    @NonNull
    private final Button miscategorizedButton;
    @NonNull
    private final Button prohibitedButton;
    @NonNull
    private final Button spamOverpostButton;
    @NonNull
    private final Button bestOfButton;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final TextView flaggedText;
    @NonNull
    private final TextView failedText;
    @NonNull
    private final Button cancelButton;
    // variables
    @Nullable
    private FlagPostItemViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener miscategorizedListener;
    @Nullable
    private final View.OnClickListener prohibitedListener;
    @Nullable
    private final View.OnClickListener spamOverpostListener;
    @Nullable
    private final View.OnClickListener bestOfListener;
    @Nullable
    private final View.OnClickListener cancelListener;
    private long mDirtyFlags = -1L;

    public FragmentFlagPostItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.choicesLayout = (LinearLayout) bindings[1];
        this.choicesLayout.setTag(null);
        this.miscategorizedButton = (Button) bindings[2];
        this.miscategorizedButton.setTag(null);
        this.prohibitedButton = (Button) bindings[3];
        this.prohibitedButton.setTag(null);
        this.spamOverpostButton = (Button) bindings[4];
        this.spamOverpostButton.setTag(null);
        this.bestOfButton = (Button) bindings[5];
        this.bestOfButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.flaggedText = (TextView) bindings[7];
        this.flaggedText.setTag(null);
        this.failedText = (TextView) bindings[8];
        this.failedText.setTag(null);
        this.cancelButton = (Button) bindings[9];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        this.miscategorizedListener = new OnClickListener(this, 1);
        this.prohibitedListener = new OnClickListener(this, 2);
        this.spamOverpostListener = new OnClickListener(this, 3);
        this.bestOfListener = new OnClickListener(this, 4);
        this.cancelListener = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((FlagPostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FlagPostItemViewModel viewModel) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FlagPostItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FlagPostItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 90) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlagPostItemViewModel viewModel = this.viewModel;
        FlagPostItemViewModelState viewModelVisualState = null;
        boolean viewModelIsLoading = false;

        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.visualState
                viewModelVisualState = viewModel.getVisualState();
            }
            // The choices stay offered until a flag went through; after a failure they can be
            // sent again.
            boolean choicesShown = viewModelVisualState == FlagPostItemViewModelState.unflagged
                    || viewModelVisualState == FlagPostItemViewModelState.failed;
            this.choicesLayout.setVisibility(choicesShown ? View.VISIBLE : View.GONE);
            this.flaggedText.setVisibility(viewModelVisualState == FlagPostItemViewModelState.flagged ? View.VISIBLE : View.GONE);
            this.failedText.setVisibility(viewModelVisualState == FlagPostItemViewModelState.failed ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelIsLoading = viewModel.isLoading();
            }
            this.progressBar.setVisibility(viewModelIsLoading ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.miscategorizedButton.setOnClickListener(miscategorizedListener);
            this.prohibitedButton.setOnClickListener(prohibitedListener);
            this.spamOverpostButton.setOnClickListener(spamOverpostListener);
            this.bestOfButton.setOnClickListener(bestOfListener);
            this.cancelButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FlagPostItemViewModel viewModel = this.viewModel;
        // A click with no view model is ignored.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.miscategorized();
                break;
            case 2:
                viewModel.prohibited();
                break;
            case 3:
                viewModel.spamOverpost();
                break;
            case 4:
                viewModel.bestOfCraigslist();
                break;
            case 5:
                viewModel.cancel();
                break;
        }
    }

    @NonNull
    public static FragmentFlagPostItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_flag_post_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFlagPostItemBinding(bindingComponent, view);
    }
}
