/*
 * Binds one thumbnail cell: it loads thumbnailUrl into the thumbnail view and shows selectedMarker
 * only when selectedId equals selectedItem's selected index. The three setters and
 * onChangeSelectedItem set dirty bits under the object lock, and executeBindings() takes and
 * clears them, redrawing the image under mask 0x12 and the marker under mask 0x1d. So changing the
 * URL never touches the marker and changing the selection never reloads the image. Only
 * selectedItem is observed for property changes; the URL and the id change only through their
 * setters.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velsatec.craigslist.Views.PostItemDetailsFragment;

public class PostItemThumbnailBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll() sets it to 0x10, which lies in
     * both masks, so the first pass draws the image and the marker.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final SimpleDraweeView thumbnail;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View selectedMarker;
    @Nullable
    private Integer selectedId;
    @Nullable
    private String thumbnailUrl;
    @Nullable
    private PostItemDetailsFragment.ActionHandler.DetailsRow selectedItem;

    /**
     * The 1 passed to super is the single observable slot, 0, used for selectedItem. mapBindings
     * fills three slots, all located by binding tag since sViewsWithIds is null, and each tag is
     * cleared after mapping.
     */
    public PostItemThumbnailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);


        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.thumbnail = (SimpleDraweeView) bindings[1];
        this.thumbnail.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedMarker = (View) bindings[2];
        this.selectedMarker.setTag(null);


        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (82 == variableId) {
            setThumbnailUrl((String) variable);
        }
        else if (59 == variableId) {
            setSelectedItem((PostItemDetailsFragment.ActionHandler.DetailsRow) variable);
        }
        else if (83 == variableId) {
            setSelectedId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The URL is not registered for observation, so only this setter triggers a reload, through
     * bit 0x2.
     */
    public void setThumbnailUrl(@Nullable String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * updateRegistration on slot 0 lets property changes of the new row reach
     * onChangeSelectedItem, and stops those of the previous one.
     */
    public void setSelectedItem(@Nullable PostItemDetailsFragment.ActionHandler.DetailsRow selectedItem) {
        updateRegistration(0, selectedItem);
        this.selectedItem = selectedItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setSelectedId(@Nullable Integer selectedId) {
        this.selectedId = selectedId;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((PostItemDetailsFragment.ActionHandler.DetailsRow) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets 0x1, like replacing the row, and field 58 sets 0x8; both bits are only in the
     * marker mask 0x1d, so neither reloads the image.
     */
    private boolean onChangeSelectedItem(PostItemDetailsFragment.ActionHandler.DetailsRow SelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int visible = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String thumbnailUrl = this.thumbnailUrl;
        PostItemDetailsFragment.ActionHandler.DetailsRow selectedItem = this.selectedItem;
        java.lang.Integer selectedId = this.selectedId;

        if ((dirtyFlags & 0x1dL) != 0) {
                // Example: a null selectedId unboxes to 0 and a null selectedItem gives index 0,
                // so with both null the marker is shown.
                int selectedItemId = selectedItem != null ? selectedItem.getSelectedIndex() : 0;
                // the marker is shown only on the row whose id matches the selected id
                boolean selected = android.databinding.DynamicUtil.safeUnbox(selectedId) == selectedItemId;
            if ((dirtyFlags & 0x1dL) != 0) {
                if (selected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // visible starts at 0, which is View.VISIBLE, so only the unselected case needs an
                // assignment.
                if (!selected) {
                    visible = View.GONE;
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            com.velsatec.craigslist.helpers.BindingAdapters.loadImage(this.thumbnail, thumbnailUrl);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.selectedMarker.setVisibility(visible);
        }
    }
    @NonNull
    public static PostItemThumbnailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/post_item_thumbnail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PostItemThumbnailBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
