/*
 * Binds one post row of a list to a PostItemViewModel and a PostItemListener. Texts, thumbnail,
 * badges, overlays, button visibility and the favorite star are all derived from the view model,
 * and seven click targets forward to the listener or to the view model. Setters, and the view
 * model's notifications observed in registration slot 0, each OR their own bit into mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears the mask, calls only the getters
 * whose bit groups are dirty, and writes only the matching views.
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

import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.helpers.BindingAdapters;

public class PostItemListItemBinding extends ViewDataBinding implements OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // realView is found by its id rather than by a binding tag, and lands at index 18 of the
        // bindings array.
        sViewsWithIds.put(R.id.real_view, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final com.mikepenz.iconics.view.IconicsButton moreButton;
    @NonNull
    private final android.widget.ImageView newBadge;
    @NonNull
    private final com.mikepenz.iconics.view.IconicsButton unfavoriteButton;
    @NonNull
    private final android.widget.RelativeLayout hiddenOverlay;
    @NonNull
    private final android.widget.Button unhideButton;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView thumbnail;
    @NonNull
    private final android.view.View readOverlay;
    @NonNull
    private final android.widget.Button detailsButton;
    @NonNull
    public final com.mikepenz.iconics.view.IconicsButton favoriteButton;
    @NonNull
    public final android.widget.TextView pubDateText;
    @NonNull
    public final android.widget.TextView detailsText;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.support.percent.PercentRelativeLayout imageContainer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.RelativeLayout realView;
    // variables
    @Nullable
    private PostItemViewModel viewModel;
    @Nullable
    private PostItemListener listener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener showImageListener;
    @Nullable
    private final android.view.View.OnClickListener unfavoriteListener;
    @Nullable
    private final android.view.View.OnClickListener loadDetailsListener;
    @Nullable
    private final android.view.View.OnClickListener unhideListener;
    @Nullable
    private final android.view.View.OnClickListener navigateListener;
    @Nullable
    private final android.view.View.OnClickListener favoriteListener;
    @Nullable
    private final android.view.View.OnClickListener moreMenuListener;
    /**
     * The setters supply 0x1 (view model replaced) and 0x2 (listener replaced). onChangeViewModel
     * supplies 0x4 through 0x4000 for single view model fields, and invalidateAll supplies 0x8000.
     * Higher bits are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the number of observed fields, matching the single slot 0 used by
     * setViewModel.
     */
    public PostItemListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);

        // 19 is the size of the bindings array, indices 0 to 18, where 18 is the id-located
        // realView.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[10];
        this.progressBar.setTag(null);
        this.moreButton = (com.mikepenz.iconics.view.IconicsButton) bindings[13];
        this.moreButton.setTag(null);
        this.newBadge = (android.widget.ImageView) bindings[14];
        this.newBadge.setTag(null);
        this.unfavoriteButton = (com.mikepenz.iconics.view.IconicsButton) bindings[15];
        this.unfavoriteButton.setTag(null);
        this.hiddenOverlay = (android.widget.RelativeLayout) bindings[16];
        this.hiddenOverlay.setTag(null);
        this.unhideButton = (android.widget.Button) bindings[17];
        this.unhideButton.setTag(null);
        this.thumbnail = (com.facebook.drawee.view.SimpleDraweeView) bindings[6];
        this.thumbnail.setTag(null);
        this.readOverlay = (android.view.View) bindings[7];
        this.readOverlay.setTag(null);
        this.detailsButton = (android.widget.Button) bindings[9];
        this.detailsButton.setTag(null);
        this.favoriteButton = (com.mikepenz.iconics.view.IconicsButton) bindings[2];
        this.favoriteButton.setTag(null);
        this.pubDateText = (android.widget.TextView) bindings[12];
        this.pubDateText.setTag(null);
        this.detailsText = (android.widget.TextView) bindings[8];
        this.detailsText.setTag(null);
        this.locationText = (android.widget.TextView) bindings[11];
        this.locationText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.imageContainer = (android.support.percent.PercentRelativeLayout) bindings[5];
        this.imageContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        // Unlike the other views, this one gets no setTag(null), because it was located by id and
        // not by a tag.
        this.realView = (android.widget.RelativeLayout) bindings[18];

        setRootTag(root);

        // listeners
        this.showImageListener = new OnClickListener(this, 3);
        // Each listener carries the source ID that _internalCallbackOnClick switches on: 1
        // navigate, 2 favorite toggle, 3 show image, 4 load details, 5 more menu, 6 unfavorite, 7
        // unhide.
        this.unfavoriteListener = new OnClickListener(this, 6);
        this.loadDetailsListener = new OnClickListener(this, 4);
        this.unhideListener = new OnClickListener(this, 7);
        this.navigateListener = new OnClickListener(this, 1);
        this.favoriteListener = new OnClickListener(this, 2);
        this.moreMenuListener = new OnClickListener(this, 5);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8000 is part of every mask tested in executeBindings, so a full invalidate
            // refreshes every view. It is also the only bit that attaches the click listeners.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is until executeBindings has consumed the mask.
        synchronized (this) {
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
            // In this layout 36 routes to the listener and 108 to the view model; unknown IDs
            // return false.
            case 36 :
                setListener((PostItemListener) variable);
                variableSet = true;
                break;
            case 108 :
                setViewModel((PostItemViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks only 0x2, so swapping the listener recomputes just the more and unfavorite button
     * visibility. The click handlers read the listener field at click time and need no rebind for
     * it.
     */
    public void setListener(@Nullable PostItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PostItemViewModel viewModel) {
        // Slot 0 moves observation to the new view model so its notifications reach
        // onChangeViewModel. 0x1 is in every view-model mask, so all derived views refresh, but
        // the click listeners (0x8000) are not reattached.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PostItemViewModel) object, fieldId);
        }
        return false;
    }

    // each observed view model property marks its own dirty bit
    private boolean onChangeViewModel(@Nullable PostItemViewModel viewModel, int fieldId) {
        // Field ID 0 marks 0x1, the same as replacing the whole view model, which refreshes
        // everything derived from it. Other IDs touch one group: for example 54 sets 0x8, which
        // only the favorite mask 0x8009 reads. Unknown IDs return false and request no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 119: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 54: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 153: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 160: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 63: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 155: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 40: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 42: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 90: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 91: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 114: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 101: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 73: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set while binding runs stay in the field for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults here are what a null view model produces: false flags, null strings and
        // visibility 0, later turned into GONE where a boolean picks it.
        boolean viewModelDetailsIsEmpty = false;
        int viewModelIsReadVisibility = 0;
        java.lang.String viewModelDetails = null;
        int viewModelIsHiddenVisibility = 0;
        int viewModelIsLoadingVisibility = 0;
        java.lang.String viewModelThumbnail = null;
        int viewModelIsNewItemVisibility = 0;
        java.lang.String viewModelPubDate = null;
        PostItemListener listener = this.listener;
        java.lang.String viewModelSubtitle = null;
        int viewModelIsFavoriteTint = 0;
        int viewModelIsReadBackgroundColor = 0;
        java.lang.String viewModelIsFavoriteIcon = null;
        int viewModelHasImageVisibility = 0;
        java.lang.String viewModelLocation = null;
        java.lang.String viewModelTitle = null;
        PostItemViewModel viewModel = this.viewModel;
        int unfavoriteVisibility;
        int moreVisibility;

        // Only a listener change or a full invalidate reaches the source check; the view model
        // plays no part in it.
        if ((dirtyFlags & 0x8002L) != 0) {
            // True only when a listener is set and getSource() returns a reference equal under ==
            // to the "Favorites" literal. A null listener gives false.
            boolean listenerSourceFavorites = (listener != null ? listener.getSource() : null) == "Favorites";
            if ((dirtyFlags & 0x8002L) != 0) {
                if (listenerSourceFavorites) {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x10000000L;
                }
            }
            // For the Favorites source, unfavorite is VISIBLE and more is INVISIBLE, so it keeps
            // its space. Otherwise unfavorite is GONE and more is VISIBLE.
            unfavoriteVisibility = listenerSourceFavorites ? View.VISIBLE : View.GONE;
            moreVisibility = listenerSourceFavorites ? View.INVISIBLE : View.VISIBLE;
        } else {
            // Zero is View.VISIBLE, but these values are applied only under the same 0x8002 mask,
            // so they are never written to a view.
            unfavoriteVisibility = 0;
            moreVisibility = 0;
        }

        // 0xfffd is every low bit except 0x2, so a listener-only change skips all view model reads
        // below.
        if ((dirtyFlags & 0xfffdL) != 0) {

            if ((dirtyFlags & 0x8005L) != 0) {
                boolean viewModelIsRead = false;
                // A null view model takes the false branch, giving a GONE read overlay and a
                // transparent row background.
                if (viewModel != null) {
                    viewModelIsRead = viewModel.isRead();
                }
                if ((dirtyFlags & 0x8005L) != 0) {
                    if (viewModelIsRead) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                viewModelIsReadVisibility = viewModelIsRead ? View.VISIBLE : View.GONE;
                // getColorFromResource resolves the color through the itemLayout's resources;
                // md_grey_400 is used for read rows and transparent for the rest.
                viewModelIsReadBackgroundColor = viewModelIsRead ? getColorFromResource(itemLayout, R.color.md_grey_400) : getColorFromResource(itemLayout, R.color.transparent);
            }

            // Both 0x100 and 0x200 reach this block. The details text uses only 0x8101, while
            // 0x200 additionally re-evaluates the details button below.
            if ((dirtyFlags & 0x8301L) != 0) {
                if (viewModel != null) {
                    viewModelDetails = viewModel.getDetails();
                }
                // A null details string leaves isEmpty false, which later hides the details button
                // just as non-empty text does.
                if (viewModelDetails != null) {
                    viewModelDetailsIsEmpty = viewModelDetails.isEmpty();
                }
                if ((dirtyFlags & 0x8301L) != 0) {
                    if (viewModelDetailsIsEmpty) {
                        // This bit, set only for empty text, is what later allows getDetailsState
                        // to be called.
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x8081L) != 0 && viewModel != null) {
                // Each plain getter below is gated by its own field bit plus 0x1 and 0x8000: 0x80
                // thumbnail, 0x1000 pubDate, 0x10 subtitle, 0x800 location, 0x20 title. With a
                // null view model each value stays null.
                viewModelThumbnail = viewModel.getThumbnail();
            }

            if ((dirtyFlags & 0x8009L) != 0) {
                boolean viewModelIsFavorite = false;
                if (viewModel != null) {
                    viewModelIsFavorite = viewModel.isFavorite();
                }
                if ((dirtyFlags & 0x8009L) != 0) {
                    if (viewModelIsFavorite) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // A favorite gets the post_item_favorite_tint color and the filled star string;
                // otherwise it gets md_grey_700 and the outline star. The braced strings are set
                // as the IconicsButton's text.
                if (viewModelIsFavorite) {
                    viewModelIsFavoriteTint = getColorFromResource(favoriteButton, R.color.post_item_favorite_tint);
                }
                else {
                    viewModelIsFavoriteTint = getColorFromResource(favoriteButton, R.color.md_grey_700);
                }
                viewModelIsFavoriteIcon = viewModelIsFavorite ? "{sio-star-filled}" : "{sio-star-outline}";
            }

            if ((dirtyFlags & 0x8401L) != 0) {
                // Field bit 0x400 drives the progress bar: VISIBLE while loading, GONE otherwise.
                boolean viewModelIsLoading = false;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x8401L) != 0) {
                    if (viewModelIsLoading) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                viewModelIsLoadingVisibility = viewModelIsLoading ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x8041L) != 0) {
                // Field bit 0x40 drives the image container: GONE when the post has no image, so
                // the thumbnail area takes no space.
                boolean viewModelHasImage = false;
                if (viewModel != null) {
                    viewModelHasImage = viewModel.getHasImage();
                }
                if ((dirtyFlags & 0x8041L) != 0) {
                    if (viewModelHasImage) {
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                viewModelHasImageVisibility = viewModelHasImage ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x9001L) != 0 && viewModel != null) {
                viewModelPubDate = viewModel.getPubDate();
            }

            if ((dirtyFlags & 0x8011L) != 0 && viewModel != null) {
                viewModelSubtitle = viewModel.getSubtitle();
            }

            if ((dirtyFlags & 0xa001L) != 0) {
                // Field bit 0x2000 drives the new badge and 0x4000, in the next block, the hidden
                // overlay; both use VISIBLE or GONE.
                boolean viewModelIsNewItem = false;
                if (viewModel != null) {
                    viewModelIsNewItem = viewModel.isNewItem();
                }
                if ((dirtyFlags & 0xa001L) != 0) {
                    if (viewModelIsNewItem) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                viewModelIsNewItemVisibility = viewModelIsNewItem ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x8801L) != 0 && viewModel != null) {
                viewModelLocation = viewModel.getLocation();
            }

            if ((dirtyFlags & 0xc001L) != 0) {
                boolean viewModelIsHidden = false;
                if (viewModel != null) {
                    viewModelIsHidden = viewModel.getIsHidden();
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    if (viewModelIsHidden) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                viewModelIsHiddenVisibility = viewModelIsHidden ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x8021L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
        }

        // the state is only read when the details text is empty
        boolean viewModelDetailsStateNone = false;
        // With a null view model the comparison sees null and yields false, so the button stays
        // hidden.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            viewModelDetailsStateNone = (viewModel != null ? viewModel.getDetailsState() : null) == LoadState.None;
        }
        int detailsButtonVisibility = 0;
        if ((dirtyFlags & 0x8301L) != 0) {
            // Forces false whenever the text is not empty. Trace: details "" with state None gives
            // VISIBLE; details "abc" or null gives GONE, and so does "" with any other state.
            if (!viewModelDetailsIsEmpty) {
                viewModelDetailsStateNone = false;
            }
            if ((dirtyFlags & 0x8301L) != 0) {
                if (viewModelDetailsStateNone) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            detailsButtonVisibility = viewModelDetailsStateNone ? View.VISIBLE : View.GONE;
        }

        // The click listeners never change after construction, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.itemLayout.setOnClickListener(navigateListener);
            this.moreButton.setOnClickListener(moreMenuListener);
            this.unfavoriteButton.setOnClickListener(unfavoriteListener);
            this.unhideButton.setOnClickListener(unhideListener);
            this.thumbnail.setOnClickListener(showImageListener);
            this.detailsButton.setOnClickListener(loadDetailsListener);
            this.favoriteButton.setOnClickListener(favoriteListener);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            // The read-state color becomes a ColorDrawable background, and readOverlay shows only
            // for read items.
            ViewBindingAdapter.setBackground(this.itemLayout, Converters.convertColorToDrawable(viewModelIsReadBackgroundColor));
            this.readOverlay.setVisibility(viewModelIsReadVisibility);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            this.progressBar.setVisibility(viewModelIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            // These values were computed in the same-mask branch above, so they always reflect the
            // current listener.
            this.moreButton.setVisibility(moreVisibility);
            this.unfavoriteButton.setVisibility(unfavoriteVisibility);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.newBadge.setVisibility(viewModelIsNewItemVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.hiddenOverlay.setVisibility(viewModelIsHiddenVisibility);
        }
        // loadImage receives null when there is no view model or thumbnail; what it does with null
        // is up to BindingAdapters.
        if ((dirtyFlags & 0x8081L) != 0) {
            BindingAdapters.loadImage(this.thumbnail, viewModelThumbnail);
        }
        if ((dirtyFlags & 0x8301L) != 0) {
            this.detailsButton.setVisibility(detailsButtonVisibility);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            // Color and icon text are written together, so the star's tint always matches its
            // filled or outline state.
            this.favoriteButton.setTextColor(viewModelIsFavoriteTint);
            TextViewBindingAdapter.setText(this.favoriteButton, viewModelIsFavoriteIcon);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            TextViewBindingAdapter.setText(this.pubDateText, viewModelPubDate);
        }
        // The details text uses 0x8101, not 0x8301, so a change flagged 0x200 alone leaves the
        // text as it is while the button is re-evaluated.
        if ((dirtyFlags & 0x8101L) != 0) {
            TextViewBindingAdapter.setText(this.detailsText, viewModelDetails);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, viewModelLocation);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            this.imageContainer.setVisibility(viewModelHasImageVisibility);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are copied at click time, so each case works on the current view model and
        // listener. Every case does nothing when the object it would call is null.
        com.velsatec.craigslist.ViewModels.PostItemViewModel myViewModel = viewModel;
        com.velsatec.craigslist.Interfaces.PostItemListener myListener = listener;

        switch(sourceId) {
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;
                // listener
                com.velsatec.craigslist.Interfaces.PostItemListener listener = myListener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // The view model is passed even when it is null; only the listener is checked.
                    listener.navigateToPostItem(viewModel);
                }
                break;
            }
            case 2: {
                // viewModel.isFavorite
                boolean viewModelIsFavorite = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;
                // listener
                com.velsatec.craigslist.Interfaces.PostItemListener listener = myListener;



                // The toggle follows the current favorite flag: a favorite calls unfavorite,
                // otherwise favorite is called. A null view model skips both, even when a listener
                // is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelIsFavorite = viewModel.isFavorite();
                    if(viewModelIsFavorite)
                        {

                            listenerJavaLangObjectNull = (listener) != (null);
                            if (listenerJavaLangObjectNull) {
                                listener.unfavorite(viewModel);
                            }
                    }
                else
                    {

                        listenerJavaLangObjectNull = (listener) != (null);
                        if (listenerJavaLangObjectNull) {
                            listener.favorite(viewModel);
                        }
                    }
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;
                // listener
                com.velsatec.craigslist.Interfaces.PostItemListener listener = myListener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Unlike the first-file pattern, the image request goes to the listener with
                    // the whole view model rather than a URL.
                    listener.showImage(viewModel);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Only this case bypasses the listener and asks the view model itself to load
                    // its details.
                    viewModel.ensureDetailsLoaded();
                }
                break;
            }
            case 5: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;
                // listener
                com.velsatec.craigslist.Interfaces.PostItemListener listener = myListener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // The clicked view is passed along with the view model.
                    listener.showMoreMenu(viewModel, callbackArg_0);
                }
                break;
            }
            case 6: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;
                // listener
                com.velsatec.craigslist.Interfaces.PostItemListener listener = myListener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // This reaches the same listener method as the unfavorite path of case 2, but
                    // without checking isFavorite first.
                    listener.unfavorite(viewModel);
                }
                break;
            }
            case 7: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // viewModel
                com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = myViewModel;
                // listener
                com.velsatec.craigslist.Interfaces.PostItemListener listener = myListener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Unhide goes through the listener; the hidden overlay changes only once the
                    // view model reports its field change.
                    listener.unhide(viewModel);
                }
                break;
            }
        }
    }
    @NonNull
    public static PostItemListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker string, and throws a
        // RuntimeException naming the actual tag. A null tag also fails, since equals is called on
        // the literal.
        if (!"layout/post_item_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemListItemBinding(bindingComponent, view);
    }
}
