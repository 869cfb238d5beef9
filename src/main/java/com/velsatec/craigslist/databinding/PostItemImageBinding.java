/*
 * Binds a single SimpleDraweeView to an image URL and a PostItemDetailsViewModel. The picture is
 * loaded through BindingAdapters.loadImage, and a tap calls the view model's showImage with the
 * bound URL. The setters record which input changed in the mDirtyFlags bitmask and request a
 * rebind. executeBindings later takes and clears that mask and touches only the affected view
 * state. The view model is also observed through registration slot 0, so its own change
 * notifications mark it dirty as well.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.helpers.BindingAdapters;

public class PostItemImageBinding extends ViewDataBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final SimpleDraweeView imageView;
    // variables
    @Nullable
    private PostItemDetailsViewModel viewModel;
    @Nullable
    private String imageUrl;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks the view model, 0x2 the image URL and 0x4 a full invalidate. The starting
     * value of -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PostItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed fields, matching the single registration slot 0 that
        // setViewModel uses.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (SimpleDraweeView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate the view.
        this.imageView.setTag(null);

        setRootTag(root);

        // listeners
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x4 alone already selects both branches in
            // executeBindings, since both the 0x6 and the 0x4 masks include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is until executeBindings has taken and cleared the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        switch (variableId) {
            // ID 82 routes to the URL and 36 to the view model; any other ID returns false and
            // changes nothing.
            case 82 :
                setImageUrl((String) variable);
                variableSet = true;
                break;
            case 36 :
                setViewModel((PostItemDetailsViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PostItemDetailsViewModel viewModel) {
        // Registering in slot 0 before storing lets onFieldChange hear the new view model's
        // property notifications; registering null drops the previous observation.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PostItemDetailsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(@Nullable PostItemDetailsViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only field ID 0 marks the view model dirty; other IDs return false and request no
            // rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl1 = imageUrl;
        PostItemDetailsViewModel viewModel = this.viewModel;

        // 0x6 covers a URL change or a full invalidate. A change that only marks the view model
        // (0x1) does not reload the image, because the image depends on imageUrl alone.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.loadImage(this.imageView, imageUrl1);
        }
        // The click listener never changes after construction, so it is attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The fields are read at click time, so the current URL is passed. The source ID is not
        // inspected because only one listener exists. With no view model the click does nothing.
        java.lang.String myViewModelImageUrl = imageUrl;
        com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel myViewModel = viewModel;

        boolean myViewModelJavaLangObjectNull = false;

        myViewModelJavaLangObjectNull = (myViewModel) != (null);
        if (myViewModelJavaLangObjectNull) {
            myViewModel.showImage(myViewModelImageUrl);
        }
    }
    @NonNull
    public static PostItemImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker string, and throws a
        // RuntimeException naming the actual tag. A null tag also fails, since equals is called on
        // the literal.
        if (!"layout/post_item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemImageBinding(bindingComponent, view);
    }
}
