/*
 * Keeps one grid cell of a post list in step with two view models: a PostItemViewModel whose
 * observable properties decide the cell's texts, thumbnail, colours and which panels show, and a
 * PostItemResultsViewModel that receives the cell's clicks. Setters and property-change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings() later takes and clears
 * those bits under the lock and rewrites only the views whose masks they hit. Six click listeners
 * are made in the constructor and attached on a full rebind; they route by number to
 * _internalCallbackOnClick(), which reads both view models at click time. bind() is the checked
 * entry point for an inflated root.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.iconics.view.IconicsButton;
import com.velsatec.craigslist.DataModel.LoadState;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.helpers.BindingAdapters;

/**
 * Binds one grid cell of a post to a PostItemViewModel (the item) and a PostItemResultsViewModel
 * (list-level actions). In mDirtyFlags, bits 0 and 1 track the two variables, bits 2 to 12 track
 * the item's observed properties, and bit 13 marks a full rebind. Higher bits are set only on the
 * local copy inside executeBindings().
 */
public class PostItemGridItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings() receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IconicsButton favoriteButton;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    public final TextView locationText;
    @Nullable
    private PostItemResultsViewModel mResultsViewModel;
    @Nullable
    private PostItemViewModel mItemViewModel;
    
    /**
     * The six listeners below are final and read the view models only when clicked, so
     * executeBindings() attaches them once per full rebind (bit 13) and never on a plain variable
     * change.
     */
    private final View.OnClickListener mCallback8;
    
    private final View.OnClickListener mCallback12;
    
    private final View.OnClickListener mCallback10;
    
    private final View.OnClickListener mCallback9;
    
    private final View.OnClickListener mCallback11;
    
    private final View.OnClickListener mCallback13;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll() narrows it to bit 13 before the
     * first pass. Every access after construction holds this object's monitor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout realView;
    @NonNull
    private final RelativeLayout thumbnailContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    private final Button detailsButton;
    @NonNull
    private final ImageView newBadge;
    @NonNull
    private final RelativeLayout hiddenPanel;
    @NonNull
    private final Button unhideButton;
    @NonNull
    private final SimpleDraweeView thumbnail;
    @NonNull
    public final TextView detailsText;
    @NonNull
    private final View readIndicator;
    @NonNull
    private final Button imageButton;
    @NonNull
    public final LinearLayout titlePanel;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final IconicsButton moreButton;
    static {
        // Views that carry an id but no binding expression; mapBindings() puts them at slots 16
        // and 17, after the 16 tagged views at slots 0 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.post_item_title_panel, 16);
        sViewsWithIds.put(R.id.real_view, 17);
    }

    public PostItemGridItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves two observer slots, which updateRegistration() and
        // onFieldChange() use as local field ids 0 for the results model and 1 for the item.
        super(bindingComponent, root, 2);
        // 18 is the slot count, matching indices 0 to 17 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.favoriteButton = (IconicsButton) bindings[5];
        this.favoriteButton.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.locationText = (TextView) bindings[7];
        this.locationText.setTag(null);
        // Slots 16 and 17 come from sViewsWithIds rather than from binding tags, so unlike the
        // other views their tags are not cleared.
        this.realView = (RelativeLayout) bindings[17];
        this.thumbnailContainer = (RelativeLayout) bindings[10];
        this.thumbnailContainer.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.detailsButton = (Button) bindings[12];
        this.detailsButton.setTag(null);
        this.newBadge = (ImageView) bindings[13];
        this.newBadge.setTag(null);
        this.hiddenPanel = (RelativeLayout) bindings[14];
        this.hiddenPanel.setTag(null);
        this.unhideButton = (Button) bindings[15];
        this.unhideButton.setTag(null);
        this.thumbnail = (SimpleDraweeView) bindings[2];
        this.thumbnail.setTag(null);
        this.detailsText = (TextView) bindings[11];
        this.detailsText.setTag(null);
        this.readIndicator = (View) bindings[3];
        this.readIndicator.setTag(null);
        this.imageButton = (Button) bindings[4];
        this.imageButton.setTag(null);
        this.titlePanel = (LinearLayout) bindings[16];
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.moreButton = (IconicsButton) bindings[9];
        this.moreButton.setTag(null);
        setRootTag(root);
        // Each number matches a case of the click handler _internalCallbackOnClick(int, View): 1 opens the post, 2 shows
        // the image, 3 toggles favorite, 4 opens the more menu, 5 loads details and 6 unhides. The
        // field names do not follow the numbers.
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets bit 13, so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        // Bit 13 marks a full rebind of every view
        synchronized (this) {
            // Plain assignment drops any earlier bits, which is enough because every view-update
            // mask in executeBindings() contains 8192.
            this.mDirtyFlags = 8192;
        }
        // requestRebind() schedules a pass rather than running one here, so bits set by several
        // calls before that pass are handled together.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings() uses to take the flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 36 selects the results view model and 108 the item, each through its setter so that
        // registration and dirty bits are updated too; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (36 == variableId) {
            setResultsViewModel((PostItemResultsViewModel) variable);
        }
        else if (108 == variableId) {
            setItemViewModel((PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0 is set, and no view-update mask in executeBindings() tests bit 0. A new results view model
     * therefore reaches the cell only through the click handler, which reads the field at click
     * time.
     */
    public void setResultsViewModel(@Nullable PostItemResultsViewModel ResultsViewModel) {
        // Moves observer slot 0 to the new model, so its property changes arrive in
        // onFieldChange() with localFieldId 0.
        updateRegistration(0, ResultsViewModel);
        this.mResultsViewModel = ResultsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Reports the change under the same id that setVariable() matches.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Bit 1 is part of every view-update mask in executeBindings(), so replacing the item refreshes every view.
     */
    public void setItemViewModel(@Nullable PostItemViewModel ItemViewModel) {
        // Slot 1 now watches this item; its property changes reach onChangeItemViewModel() through
        // onFieldChange().
        updateRegistration(1, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration(); returning true means a dirty bit
        // was set and a rebind should follow, and false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeResultsViewModel((PostItemResultsViewModel) object, fieldId);
            case 1:
                return onChangeItemViewModel((PostItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResultsViewModel(PostItemResultsViewModel ResultsViewModel, int fieldId) {
        // Only field id 0, a change of all properties, sets bit 0; any single property change
        // returns false, as no view reads a property of the results model.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit per property, as the masks in executeBindings() use them: 2 read (119), 3 thumbnail (50), 4 hasImage
     * (63), 5 favorite (54), 6 title (160), 7 location (91), 8 subtitle (153), 9 details (40), 10
     * details state (42), 11 new item (101), 12 hidden (73).
     */
    private boolean onChangeItemViewModel(PostItemViewModel ItemViewModel, int fieldId) {
        // Each observed property of the item sets its own dirty bit
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        // Any property not listed above returns false, so its changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each default is kept only when its mask misses, and in that case the matching view is
        // not written, so these zeros and nulls never reach a view.
        int thumbnailContainerVisibility = 0;
        boolean detailsEmpty = false;
        String details = null;
        int hiddenPanelVisibility = 0;
        boolean detailsNotLoaded = false;
        String ensuredThumbnail = null;
        int newBadgeVisibility = 0;
        boolean hasImage = false;
        PostItemResultsViewModel resultsViewModel = this.mResultsViewModel;
        String subtitle = null;
        String favoriteIcon = null;
        int favoriteColor = 0;
        int imageVisibility = 0;
        String location = null;
        // Copied once so the whole pass uses the same item reference even if setItemViewModel()
        // runs meanwhile.
        PostItemViewModel itemViewModel = this.mItemViewModel;
        String title;
        boolean read;
        int backgroundColor;
        // 16382 covers bits 1 to 13. With only bit 0 set, as after setResultsViewModel(), this
        // test fails, the else branch zeroes every value, and no view mask below matches, so
        // nothing is written.
        if ((dirtyFlags & 16382) != 0) {
            // 8214 is bits 1, 2, 4 and 13. read feeds the background, masked by 8198, and together
            // with hasImage it feeds the read indicator, so it is fetched whenever either could
            // change.
            if ((dirtyFlags & 8214) != 0) {
                if (itemViewModel != null) {
                    read = itemViewModel.isRead();
                }
                else {
                    read = false;
                }
                if ((dirtyFlags & 8214) != 0) {
                    // The bits that record which way a condition went live only in this local
                    // copy. Of all of them, only bit 25 here (read true) and bit 33 below (details
                    // empty) are tested again, each to decide whether a second value must be
                    // fetched.
                    if (read) {
                        dirtyFlags |= 33554432;
                    }
                    else {
                        dirtyFlags |= 16777216;
                    }
                }
                if ((dirtyFlags & 8198) != 0) {
                    if (read) {
                        dirtyFlags |= 134217728;
                    }
                    else {
                        dirtyFlags |= 67108864;
                    }
                }
                if ((dirtyFlags & 8198) != 0) {
                    // Read items get md_grey_400 behind the cell and unread ones get transparent;
                    // the colour is an int here and becomes a drawable when applied.
                    backgroundColor = read ?
                                      getColorFromResource(this.container, R.color.md_grey_400) :
                                      getColorFromResource(this.container, R.color.transparent);
                }
                else {
                    backgroundColor = 0;
                }
            }
            else {
                read = false;
                backgroundColor = 0;
            }
            // 9730 is bits 1, 9, 10 and 13, which covers both the details and the details state
            // that decide the details button; the text view itself uses the narrower 8706.
            if ((dirtyFlags & 9730) != 0) {
                if (itemViewModel != null) {
                    details = itemViewModel.getDetails();
                }
                // Null details leave detailsEmpty false, so only an empty string, never null, can
                // lead to a visible details button.
                if (details != null) {
                    detailsEmpty = details.isEmpty();
                }
                if ((dirtyFlags & 9730) != 0) {
                    if (detailsEmpty) {
                        dirtyFlags |= 8589934592L;
                    }
                    else {
                        dirtyFlags |= 4294967296L;
                    }
                }
            }
            // With a null item ensuredThumbnail stays null, and it is still handed to loadImage()
            // when this mask matches.
            if ((dirtyFlags & 8202) != 0 && itemViewModel != null) {
                ensuredThumbnail = itemViewModel.getEnsuredThumbnail();
            }
            if ((dirtyFlags & 8226) != 0) {
                // A null item counts as not favorite, giving the outline star in md_grey_700.
                boolean itemViewModelIsFavorite = itemViewModel != null ? itemViewModel.isFavorite() : false;
                if ((dirtyFlags & 8226) != 0) {
                    if (itemViewModelIsFavorite) {
                        dirtyFlags |= 536870912;
                        dirtyFlags |= 2147483648L;
                    }
                    else {
                        dirtyFlags |= 268435456;
                        dirtyFlags |= 1073741824;
                    }
                }
                // IconicsButton draws these braced tokens as icons, so the star is chosen by
                // setting text, and its tint by setTextColor().
                favoriteIcon = itemViewModelIsFavorite ? "{sio-star-filled}" : "{sio-star-outline}";
                favoriteColor = itemViewModelIsFavorite ?
                                getColorFromResource(this.favoriteButton, R.color.post_item_favorite_tint) :
                                getColorFromResource(this.favoriteButton, R.color.md_grey_700);
            }
            if ((dirtyFlags & 8210) != 0) {
                if (itemViewModel != null) {
                    hasImage = itemViewModel.getHasImage();
                }
                if ((dirtyFlags & 8210) != 0) {
                    if (hasImage) {
                        dirtyFlags |= 32768;
                        dirtyFlags |= 34359738368L;
                    }
                    else {
                        dirtyFlags |= 16384;
                        dirtyFlags |= 17179869184L;
                    }
                }
                // The two visibilities are opposite. hasImage true shows the thumbnail and image
                // button and hides thumbnailContainer, and false does the reverse, so exactly one
                // of the two areas is visible. A null item counts as having no image.
                thumbnailContainerVisibility = hasImage ? View.GONE : View.VISIBLE;
                imageVisibility = hasImage ? View.VISIBLE : View.GONE;
            }
            // Subtitle, location and title each stay null with a null item, so their text views
            // are then given null text.
            if ((dirtyFlags & 8450) != 0 && itemViewModel != null) {
                subtitle = itemViewModel.getSubtitle();
            }
            if ((dirtyFlags & 10242) != 0) {
                // A null item counts as not new, which hides the badge.
                boolean itemViewModelIsNewItem = itemViewModel != null ? itemViewModel.isNewItem() : false;
                if ((dirtyFlags & 10242) != 0) {
                    if (itemViewModelIsNewItem) {
                        dirtyFlags |= 2097152;
                    }
                    else {
                        dirtyFlags |= 1048576;
                    }
                }
                newBadgeVisibility = itemViewModelIsNewItem ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 8322) != 0 && itemViewModel != null) {
                location = itemViewModel.getLocation();
            }
            if ((dirtyFlags & 12290) != 0) {
                // A null item counts as not hidden, which hides the hidden panel.
                boolean itemViewModelIsHidden = itemViewModel != null ? itemViewModel.getIsHidden() : false;
                if ((dirtyFlags & 12290) != 0) {
                    if (itemViewModelIsHidden) {
                        dirtyFlags |= 524288;
                    }
                    else {
                        dirtyFlags |= 262144;
                    }
                }
                hiddenPanelVisibility = itemViewModelIsHidden ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 8258) != 0 && itemViewModel != null) {
                title = itemViewModel.getTitle();
            }
            else {
                title = null;
            }
        }
        else {
            details = null;
            ensuredThumbnail = null;
            subtitle = null;
            favoriteColor = 0;
            title = null;
            hasImage = false;
            favoriteIcon = null;
            location = null;
            backgroundColor = 0;
            newBadgeVisibility = 0;
            read = false;
            thumbnailContainerVisibility = 0;
            detailsEmpty = false;
            imageVisibility = 0;
            hiddenPanelVisibility = 0;
        }
        // Bit 33 is set only after details were read and found empty, so getDetailsState() runs
        // only in that case; otherwise detailsNotLoaded stays false and the button is hidden.
        // Example: details "" with state None gives VISIBLE, and details "" with any state other
        // than None gives GONE.
        if ((dirtyFlags & 8589934592L) != 0) {
            detailsNotLoaded = (itemViewModel != null ? itemViewModel.getDetailsState() : null) == LoadState.None;
        }
        // Bit 25 means read is true. hasImage was fetched above only when bit 1, 4 or 13 was set,
        // so a change of the read property alone leaves it unset. Example: flags 4 on a read item
        // match 8214 and set bit 25, but they miss 8210, so getHasImage() runs here.
        if ((dirtyFlags & 33554432) != 0) {
            if (itemViewModel != null) {
                hasImage = itemViewModel.getHasImage();
            }
            if ((dirtyFlags & 8210) != 0) {
                if (hasImage) {
                    dirtyFlags |= 32768;
                    dirtyFlags |= 34359738368L;
                }
                else {
                    dirtyFlags |= 16384;
                    dirtyFlags |= 17179869184L;
                }
            }
        }
        int readIndicatorVisibility;
        if ((dirtyFlags & 8214) != 0) {
            // The read indicator shows only on read items that have an image
            if (!read) {
                // Clearing hasImage here changes only this local, after the image visibilities
                // above were already computed from it.
                hasImage = false;
            }
            if ((dirtyFlags & 8214) != 0) {
                if (hasImage) {
                    dirtyFlags |= 131072;
                }
                else {
                    dirtyFlags |= 65536;
                }
            }
            readIndicatorVisibility = hasImage ? View.VISIBLE : View.GONE;
        }
        else {
            readIndicatorVisibility = 0;
        }
        int detailsButtonVisibility;
        if ((dirtyFlags & 9730) != 0) {
            // The details button shows only while details are empty and not yet requested
            if (!detailsEmpty) {
                // Like hasImage above, detailsNotLoaded is reused to hold the result of the
                // combined test: empty details and state None.
                detailsNotLoaded = false;
            }
            if ((dirtyFlags & 9730) != 0) {
                if (detailsNotLoaded) {
                    dirtyFlags |= 8388608;
                }
                else {
                    dirtyFlags |= 4194304;
                }
            }
            detailsButtonVisibility = detailsNotLoaded ? View.VISIBLE : View.GONE;
        }
        else {
            detailsButtonVisibility = 0;
        }
        if ((dirtyFlags & 8226) != 0) {
            // Text and colour both come from the favorite flag, so they always change together.
            this.favoriteButton.setTextColor(favoriteColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteButton, favoriteIcon);
        }
        if ((dirtyFlags & 8192) != 0) {
            this.favoriteButton.setOnClickListener(mCallback11);
            this.container.setOnClickListener(mCallback8);
            this.detailsButton.setOnClickListener(mCallback10);
            this.unhideButton.setOnClickListener(mCallback12);
            this.imageButton.setOnClickListener(mCallback13);
            this.moreButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 8198) != 0) {
            // Converters turns the colour int into a drawable for setBackground().
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 8210) != 0) {
            this.thumbnailContainer.setVisibility(thumbnailContainerVisibility);
            this.thumbnail.setVisibility(imageVisibility);
            this.imageButton.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 9730) != 0) {
            this.detailsButton.setVisibility(detailsButtonVisibility);
        }
        if ((dirtyFlags & 10242) != 0) {
            this.newBadge.setVisibility(newBadgeVisibility);
        }
        if ((dirtyFlags & 12290) != 0) {
            this.hiddenPanel.setVisibility(hiddenPanelVisibility);
        }
        if ((dirtyFlags & 8202) != 0) {
            // Runs whenever bit 1, 3 or 13 is set, including when the thumbnail string is null.
            BindingAdapters.loadImage(this.thumbnail, ensuredThumbnail);
        }
        if ((dirtyFlags & 8214) != 0) {
            this.readIndicator.setVisibility(readIndicatorVisibility);
        }
        if ((dirtyFlags & 8258) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 8450) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 8706) != 0) {
            // Uses 8706, which lacks bit 10, so a change of the details state alone updates the
            // button but not this text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, details);
        }
        if ((dirtyFlags & 8322) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, location);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View callbackArg_0) {
        // localize variables for thread safety
        boolean itemViewModelJavaLangObjectNull = false;
        boolean resultsViewModelJavaLangObjectNull = false;
        boolean itemViewModelIsFavorite = false;
        PostItemResultsViewModel resultsViewModel = null;
        PostItemViewModel itemViewModel = null;
        // The numbers come from the OnClickListener instances built in the constructor. Each case
        // reads the fields at the moment of the click, so a click uses whatever view models are
        // set then. Except in case 5, nothing happens without a results model, and the item is
        // passed on even when it is null.
        switch(_internalCallbackNumber) {
            case 1: {
                itemViewModel = mItemViewModel;
                resultsViewModel = mResultsViewModel;
                resultsViewModelJavaLangObjectNull = (resultsViewModel) != (null);
                if (resultsViewModelJavaLangObjectNull) {
                    resultsViewModel.navigateToPostItem(itemViewModel);
                }
                break;
            }
            case 6: {
                itemViewModel = mItemViewModel;
                resultsViewModel = mResultsViewModel;
                resultsViewModelJavaLangObjectNull = (resultsViewModel) != (null);
                if (resultsViewModelJavaLangObjectNull) {
                    resultsViewModel.unhide(itemViewModel);
                }
                break;
            }
            // Details load through the item itself, so this button works without a results model
            // but does nothing without an item.
            case 5: {
                itemViewModel = mItemViewModel;
                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {
                    itemViewModel.ensureDetailsLoaded();
                }
                break;
            }
            case 4: {
                itemViewModel = mItemViewModel;
                resultsViewModel = mResultsViewModel;
                resultsViewModelJavaLangObjectNull = (resultsViewModel) != (null);
                if (resultsViewModelJavaLangObjectNull) {
                    // The clicked view is passed along with the item.
                    resultsViewModel.showMoreMenu(itemViewModel, callbackArg_0);
                }
                break;
            }
            // Toggles from the item's current state: a favorite item is unfavorited, and any other
            // is favorited. Without an item nothing is called, even when a results model is set.
            case 3: {
                itemViewModel = mItemViewModel;
                resultsViewModel = mResultsViewModel;
                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                if (itemViewModelJavaLangObjectNull) {
                    itemViewModelIsFavorite = itemViewModel.isFavorite();
                    resultsViewModel = mResultsViewModel;
                    resultsViewModelJavaLangObjectNull = (resultsViewModel) != (null);
                    if (itemViewModelIsFavorite) {
                        if (resultsViewModelJavaLangObjectNull) {
                            resultsViewModel.unfavorite(itemViewModel);
                        }
                    }
                    else {
                        if (resultsViewModelJavaLangObjectNull) {
                            resultsViewModel.favorite(itemViewModel);
                        }
                    }
                }
                break;
            }
            case 2: {
                itemViewModel = mItemViewModel;
                resultsViewModel = mResultsViewModel;
                resultsViewModelJavaLangObjectNull = (resultsViewModel) != (null);
                if (resultsViewModelJavaLangObjectNull) {
                    resultsViewModel.showImage(itemViewModel);
                }
                break;
            }
        }
    }
    @NonNull
    public static PostItemGridItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/post_item_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemGridItemBinding(bindingComponent, view);
    }
}
