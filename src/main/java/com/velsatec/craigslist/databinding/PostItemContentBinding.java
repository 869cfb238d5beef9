package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsatec.craigslist.ViewModels.PostItemDetailsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.Views.PostItemDetailsFragment;
import com.velsatec.craigslist.helpers.BindingAdapters;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds one page of the post details pager: the post's texts, its image pager and thumbnail strip,
 * and the contact buttons, whose clicks go to the details view model. The map, the web view and
 * the toolbar are set up by PostItemDetailsFragment. Dirty bits: 0x1 item, 0x2 viewModel, 0x4
 * images, 0x8 thumbnails, 0x10 actionHandler, 0x20 to 0x400 single item properties, 0x800 full
 * rebind.
 */
public class PostItemContentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final RecyclerView thumbnailView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView locationText;
    @NonNull
    private final TextView pubDateText;
    @NonNull
    private final Button replyButton;
    @NonNull
    private final Button smsButton;
    @NonNull
    private final Button callButton;
    @NonNull
    private final Button copyButton;
    @NonNull
    private final Button mapButton;
    @NonNull
    private final Button otherPostsButton;
    // variables
    @Nullable
    private PostItemViewModel item;
    @Nullable
    private PostItemDetailsViewModel viewModel;
    @Nullable
    private ItemBinding<String> images;
    @Nullable
    private ItemBinding<String> thumbnails;
    @Nullable
    private PostItemDetailsFragment.ActionHandler actionHandler;
    // listeners
    @Nullable
    private final View.OnClickListener replyListener;
    @Nullable
    private final View.OnClickListener smsListener;
    @Nullable
    private final View.OnClickListener callListener;
    @Nullable
    private final View.OnClickListener copyListener;
    @Nullable
    private final View.OnClickListener mapListener;
    @Nullable
    private final View.OnClickListener otherPostsListener;
    private long mDirtyFlags = -1L;

    public PostItemContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.imagePager = (ViewPager) bindings[2];
        this.imagePager.setTag(null);
        this.thumbnailView = (RecyclerView) bindings[3];
        this.thumbnailView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.locationText = (TextView) bindings[6];
        this.locationText.setTag(null);
        this.pubDateText = (TextView) bindings[7];
        this.pubDateText.setTag(null);
        this.replyButton = (Button) bindings[8];
        this.replyButton.setTag(null);
        this.smsButton = (Button) bindings[9];
        this.smsButton.setTag(null);
        this.callButton = (Button) bindings[10];
        this.callButton.setTag(null);
        this.copyButton = (Button) bindings[11];
        this.copyButton.setTag(null);
        this.mapButton = (Button) bindings[12];
        this.mapButton.setTag(null);
        this.otherPostsButton = (Button) bindings[13];
        this.otherPostsButton.setTag(null);
        setRootTag(root);
        // listeners
        this.replyListener = new OnClickListener(this, 1);
        this.smsListener = new OnClickListener(this, 2);
        this.callListener = new OnClickListener(this, 3);
        this.copyListener = new OnClickListener(this, 4);
        this.mapListener = new OnClickListener(this, 5);
        this.otherPostsListener = new OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (167 == variableId) {
            setItem((PostItemViewModel) variable);
        }
        else if (36 == variableId) {
            setViewModel((PostItemDetailsViewModel) variable);
        }
        else if (66 == variableId) {
            setImages((ItemBinding<String>) variable);
        }
        else if (157 == variableId) {
            setThumbnails((ItemBinding<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PostItemViewModel item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    /**
     * The view model is read only when a button is clicked, so it is not observed.
     */
    public void setViewModel(@Nullable PostItemDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setImages(@Nullable ItemBinding<String> images) {
        this.images = images;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setThumbnails(@Nullable ItemBinding<String> thumbnails) {
        this.thumbnails = thumbnails;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    /**
     * The thumbnail strip's adapter. It keeps the page's thumbnail selection.
     */
    public void setActionHandler(@Nullable PostItemDetailsFragment.ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PostItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(PostItemViewModel item, int fieldId) {
        long bit;
        switch (fieldId) {
            case 0 :
                bit = 0x1L;
                break;
            case 160 :
                bit = 0x20L;
                break;
            case 153 :
                bit = 0x40L;
                break;
            case 91 :
                bit = 0x80L;
                break;
            case 114 :
                bit = 0x100L;
                break;
            case 63 :
                bit = 0x200L;
                break;
            case 67 :
                bit = 0x400L;
                break;
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostItemViewModel item = this.item;
        ItemBinding<String> images = this.images;
        ItemBinding<String> thumbnails = this.thumbnails;
        PostItemDetailsFragment.ActionHandler actionHandler = this.actionHandler;
        List<String> itemImageUris = null;
        boolean itemHasImage = false;

        // The layout manager and the click listeners are set once, on a full rebind. The
        // thumbnail strip must be a horizontal LinearLayoutManager for the fragment's scrolling.
        if ((dirtyFlags & 0x800L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.thumbnailView, LayoutManagers.linear(LinearLayoutManager.HORIZONTAL, false));
            this.replyButton.setOnClickListener(replyListener);
            this.smsButton.setOnClickListener(smsListener);
            this.callButton.setOnClickListener(callListener);
            this.copyButton.setOnClickListener(copyListener);
            this.mapButton.setOnClickListener(mapListener);
            this.otherPostsButton.setOnClickListener(otherPostsListener);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, item != null ? item.getTitle() : null);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, item != null ? item.getSubtitle() : null);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, item != null ? item.getLocation() : null);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.pubDateText, item != null ? item.getPubDate() : null);
        }
        // Without an image the app bar collapses and both the image pager and the thumbnails are
        // hidden.
        if ((dirtyFlags & 0xa01L) != 0) {
            if (item != null) {
                // read item.hasImage
                itemHasImage = item.getHasImage();
            }
            this.appBar.setExpanded(itemHasImage);
            this.imagePager.setVisibility(itemHasImage ? View.VISIBLE : View.GONE);
            this.thumbnailView.setVisibility(itemHasImage ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc1dL) != 0) {
            if (item != null) {
                // read item.imageUris
                itemImageUris = item.getImageUris();
            }
        }
        // The image pager and the thumbnail strip show the same image list.
        if ((dirtyFlags & 0xc05L) != 0) {
            BindingAdapters.setPagerItems(this.imagePager, images, itemImageUris, null, null, null);
        }
        if ((dirtyFlags & 0xc19L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.thumbnailView, thumbnails, itemImageUris, actionHandler, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PostItemDetailsViewModel viewModel = this.viewModel;
        // A click with no view model is ignored. Each action works on the view model's current
        // post, which is the page on screen.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.replyMail();
                break;
            case 2:
                viewModel.replySms();
                break;
            case 3:
                viewModel.callPhone();
                break;
            case 4:
                viewModel.copy(callbackArg_0);
                break;
            case 5:
                viewModel.showMap();
                break;
            case 6:
                viewModel.showOtherPosts();
                break;
        }
    }

    @NonNull
    public static PostItemContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/post_item_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemContentBinding(bindingComponent, view);
    }
}
