/*
 * Keeps one post row's views in step with a PostItemViewModel by recording changes as bits in
 * dirtyFlags. The setters and onFieldChange set bits under the object lock, and requestRebind
 * leads the data binding library to call executeBindings(), which takes and clears the bits and
 * rewrites only the views whose masks match. Bit 0x8000 marks a full refresh, bit 0x2 a replaced
 * view model, bits 0x4 to 0x4000 single observed properties of it, and bit 0x1 a replaced results
 * view model. Much of the row switches between a picture layout and a plain list layout depending
 * on whether the post has an image. Clicks bypass dirtyFlags: _internalCallbackOnClick reads the
 * current fields at the moment of the click.
 */
package com.velsatec.craigslist.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.iconics.view.IconicsButton;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

/**
 * Binds one post row to a PostItemViewModel, which supplies the row's state, and a
 * PostItemResultsViewModel, which receives the row's actions. The six click listeners created in
 * the constructor are handled by source id in _internalCallbackOnClick(int, View).
 */
public class PostItemPictureItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Set to null in the static block and passed to mapBindings in the constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sBindingIncludes;
    /**
     * Holds the one view located by id rather than by binding tag: real_view goes to slot 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x8000 before
     * any pass runs. Every access is inside synchronized(this), so a bit set while a pass is
     * running is kept for the next pass.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private PostItemResultsViewModel resultsViewModel;
    @Nullable
    private PostItemViewModel viewModel;
    @NonNull
    private final Button imageButton;
    @NonNull
    private final TextView locationView;
    @NonNull
    private final ProgressBar loadingIndicator;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    private final Button loadDetailsButton;
    @NonNull
    private final ImageView newBadge;
    @NonNull
    private final IconicsButton moreButton;
    @NonNull
    private final SimpleDraweeView thumbnailView;
    @NonNull
    public final LinearLayout imageOverlay;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    private final FrameLayout pictureContainer;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final RelativeLayout imageLayout;
    @NonNull
    private final TextView detailsView;
    @NonNull
    public final RelativeLayout realView;
    @NonNull
    public final IconicsButton favoriteButton;
    @NonNull
    private final Button unhideButton;
    @NonNull
    private final RelativeLayout hiddenOverlay;
    /**
     * Each of the six listeners below holds this binding and a fixed source id, and is only
     * attached to its view during a pass that has bit 0x8000 set.
     */
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener detailsClickListener;
    @Nullable
    private final View.OnClickListener unhideClickListener;
    @Nullable
    private final View.OnClickListener favoriteClickListener;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @Nullable
    private final View.OnClickListener moreClickListener;

    /**
     * Maps the inflated layout into 20 slots, casts each slot to its view type, then creates the
     * click listeners and schedules a full first pass. The 2 passed to super matches the two
     * observable slots used by the setters and onFieldChange: 0 for resultsViewModel and 1 for
     * viewModel.
     */
    public PostItemPictureItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 2);
        // Slots 0 to 18 are located through their binding tags, which is why each is cleared with
        // setTag(null) right after; slot 19 comes from sViewsWithIds and keeps its tag.
        Object[] bindings = mapBindings(bindingComponent, view, 20, sBindingIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.pictureContainer = (FrameLayout) bindings[0];
        this.pictureContainer.setTag(null);
        this.dateView = (TextView) bindings[10];
        this.dateView.setTag(null);
        this.moreButton = (IconicsButton) bindings[11];
        this.moreButton.setTag(null);
        this.imageLayout = (RelativeLayout) bindings[12];
        this.imageLayout.setTag(null);
        this.detailsView = (TextView) bindings[13];
        this.detailsView.setTag(null);
        this.loadDetailsButton = (Button) bindings[14];
        this.loadDetailsButton.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[15];
        this.loadingIndicator.setTag(null);
        this.newBadge = (ImageView) bindings[16];
        this.newBadge.setTag(null);
        this.hiddenOverlay = (RelativeLayout) bindings[17];
        this.hiddenOverlay.setTag(null);
        this.unhideButton = (Button) bindings[18];
        this.unhideButton.setTag(null);
        this.thumbnailView = (SimpleDraweeView) bindings[2];
        this.thumbnailView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.imageButton = (Button) bindings[4];
        this.imageButton.setTag(null);
        this.titleView = (TextView) bindings[8];
        this.titleView.setTag(null);
        this.locationView = (TextView) bindings[9];
        this.locationView.setTag(null);
        this.favoriteButton = (IconicsButton) bindings[6];
        this.favoriteButton.setTag(null);
        this.imageOverlay = (LinearLayout) bindings[5];
        this.imageOverlay.setTag(null);
        this.subtitleView = (TextView) bindings[7];
        this.subtitleView.setTag(null);
        this.realView = (RelativeLayout) bindings[19];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(view);
        // The source ids 1 to 6 must match the cases in _internalCallbackOnClick(int, View): 1 is the item, 2 the image,
        // 3 favorite, 4 more, 5 details and 6 unhide.
        this.imageClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.detailsClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.unhideClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.favoriteClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.moreClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Must come after the listeners are assigned, since the first pass is the one that sets
        // them on the views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32768 is 0x8000. Every mask in executeBindings() includes it, so the next pass writes every view.
            // It is also the only pass that attaches the click listeners.
            dirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for a pass of executeBindings().
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a variable by id: 36 goes to setResultsViewModel and 108 to setViewModel, the
        // same ids those setters pass to notifyPropertyChanged. Any other id returns false and
        // changes nothing; a value of the wrong type for a known id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (36 == variableId) {
            setResultsViewModel((PostItemResultsViewModel) variable);
        }
        else if (108 == variableId) {
            setViewModel((PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the dirty bit is marked, so a pass can never see the bit without
     * the new value. Bit 0x1 is outside every render mask in executeBindings(): this setter redraws nothing and
     * only changes which object later clicks are sent to.
     */
    public void setResultsViewModel(@Nullable PostItemResultsViewModel resultsViewModel) {
        updateRegistration(0, resultsViewModel);
        this.resultsViewModel = resultsViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in every render mask in executeBindings(), so a new view model rewrites every
     * bound view, but it is not in the 0x8000 listener mask. updateRegistration moves the observer
     * in slot 1 from the old object to the new one, so later property changes of the old model no
     * longer reach onFieldChange.
     */
    public void setViewModel(@Nullable PostItemViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for resultsViewModel, 1 for viewModel. True
        // means a dirty bit was set and tells the base class to schedule a rebind; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeResultsViewModel((PostItemResultsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((PostItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts; it sets bit 0x1, which leads to no view writes, and every other id
     * returns false.
     */
    private boolean onChangeResultsViewModel(PostItemResultsViewModel ResultsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed field id of the view model to its own dirty bit so executeBindings()
     * refreshes only the views that depend on it. For example, field 114 sets 0x200, which matches
     * only the 0x8202 mask, so only dateView's text is reread and rewritten. Unknown ids return
     * false and set nothing.
     */
    private boolean onChangeViewModel(PostItemViewModel ViewModel, int fieldId) {
        // Field 0 sets the same bit as replacing the view model, so every bound view is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized (this) {
                dirtyFlags |= 4096L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                dirtyFlags |= 8192L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized (this) {
                dirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the same lock as the copy means a bit set by another thread after this
        // point survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value is computed and written under the same mask, or a wider one, so a value whose
        // block was skipped is never written over a view.
        int imageLayoutVisibility = 0;
        float pictureHeight = 0f;
        boolean detailsEmpty = false;
        int subtitleColor = 0;
        String details = null;
        int hiddenOverlayVisibility = 0;
        boolean detailsNotLoaded = false;
        int loadingVisibility = 0;
        String thumbnailUrl = null;
        int newBadgeVisibility = 0;
        boolean favorite = false;
        boolean hasImage = false;
        int moreButtonColor = 0;
        int dateColor = 0;
        Drawable overlayBackground = null;
        int locationColor = 0;
        String pubDate = null;
        int titleColor = 0;
        PostItemResultsViewModel resultsViewModel = this.resultsViewModel;
        String subtitle = null;
        String favoriteIcon = null;
        int imageVisibility = 0;
        String location = null;
        PostItemViewModel viewModel = this.viewModel;
        boolean read;
        String title;
        int rootBackgroundColor;

        // The else branch gives read, title and rootBackgroundColor values only because Java
        // requires them to be assigned before use.
        if ((dirtyFlags & 0xfffeL) != 0) {
            if ((dirtyFlags & 0x800eL) != 0) {
                if (viewModel != null) {
                    read = viewModel.isRead();
                }
                else {
                    read = false;
                }
                // The read branch bit 0x80000000000 is what later makes the second hasImage read
                // run, so the divider sees the current image state.
                if ((dirtyFlags & 0x800eL) != 0) {
                    if (read) {
                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0x800aL) != 0) {
                    if (read) {
                        dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x800aL) != 0) {
                    // Read rows get the md_grey_400 background, unread rows a transparent one.
                    rootBackgroundColor = read ? getColorFromResource(rootLayout, R.color.md_grey_400) : getColorFromResource(rootLayout, R.color.transparent);
                }
                else {
                    rootBackgroundColor = 0;
                }
            }
            else {
                read = false;
                rootBackgroundColor = 0;
            }
            // details stays null without a view model, and a null string leaves detailsEmpty
            // false, so the load-details button is hidden.
            if ((dirtyFlags & 0x8c02L) != 0) {
                if (viewModel != null) {
                    details = viewModel.getDetails();
                }
                if (details != null) {
                    detailsEmpty = details.isEmpty();
                }
                if ((dirtyFlags & 0x8c02L) != 0) {
                    // Bit 0x20000000000000 marks empty details and gates the LoadState check
                    // below, so getDetailsState() is only called when details is an empty string.
                    if (detailsEmpty) {
                        dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8012L) != 0 && viewModel != null) {
                // Stays null without a view model and is then passed as null to loadImage.
                thumbnailUrl = viewModel.getEnsuredThumbnailLarge();
            }
            if ((dirtyFlags & 0x8026L) != 0) {
                if (viewModel != null) {
                    favorite = viewModel.isFavorite();
                }
                if ((dirtyFlags & 0x8026L) != 0) {
                    // Bit 0x400000000000 marks a non-favorite row and makes a later block compute
                    // its default star color, which depends on hasImage.
                    if (favorite) {
                        dirtyFlags |= 0x800000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x8022L) != 0) {
                    if (favorite) {
                        dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8022L) != 0) {
                    // A favorite shows the filled-star token, any other row the outline-star
                    // token.
                    favoriteIcon = favorite ? "{sio-star-filled}" : "{sio-star-outline}";
                }
            }
            if ((dirtyFlags & 0x9002L) != 0) {
                boolean loading;
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                }
                else {
                    loading = false;
                }
                if ((dirtyFlags & 0x9002L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
            // With an image the row uses the picture height, dark-theme text colors, white more
            // button, gradient overlay, visible thumbnail and image button, and hides imageLayout;
            // without one it uses the list height, light-theme colors, md_grey_700 more button,
            // transparent overlay and the opposite visibilities.
            if ((dirtyFlags & 0x8006L) != 0) {
                if (viewModel != null) {
                    hasImage = viewModel.getHasImage();
                }
                if ((dirtyFlags & 0x8006L) != 0) {
                    if (hasImage) {
                        dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x200000000L;
                                dirtyFlags |= 0x2000000000L;
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x4000000000L;
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                // Only a non-favorite row records this branch, which picks its default star color.
                if ((dirtyFlags & 0x400000000000L) != 0) {
                    if (hasImage) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                imageLayoutVisibility = hasImage ? View.GONE : View.VISIBLE;
                pictureHeight = hasImage ? pictureContainer.getResources().getDimension(R.dimen.post_item_picture_height) : pictureContainer.getResources().getDimension(R.dimen.post_item_list_height);
                subtitleColor = hasImage ? getColorFromResource(subtitleView, R.color.post_item_subtitle) : getColorFromResource(subtitleView, R.color.post_item_subtitle);
                moreButtonColor = hasImage ? getColorFromResource(moreButton, R.color.md_white_1000) : getColorFromResource(moreButton, R.color.md_grey_700);
                dateColor = hasImage ? getColorFromResource(dateView, R.color.darkThemeForeground) : getColorFromResource(dateView, R.color.lightThemeForeground);
                overlayBackground = hasImage ? getDrawableFromResource(imageOverlay, R.drawable.gradient_shape) : getDrawableFromResource(imageOverlay, R.drawable.transparent_drawable);
                locationColor = hasImage ? getColorFromResource(locationView, R.color.darkThemeForeground) : getColorFromResource(locationView, R.color.lightThemeForeground);
                titleColor = hasImage ? getColorFromResource(titleView, R.color.darkThemeForeground) : getColorFromResource(titleView, R.color.lightThemeForeground);
                imageVisibility = hasImage ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x8202L) != 0 && viewModel != null) {
                pubDate = viewModel.getPubDate();
            }
            if ((dirtyFlags & 0x8042L) != 0 && viewModel != null) {
                subtitle = viewModel.getSubtitle();
            }
            if ((dirtyFlags & 0xa002L) != 0) {
                boolean newItem;
                if (viewModel != null) {
                    newItem = viewModel.isNewItem();
                }
                else {
                    newItem = false;
                }
                if ((dirtyFlags & 0xa002L) != 0) {
                    if (newItem) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                newBadgeVisibility = newItem ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x8102L) != 0 && viewModel != null) {
                location = viewModel.getLocation();
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                boolean hidden;
                if (viewModel != null) {
                    hidden = viewModel.getIsHidden();
                }
                else {
                    hidden = false;
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                    if (hidden) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                hiddenOverlayVisibility = hidden ? View.VISIBLE : View.GONE;
            }
            // title is null without a view model or when its bits are clean; in the latter case it
            // is not written.
            if ((dirtyFlags & 0x8082L) != 0 && viewModel != null) {
                title = viewModel.getTitle();
            }
            else {
                title = null;
            }
        }
        else {
            read = false;
            title = null;
            rootBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            // the load-details button is only offered while details have not been requested yet
            detailsNotLoaded = (viewModel != null ? viewModel.getDetailsState() : null) == LoadState.None;
        }
        int favoriteDefaultColor;
        // Runs for a read row or a non-favorite row. When only the read bit 0x8 or only bit 0x20
        // is dirty, the hasImage block above is skipped, so hasImage is read again here for the
        // divider and the default star color.
        if ((dirtyFlags & 0x480000000000L) != 0) {
            if (viewModel != null) {
                hasImage = viewModel.getHasImage();
            }
            if ((dirtyFlags & 0x8006L) != 0) {
                if (hasImage) {
                        dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x200000000L;
                                dirtyFlags |= 0x2000000000L;
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x4000000000L;
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (hasImage) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                // The non-favorite star is white over a picture and md_grey_700 in the list
                // layout.
                favoriteDefaultColor = hasImage ? getColorFromResource(favoriteButton, R.color.md_white_1000) : getColorFromResource(favoriteButton, R.color.md_grey_700);
            }
            else {
                favoriteDefaultColor = 0;
            }
        }
        else {
            favoriteDefaultColor = 0;
        }
        int dividerVisibility;
        if ((dirtyFlags & 0x800eL) != 0) {
            // Example: a read row with an image shows the divider; a read row without one, or an
            // unread row, hides it.
            boolean showDivider = read && hasImage;
            if ((dirtyFlags & 0x800eL) != 0) {
                if (showDivider) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            dividerVisibility = showDivider ? View.VISIBLE : View.GONE;
        }
        else {
            dividerVisibility = 0;
        }
        // Example: a favorite row gets post_item_favorite_tint; a non-favorite row gets white with
        // an image and md_grey_700 without one.
        int favoriteColor = (dirtyFlags & 0x8026L) != 0 ? (favorite ? getColorFromResource(favoriteButton, R.color.post_item_favorite_tint) : favoriteDefaultColor) : 0;
        int loadDetailsVisibility;
        // The button is shown only when details is an empty string and getDetailsState() is
        // LoadState.None. Details "" with state None give VISIBLE; details "" with another state,
        // non-empty details, or null details give GONE.
        if ((dirtyFlags & 0x8c02L) != 0) {
            if (!detailsEmpty) {
                detailsNotLoaded = false;
            }
            if ((dirtyFlags & 0x8c02L) != 0) {
                if (detailsNotLoaded) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            loadDetailsVisibility = detailsNotLoaded ? View.VISIBLE : View.GONE;
        }
        else {
            loadDetailsVisibility = 0;
        }

        if ((dirtyFlags & 0x8000L) != 0) {
            this.rootLayout.setOnClickListener(itemClickListener);
            this.moreButton.setOnClickListener(moreClickListener);
            this.loadDetailsButton.setOnClickListener(detailsClickListener);
            this.unhideButton.setOnClickListener(unhideClickListener);
            this.imageButton.setOnClickListener(imageClickListener);
            this.favoriteButton.setOnClickListener(favoriteClickListener);
        }
        if ((dirtyFlags & 0x800aL) != 0) {
            // The color is wrapped into a drawable so it can be set as the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(rootBackgroundColor));
        }
        if ((dirtyFlags & 0x8006L) != 0) {
            // getDimension already returned the height in pixels.
            com.velsatec.craigslist.helpers.BindingAdapters.setHeight(this.pictureContainer, pictureHeight);
            this.dateView.setTextColor(dateColor);
            this.moreButton.setTextColor(moreButtonColor);
            this.imageLayout.setVisibility(imageLayoutVisibility);
            this.thumbnailView.setVisibility(imageVisibility);
            this.imageButton.setVisibility(imageVisibility);
            this.titleView.setTextColor(titleColor);
            this.locationView.setTextColor(locationColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageOverlay, overlayBackground);
            this.subtitleView.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x8202L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, pubDate);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailsView, details);
        }
        if ((dirtyFlags & 0x8c02L) != 0) {
            this.loadDetailsButton.setVisibility(loadDetailsVisibility);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            this.loadingIndicator.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            this.newBadge.setVisibility(newBadgeVisibility);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.hiddenOverlay.setVisibility(hiddenOverlayVisibility);
        }
        if ((dirtyFlags & 0x8012L) != 0) {
            // Called with a null URL when there is no view model.
            com.velsatec.craigslist.helpers.BindingAdapters.loadImage(this.thumbnailView, thumbnailUrl);
        }
        if ((dirtyFlags & 0x800eL) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, location);
        }
        if ((dirtyFlags & 0x8022L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteButton, favoriteIcon);
        }
        if ((dirtyFlags & 0x8026L) != 0) {
            this.favoriteButton.setTextColor(favoriteColor);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        boolean viewModelNotNull = false;
        boolean isFavorite = false;
        com.velsatec.craigslist.ViewModels.PostItemResultsViewModel resultsViewModel = null;
        com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel = null;
        com.velsatec.craigslist.ViewModels.PostItemViewModel viewModel2 = null;
        switch(sourceId) {
            case 1: {

                viewModel = this.viewModel;
                resultsViewModel = this.resultsViewModel;

                viewModelNotNull = (resultsViewModel) != (null);
                if (viewModelNotNull) {




                    resultsViewModel.navigateToPostItem(viewModel);
                }
                break;
            }
            case 2: {

                viewModel = this.viewModel;
                resultsViewModel = this.resultsViewModel;

                viewModelNotNull = (resultsViewModel) != (null);
                if (viewModelNotNull) {




                    resultsViewModel.showImage(viewModel);
                }
                break;
            }
            case 3: {

                viewModel2 = this.viewModel;
                resultsViewModel = this.resultsViewModel;

                viewModelNotNull = (viewModel2) != (null);
                if (viewModelNotNull) {



                    // The favorite state at the moment of the click picks the action: a favorite
                    // row is unfavorited, any other row is favorited.
                    isFavorite = viewModel2.isFavorite();



                    if (isFavorite) {


                        viewModelNotNull = (resultsViewModel) != (null);
                        if (viewModelNotNull) {




                            resultsViewModel.unfavorite(viewModel2);
                        }
                    }
                    else {
                        viewModelNotNull = (resultsViewModel) != (null);
                        if (viewModelNotNull) {




                            resultsViewModel.favorite(viewModel2);
                        }
                    }
                }
                break;
            }
            case 4: {

                viewModel = this.viewModel;
                resultsViewModel = this.resultsViewModel;

                viewModelNotNull = (resultsViewModel) != (null);
                if (viewModelNotNull) {




                    // The clicked view, which is moreButton, is passed along with the model.
                    resultsViewModel.showMoreMenu(viewModel, callbackArg0);
                }
                break;
            }
            case 5: {

                viewModel = this.viewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    // Loading details goes straight to the row's own view model; resultsViewModel
                    // is not consulted.
                    viewModel.ensureDetailsLoaded();
                }
                break;
            }
            case 6: {

                viewModel = this.viewModel;
                resultsViewModel = this.resultsViewModel;

                viewModelNotNull = (resultsViewModel) != (null);
                if (viewModelNotNull) {




                    resultsViewModel.unhide(viewModel);
                }
                break;
            }
        }
    }
    @NonNull
    public static PostItemPictureItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including a null tag, is refused with a
        // RuntimeException naming the tag found.
        if (!"layout/post_item_picture_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemPictureItemBinding(bindingComponent, view);
    }

    static {
        sBindingIncludes = null;
        // Only real_view is located by id; every other view is located through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.real_view, 19);
    }
}
