/*
 * Keeps the header of one location section in step with a position, a Location and a
 * PostItemResultsViewModel. Setters and the results model's property callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings() takes and clears those bits under the lock
 * and updates only the views whose masks they hit. Previous is enabled unless the position is 0,
 * and next unless the position equals the results model's group count minus one. The neighborhoods
 * button shows only when the results model allows choosing and the location has neighborhoods.
 * Clicks read the current fields and call the results model.
 */
package com.velsatec.craigslist.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatec.craigslist.DataModel.Location;
import com.velsatec.craigslist.ViewModels.LocationPostItemsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.util.List;

/**
 * Binds the header of one location group: previous and next buttons, the location name and a
 * neighborhoods button. Bits: 0 results view model, 1 post item group, 2 position, 3 location, 4
 * and 5 results properties 110 and 14, 6 full rebind. Bits from 0x80 up exist only on the local
 * copy in executeBindings().
 */
public class PostItemHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Neither included layouts nor id-only views exist here, so mapBindings() gets null for both.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    @Nullable
    private PostItemResultsViewModel resultsViewModel;
    /**
     * Not observed: only setPosition() marks it dirty, and a null value unboxes to 0 in
     * executeBindings().
     */
    @Nullable
    private Integer position;
    @Nullable
    private LocationPostItemsViewModel<PostItemViewModel> postItemGroup;
    /**
     * Also not observed, and the name text refreshes only when bit 3 or bit 6 is set, that is
     * after setLocation() or invalidateAll().
     */
    @Nullable
    private Location location;

    /**
     * Built once in the constructor; the numbers 3, 1 and 2 select the neighborhoods, previous and
     * next cases of _internalCallbackOnClick().
     */
    private final View.OnClickListener onNeighborhoodsClick;
    private final View.OnClickListener onPreviousClick;
    private final View.OnClickListener onNextClick;

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x40. Every
     * access after construction holds this object's monitor.
     */
    private long dirtyFlags = -1;

    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button previousButton;
    @NonNull
    private final LinearLayout headerPanel;
    @NonNull
    private final Button neighborhoodsButton;
    @NonNull
    public final TextView locationNameText;

    public PostItemHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Two observer slots: 0 for the results model and 1 for the post item group.
        super(bindingComponent, view, 2);
        // 5 slots, indices 0 to 4, all of them tagged views whose tags are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);
        nextButton = (Button) bindings[3];
        nextButton.setTag(null);
        previousButton = (Button) bindings[2];
        previousButton.setTag(null);
        headerPanel = (LinearLayout) bindings[0];
        headerPanel.setTag(null);
        neighborhoodsButton = (Button) bindings[4];
        neighborhoodsButton.setTag(null);
        locationNameText = (TextView) bindings[1];
        locationNameText.setTag(null);

        setRootTag(view);
        onNeighborhoodsClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        onPreviousClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        onNextClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets 0x40 so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        // Bit 6 marks a full rebind of every view
        synchronized (this) {
            // Plain assignment is enough because every mask in executeBindings() contains 0x40.
            dirtyFlags = 0x40;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 129 is position, 36 the results model, 91 the location and 167 the post item group; any
        // other id changes nothing and returns false.
        if (129 == variableId) {
            setPosition((Integer) variable);
        } else if (36 == variableId) {
            setResultsViewModel((PostItemResultsViewModel) variable);
        } else if (91 == variableId) {
            setLocation((Location) variable);
        } else if (167 == variableId) {
            setPostItemGroup((LocationPostItemsViewModel<PostItemViewModel>) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        // Bit 2 is in both 0x44 and 0x55, so a new position re-evaluates both the previous and the
        // next button.
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }


    public void setResultsViewModel(@Nullable PostItemResultsViewModel ResultsViewModel) {
        // Slot 0 now watches this model, so its property changes reach onChangeResultsViewModel();
        // bit 0 is in the next-button and neighborhoods masks.
        updateRegistration(0, ResultsViewModel);
        this.resultsViewModel = ResultsViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }


    public void setLocation(@Nullable Location Location) {
        // Bit 3 reaches the name text (0x48) and the neighborhoods button (0x69).
        this.location = Location;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    /**
     * Only stores the value. It sets no dirty bit, starts no observation, and executeBindings() never reads this
     * field.
     */
    public void setPostItemGroup(@Nullable LocationPostItemsViewModel<PostItemViewModel> PostItemGroup) {
        this.postItemGroup = PostItemGroup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot; returning true means a dirty bit was set.
        switch (localFieldId) {
            case 0:
                return onChangeResultsViewModel((PostItemResultsViewModel) object, fieldId);
            case 1:
                return onChangePostItemGroup(
                        (LocationPostItemsViewModel<PostItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResultsViewModel(
            PostItemResultsViewModel ResultsViewModel, int fieldId) {
        // Field 0, a change of all properties, sets bit 0. Field 110 sets 0x10, which of the view
        // masks only the next-button mask 0x55 contains. Field 14 sets 0x20, which only the
        // neighborhoods mask 0x69 contains.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePostItemGroup(
            LocationPostItemsViewModel<PostItemViewModel> PostItemGroup, int fieldId) {
        // Bit 1 appears in none of executeBindings()'s masks, so a change reported here refreshes no view.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock means a change that arrives during the pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int positionInt = 0;
        boolean nextEnabled = false;
        Integer position = this.position;
        String locationGetName = null;
        PostItemResultsViewModel resultsViewModel = this.resultsViewModel;
        Location location = this.location;
        boolean previousEnabled;
        // 0x55 is bits 0, 2, 4 and 6. positionInt feeds both buttons, so it is unboxed whenever
        // either could change; safeUnbox() turns null into 0, which disables previous.
        if ((dirtyFlags & 0x55) != 0) {
            positionInt = android.databinding.DynamicUtil.safeUnbox(position);
            if ((dirtyFlags & 0x44) != 0) {
                previousEnabled = positionInt != 0;
            } else {
                previousEnabled = false;
            }
        } else {
            previousEnabled = false;
        }
        boolean resultsViewModelCanChooseNeighb;
        // 0x7d joins the next-button mask 0x55 and the neighborhoods mask 0x69, so results-model
        // values are read only when one of them matches.
        if ((dirtyFlags & 0x7d) != 0) {
            if ((dirtyFlags & 0x55) != 0) {
                List<LocationPostItemsViewModel<PostItemViewModel>> postItemGroups;
                if (resultsViewModel != null) {
                    postItemGroups = resultsViewModel.getPostItemGroups();
                } else {
                    postItemGroups = null;
                }
                // Example: 3 groups and position 2 give i = 2 after the decrement, so next is
                // disabled, while position 1 enables it. With no results model or no list the size
                // is 0, i becomes -1, and next is enabled for every position from 0 up.
                int i = (postItemGroups != null) ? postItemGroups.size() : 0;
                // The next button is disabled on the last group
                nextEnabled = positionInt != (--i);
            }
            // 0x69 is bits 0, 3, 5 and 6.
            if ((dirtyFlags & 0x69) != 0) {
                if (resultsViewModel != null) {
                    resultsViewModelCanChooseNeighb = resultsViewModel.getCanChooseNeighborhoods();
                } else {
                    resultsViewModelCanChooseNeighb = false;
                }
                if ((dirtyFlags & 0x69) != 0) {
                    // 0x400 marks that choosing is allowed. It is the only one of these high bits
                    // tested later, so hasNeighborhoods() runs only in that case.
                    dirtyFlags |= resultsViewModelCanChooseNeighb ? 0x400 : 0x200;
                }
            } else {
                resultsViewModelCanChooseNeighb = false;
            }
        } else {
            resultsViewModelCanChooseNeighb = false;
        }
        // A null location leaves the name null.
        if ((dirtyFlags & 0x48) != 0 && location != null) {
            locationGetName = location.getName();
        }
        boolean locationHasNeighborhoods;
        if ((dirtyFlags & 0x400) != 0 && location != null) {
            locationHasNeighborhoods = location.hasNeighborhoods();
        } else {
            locationHasNeighborhoods = false;
        }
        int neighborhoodsVisibility;
        if ((dirtyFlags & 0x69) != 0) {
            // Example: choosing allowed and a location with neighborhoods give VISIBLE. If either
            // is false, or the location is null, the button is GONE.
            if (!resultsViewModelCanChooseNeighb) {
                locationHasNeighborhoods = false;
            }
            if ((dirtyFlags & 0x69) != 0) {
                dirtyFlags |= locationHasNeighborhoods ? 0x100 : 0x80;
            }
            neighborhoodsVisibility = locationHasNeighborhoods ? View.VISIBLE : View.GONE;
        } else {
            neighborhoodsVisibility = 0;
        }

        if ((dirtyFlags & 0x55) != 0) {
            this.nextButton.setEnabled(nextEnabled);
        }
        // Listeners never change after construction, so only a full rebind attaches them.
        if ((dirtyFlags & 0x40) != 0) {
            this.nextButton.setOnClickListener(onNextClick);
            this.previousButton.setOnClickListener(onPreviousClick);
            this.neighborhoodsButton.setOnClickListener(onNeighborhoodsClick);
        }
        if ((dirtyFlags & 0x44) != 0) {
            this.previousButton.setEnabled(previousEnabled);
        }
        if ((dirtyFlags & 0x69) != 0) {
            this.neighborhoodsButton.setVisibility(neighborhoodsVisibility);
        }
        if ((dirtyFlags & 0x48) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationNameText, locationGetName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumber, View callbackArg_0) {

        Integer position = null;

        PostItemResultsViewModel resultsViewModel = null;

        switch (_internalCallbackNumber) {
            // Both the current and the target position go to scrollToSection().
            case 1: {
                resultsViewModel = this.resultsViewModel;
                position = this.position;
                if (resultsViewModel != null) {
                    // position must be set before previous or next is clicked, because a null
                    // position throws on unboxing. No bounds check here; executeBindings() keeps the end buttons
                    // disabled. From position 2, previous scrolls from 2 to 1 and next from 2 to
                    // 3.
                    Integer previousPosition = position.intValue() - 1;
                    resultsViewModel.scrollToSection(position, previousPosition);
                }
                break;
            }
            case 2: {
                resultsViewModel = this.resultsViewModel;
                position = this.position;
                if (resultsViewModel != null) {
                    Integer nextPosition = position.intValue() + 1;
                    resultsViewModel.scrollToSection(position, nextPosition);
                }
                break;
            }
            case 3: {
                resultsViewModel = this.resultsViewModel;
                // Only the results model is needed here, so a null position does not matter for
                // this button.
                if (resultsViewModel != null) {
                    resultsViewModel.chooseNeighborhoods();
                }
                break;
            }
        }
    }


    @NonNull
    public static PostItemHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/post_item_header_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }

        return new PostItemHeaderBinding(bindingComponent, view);
    }

}
