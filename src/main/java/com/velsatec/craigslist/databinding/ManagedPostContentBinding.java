/*
 * Binds the detail screen of a managed post. It fills in the title, subtitle, category and area
 * texts, shows either an image slider or a no-image layout, loads an HTML body into a WebView,
 * shows a loading layout, and shows each action button only while the matching form object of
 * ManagedPostViewModel is non-null. The post view model is observed: onChangePostViewModel maps
 * each change notification to its own dirty bit. After clearing the flags under the lock,
 * executeBindings recomputes and applies only the values whose mask meets a set bit.
 * ManagedPostDetailsViewModel is also observed but feeds no view; it receives the button and
 * slider clicks, except refresh, which calls the post view model's reload.
 */
package com.velsatec.craigslist.databinding;

import android.view.View;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;

/**
 * Implementing both listener interfaces lets the seven click listeners and the one slider listener
 * call back into this class with their callback numbers.
 */
public class ManagedPostContentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnSliderClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The collapsing toolbar, the toolbar and the scroll content have no binding tags, so these
     * ids place them in slots 18, 19 and 20 of the mapBindings array.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.post_content, 20);
    }
    
    /**
     * Bit 0x1 is the details view model, and 0x2 is the post view model being replaced or changed
     * as a whole. Bits 0x4 through 0x400 each stand for one property notification of the post view
     * model, and 0x800 is a full rebind. All access holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    
    @android.support.annotation.NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    
    @android.support.annotation.NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    
    
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout rootCoordinator;
    
    @android.support.annotation.NonNull
    private final android.widget.Button renewButton;
    
    @android.support.annotation.NonNull
    private final android.widget.Button editButton;
    
    @android.support.annotation.NonNull
    private final android.widget.Button deleteButton;
    
    @android.support.annotation.NonNull
    private final android.widget.Button undeleteButton;
    
    @android.support.annotation.NonNull
    private final android.widget.Button refreshButton;
    
    @android.support.annotation.NonNull
    private final android.widget.Button openInNewButton;
    
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout loadingLayout;
    
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout imageLayout;
    
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout noImageLayout;
    
    @android.support.annotation.NonNull
    private final android.widget.TextView titleText;
    
    @android.support.annotation.NonNull
    private final android.widget.TextView subtitleText;
    
    @android.support.annotation.NonNull
    private final android.widget.TextView categoryText;
    
    @android.support.annotation.NonNull
    private final android.widget.TextView areaText;
    
    @android.support.annotation.NonNull
    private final android.widget.Button repostButton;
    
    @android.support.annotation.NonNull
    public final com.velsatec.craigslist.Views.StickyItemNestedScrollView scrollView;
    
    @android.support.annotation.NonNull
    public final android.webkit.WebView bodyWebView;
    
    @android.support.annotation.NonNull
    public final com.daimajia.slider.library.SliderLayout imageSlider;
    
    /**
     * Observed under local slot 1; every displayed value is read from it, and the refresh button
     * calls its reload.
     */
    @android.support.annotation.Nullable
    private ManagedPostViewModel postViewModel;
    
    /**
     * Observed under local slot 0; only the click and slider callbacks read it.
     */
    @android.support.annotation.Nullable
    private ManagedPostDetailsViewModel detailsViewModel;
    
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener refreshClickListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener renewClickListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener openInNewClickListener;
    
    /**
     * Slider callback number 1, passed to setSliderItems rather than set on a view here.
     */
    @android.support.annotation.Nullable
    private final com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener imageSliderListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener editClickListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener undeleteClickListener;
    
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener repostClickListener;

    public ManagedPostContentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Two observed local field slots: 0 for the details view model and 1 for the post view
        // model.
        super(bindingComponent, root, 2);
        // A 21-slot array: slots 0 to 17 hold tagged views and slots 18 to 20 the views found by
        // id; each cast below must match its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // The collapsing toolbar, the toolbar and the scroll view were found by id, so their tags
        // are not cleared.
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[18];
        this.rootCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.renewButton = (android.widget.Button) bindings[10];
        this.renewButton.setTag(null);
        this.editButton = (android.widget.Button) bindings[11];
        this.editButton.setTag(null);
        this.deleteButton = (android.widget.Button) bindings[12];
        this.deleteButton.setTag(null);
        this.undeleteButton = (android.widget.Button) bindings[13];
        this.undeleteButton.setTag(null);
        this.refreshButton = (android.widget.Button) bindings[15];
        this.refreshButton.setTag(null);
        this.openInNewButton = (android.widget.Button) bindings[16];
        this.openInNewButton.setTag(null);
        this.loadingLayout = (android.widget.RelativeLayout) bindings[17];
        this.loadingLayout.setTag(null);
        this.imageLayout = (android.widget.LinearLayout) bindings[3];
        this.imageLayout.setTag(null);
        this.noImageLayout = (android.widget.LinearLayout) bindings[4];
        this.noImageLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.categoryText = (android.widget.TextView) bindings[7];
        this.categoryText.setTag(null);
        this.areaText = (android.widget.TextView) bindings[8];
        this.areaText.setTag(null);
        this.repostButton = (android.widget.Button) bindings[9];
        this.repostButton.setTag(null);
        this.scrollView = (com.velsatec.craigslist.Views.StickyItemNestedScrollView) bindings[20];
        this.bodyWebView = (android.webkit.WebView) bindings[14];
        this.bodyWebView.setTag(null);
        this.imageSlider = (com.daimajia.slider.library.SliderLayout) bindings[2];
        this.imageSlider.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[19];
        setRootTag(root);
        // listeners
        refreshClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        renewClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        openInNewClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        imageSliderListener = new android.databinding.generated.callback.OnSliderClickListener(this, 1);
        deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        editClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        undeleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        repostClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 is in every mask in executeBindings, so one pass reads every value,
                // sets every visibility, and attaches the listeners and icons.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than these two return false, and a value of the wrong type fails its cast.
        if (36 == variableId) {
            setDetailsViewModel((ManagedPostDetailsViewModel) variable);
        }
        else if (167 == variableId) {
            setPostViewModel((ManagedPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsViewModel(@android.support.annotation.Nullable ManagedPostDetailsViewModel detailsViewModel) {
        // Replaces the slot 0 registration, so the new details view model's notifications reach
        // onChangeDetailsViewModel.
        updateRegistration(0, detailsViewModel);
        this.detailsViewModel = detailsViewModel;
        synchronized(this) {
            // Bit 0x1 is outside 0xffe and outside every mask that applies a value, so a pass
            // caused only by this setter changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setPostViewModel(@android.support.annotation.Nullable ManagedPostViewModel postViewModel) {
        // Replaces the slot 1 registration, so each property notification of the new post view
        // model reaches onChangePostViewModel.
        updateRegistration(1, postViewModel);
        this.postViewModel = postViewModel;
        synchronized(this) {
            // Bit 0x2 is in every mask that reads the post view model, so replacing it refreshes
            // all of its bound values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the details view model and slot 1 the post view model; any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsViewModel((ManagedPostDetailsViewModel) object, fieldId);
            case 1 :
                return onChangePostViewModel((ManagedPostViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetailsViewModel(ManagedPostDetailsViewModel DetailsViewModel, int fieldId) {
        // Only field id 0 marks the details view model dirty, and that bit drives no view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostViewModel(ManagedPostViewModel PostViewModel, int fieldId) {
        // Field id 0 sets bit 0x2, the same as replacing the object, so every value is refreshed.
        // Each other listed id sets one bit, and an unlisted id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a notification that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local is computed under the same mask that later applies it, so a default such as 0
        // or null reaches a view only through an explicit calculation.
        int androidVisibilityVisibleAndroidVisibilityGone4 = 0;
        int androidVisibilityVisibleAndroidVisibilityGone2 = 0;
        int androidVisibilityVisibleAndroidVisibilityGone7 = 0;
        com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel detailsViewModel = this.detailsViewModel;
        int androidVisibilityVisibleAndroidVisibilityGone3 = 0;
        int androidVisibilityVisibleAndroidVisibilityGone9 = 0;
        com.velsatec.craigslist.ViewModels.ManagedPostViewModel postViewModel = this.postViewModel;
        int androidVisibilityVisibleAndroidVisibilityGone1 = 0;
        int androidVisibilityVisibleAndroidVisibilityGone5 = 0;
        java.lang.String javaLangStringDetailsViewModelCategory = null;
        java.lang.String javaLangStringPostViewModelNull = null;
        boolean postViewModelIsHasImage = false;
        boolean postViewModelIsLoading = false;
        java.lang.String postViewModelBodyHtml = null;
        java.lang.String postViewModelTitle = null;
        java.lang.String postViewModelArea = null;
        int androidVisibilityVisibleAndroidVisibilityGone0 = 0;
        java.util.List<java.lang.String> postViewModelVisualState = null;
        int androidVisibilityVisibleAndroidVisibilityGone6 = 0;

        // 0xffe is every bit except 0x1, so a pass caused only by the details view model skips all
        // reads.
        if ((dirtyFlags & 0xffeL) != 0) {


            // The edit button is VISIBLE only when editForm is non-null. A null post view model
            // counts as a null form, giving GONE.
            if ((dirtyFlags & 0x842L) != 0) {


                // read (postViewModel.editForm) == (null)
                boolean postViewModelEditFormNull = (((postViewModel) != (null)) ? postViewModel.getEditForm() : null) == (null);
                if((dirtyFlags & 0x842L) != 0) {
                    if(postViewModelEditFormNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                androidVisibilityVisibleAndroidVisibilityGone5 = (postViewModelEditFormNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // The subtitle is hidden only when it is non-null and empty. For example, "" gives
            // GONE, while null or "x" gives VISIBLE; a null subtitle also clears the text.
            if ((dirtyFlags & 0x802L) != 0) {


                // These four values share mask 0x802, so only field id 0, replacing the post view
                // model, or invalidateAll refreshes them. javaLangStringDetailsViewModelCategory
                // holds the post view model's category and javaLangStringPostViewModelNull holds
                // its subtitle.
                if (postViewModel != null) {
                    // read postViewModel.category
                    javaLangStringDetailsViewModelCategory = postViewModel.getCategory();
                    // read postViewModel.title
                    postViewModelTitle = postViewModel.getTitle();
                    // read postViewModel.area
                    postViewModelArea = postViewModel.getArea();
                    // read postViewModel.subtitle
                    javaLangStringPostViewModelNull = postViewModel.getSubtitle();
                }


                // read (postViewModel.subtitle).isEmpty(), false when the subtitle is null
                boolean postViewModelSubtitleEmpty = (javaLangStringPostViewModelNull) != (null) && javaLangStringPostViewModelNull.isEmpty();
                if((dirtyFlags & 0x802L) != 0) {
                    if(postViewModelSubtitleEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read (postViewModel.subtitle).isEmpty() ? View.GONE : View.VISIBLE
                androidVisibilityVisibleAndroidVisibilityGone0 = (postViewModelSubtitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // The undelete button is VISIBLE only while undeleteForm is non-null.
            if ((dirtyFlags & 0x902L) != 0) {


                // read (postViewModel.undeleteForm) == (null)
                boolean postViewModelUndeleteFormNull = (((postViewModel) != (null)) ? postViewModel.getUndeleteForm() : null) == (null);
                if((dirtyFlags & 0x902L) != 0) {
                    if(postViewModelUndeleteFormNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                androidVisibilityVisibleAndroidVisibilityGone1 = (postViewModelUndeleteFormNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xc02L) != 0) {


                // With no post view model, isLoading stays false, so the loading layout is GONE.
                if (postViewModel != null) {
                    // read postViewModel.isLoading
                    postViewModelIsLoading = postViewModel.isLoading();
                }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(postViewModelIsLoading) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read (postViewModel.isLoading) ? View.VISIBLE : View.GONE
                androidVisibilityVisibleAndroidVisibilityGone2 = (postViewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The repost button is VISIBLE only while repostForm is non-null.
            if ((dirtyFlags & 0x812L) != 0) {


                // read (postViewModel.repostForm) == (null)
                boolean postViewModelRepostFormNull = (((postViewModel) != (null)) ? postViewModel.getRepostForm() : null) == (null);
                if((dirtyFlags & 0x812L) != 0) {
                    if(postViewModelRepostFormNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                androidVisibilityVisibleAndroidVisibilityGone3 = (postViewModelRepostFormNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xa02L) != 0) {


                // With no post view model the body stays null, and null is what loadHtml receives.
                if (postViewModel != null) {
                    // read postViewModel.bodyHtml
                    postViewModelBodyHtml = postViewModel.getBodyHtml();
                }
            }
            // The renew button is VISIBLE only while renewForm is non-null.
            if ((dirtyFlags & 0x822L) != 0) {


                // read (postViewModel.renewForm) == (null)
                boolean postViewModelRenewFormNull = (((postViewModel) != (null)) ? postViewModel.getRenewForm() : null) == (null);
                if((dirtyFlags & 0x822L) != 0) {
                    if(postViewModelRenewFormNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                androidVisibilityVisibleAndroidVisibilityGone4 = (postViewModelRenewFormNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // The delete button is VISIBLE only while deleteForm is non-null.
            if ((dirtyFlags & 0x882L) != 0) {


                // read (postViewModel.deleteForm) == (null)
                boolean postViewModelDeleteFormNull = (((postViewModel) != (null)) ? postViewModel.getDeleteForm() : null) == (null);
                if((dirtyFlags & 0x882L) != 0) {
                    if(postViewModelDeleteFormNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                androidVisibilityVisibleAndroidVisibilityGone6 = (postViewModelDeleteFormNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x806L) != 0) {


                // One boolean drives four views. True expands the app bar and shows the image
                // layout and slider while hiding the no-image layout; false, including when there
                // is no post view model, does the reverse and collapses the app bar.
                if (postViewModel != null) {
                    // read postViewModel.hasImage
                    postViewModelIsHasImage = postViewModel.isHasImage();
                }
                if((dirtyFlags & 0x806L) != 0) {
                    if(postViewModelIsHasImage) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read (postViewModel.hasImage) ? View.GONE : View.VISIBLE
                androidVisibilityVisibleAndroidVisibilityGone7 = (postViewModelIsHasImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read (postViewModel.hasImage) ? View.VISIBLE : View.GONE
                androidVisibilityVisibleAndroidVisibilityGone9 = (postViewModelIsHasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x80aL) != 0) {


                // postViewModelVisualState holds the image URI list, not a visual state; it stays
                // null when there is no post view model.
                if (postViewModel != null) {
                    // read postViewModel.imageUris
                    postViewModelVisualState = postViewModel.getImageUris();
                }
            }
        }
        // Each apply block below uses exactly the mask its value was computed under, so a
        // single-property pass touches only that property's views.
        if ((dirtyFlags & 0x806L) != 0) {

            this.appBar.setExpanded(postViewModelIsHasImage);
            this.imageLayout.setVisibility(androidVisibilityVisibleAndroidVisibilityGone9);
            this.noImageLayout.setVisibility(androidVisibilityVisibleAndroidVisibilityGone7);
            this.imageSlider.setVisibility(androidVisibilityVisibleAndroidVisibilityGone9);
        }
        // Renew button visibility, applied under bit 0x20 from its own notification.
        if ((dirtyFlags & 0x822L) != 0) {

            this.renewButton.setVisibility(androidVisibilityVisibleAndroidVisibilityGone4);
        }
        // This runs only on a full rebind. The icons are set by name through
        // BindingAdapters.setIconDrawable; the listeners never need reattaching because they read
        // the view models at click time.
        if ((dirtyFlags & 0x800L) != 0) {

            this.renewButton.setOnClickListener(renewClickListener);
            this.editButton.setOnClickListener(editClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
            this.undeleteButton.setOnClickListener(undeleteClickListener);
            com.velsatec.craigslist.helpers.BindingAdapters.setIconDrawable(this.refreshButton, "cmd_refresh");
            this.refreshButton.setOnClickListener(refreshClickListener);
            com.velsatec.craigslist.helpers.BindingAdapters.setIconDrawable(this.openInNewButton, "cmd_open_in_new");
            this.openInNewButton.setOnClickListener(openInNewClickListener);
            this.repostButton.setOnClickListener(repostClickListener);
        }
        // Edit button visibility, applied under bit 0x40.
        if ((dirtyFlags & 0x842L) != 0) {

            this.editButton.setVisibility(androidVisibilityVisibleAndroidVisibilityGone5);
        }
        // Delete button visibility, applied under bit 0x80.
        if ((dirtyFlags & 0x882L) != 0) {

            this.deleteButton.setVisibility(androidVisibilityVisibleAndroidVisibilityGone6);
        }
        // Undelete button visibility, applied under bit 0x100.
        if ((dirtyFlags & 0x902L) != 0) {

            this.undeleteButton.setVisibility(androidVisibilityVisibleAndroidVisibilityGone1);
        }
        // Loading layout visibility, applied under bit 0x400.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.loadingLayout.setVisibility(androidVisibilityVisibleAndroidVisibilityGone2);
        }
        // No single-property bit is in mask 0x802, so these texts change only when the post view
        // model is replaced, notifies with field id 0, or everything is invalidated.
        if ((dirtyFlags & 0x802L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, postViewModelTitle);
            this.subtitleText.setVisibility(androidVisibilityVisibleAndroidVisibilityGone0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, javaLangStringPostViewModelNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, javaLangStringDetailsViewModelCategory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, postViewModelArea);
        }
        // Repost button visibility, applied under bit 0x10.
        if ((dirtyFlags & 0x812L) != 0) {

            this.repostButton.setVisibility(androidVisibilityVisibleAndroidVisibilityGone3);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // loadHtml receives the WebView and the possibly null HTML string.
            com.velsatec.craigslist.helpers.BindingAdapters.loadHtml(this.bodyWebView, postViewModelBodyHtml);
        }
        if ((dirtyFlags & 0x80aL) != 0) {

            // setSliderItems receives the URI list, which may be null, together with
            // imageSliderListener, so a slide click reaches _internalCallbackOnSliderClick.
            com.velsatec.craigslist.helpers.BindingAdapters.setSliderItems(this.imageSlider, postViewModelVisualState, this.imageSliderListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, android.view.View callbackArg_0) {
        // detailsViewModel
        com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel detailsViewModel = this.detailsViewModel;
        // postViewModel
        com.velsatec.craigslist.ViewModels.ManagedPostViewModel postViewModel = this.postViewModel;
        boolean detailsViewModelJavaLangObjectNull = false;
        boolean postViewModelJavaLangObjectNull = false;



        // Numbers 2, 3, 4, 5, 6 and 8 call repost, renew, edit, delete, undelete and
        // viewOriginalPost on the details view model, and do nothing while it is null. A click
        // does not check whether the button's form exists; only visibility keeps a button from
        // being pressed.
        switch(_internalCallbackNumber) {
            case 2: {
                // detailsViewModel != null
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {



                    detailsViewModel.repost();
                }
                break;
            }
            case 3: {
                // detailsViewModel != null
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {



                    detailsViewModel.renew();
                }
                break;
            }
            case 4: {
                // detailsViewModel != null
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {



                    detailsViewModel.edit();
                }
                break;
            }
            case 5: {
                // detailsViewModel != null
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {



                    detailsViewModel.delete();
                }
                break;
            }
            case 6: {
                // detailsViewModel != null
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {



                    detailsViewModel.undelete();
                }
                break;
            }
            // Refresh is the only button routed to the post view model, so it works even when no
            // details view model is set.
            case 7: {
                // postViewModel != null
                postViewModelJavaLangObjectNull = (postViewModel) != (null);
                if (postViewModelJavaLangObjectNull) {



                    postViewModel.reload();
                }
                break;
            }
            case 8: {
                // detailsViewModel != null
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {



                    detailsViewModel.viewOriginalPost();
                }
                break;
            }
        }
    }
    /**
     * The callback number is ignored because only one slider listener exists.
     */
    @Override
    public final void _internalCallbackOnSliderClick(int _internalCallbackNumber, com.daimajia.slider.library.SliderTypes.BaseSliderView views) {
        // detailsViewModel != null
        boolean detailsViewModelJavaLangObjectNull = false;
        // detailsViewModel
        com.velsatec.craigslist.ViewModels.ManagedPostDetailsViewModel detailsViewModel = this.detailsViewModel;
        // views != null
        boolean viewsJavaLangObjectNull = false;



        detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
        // views != null
        viewsJavaLangObjectNull = (views) != (null);
        // Both the details view model and the clicked slide must be non-null; the slide's URL is
        // then passed to showImage.
        if (detailsViewModelJavaLangObjectNull && viewsJavaLangObjectNull) {


            views.getUrl();

            detailsViewModel.showImage(views.getUrl());
        }
    }
    @android.support.annotation.NonNull
    public static ManagedPostContentBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent component) {
        // The root view must be tagged "layout/managed_post_content_0"; otherwise a
        // RuntimeException naming the actual tag is thrown.
        if (!"layout/managed_post_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManagedPostContentBinding(component, view);
    }
}
