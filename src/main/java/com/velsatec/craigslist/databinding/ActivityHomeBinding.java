/*
 * Binds the home screen layout to a HomeViewModel. The view model's nested HomeSearchViewModel
 * supplies the locations button text, and a click on that button calls chooseLocations on it.
 * Setters and change callbacks only set bits in dirtyFlags and ask for a rebind; executeBindings
 * later takes the bits under the lock and applies only the view updates those bits select. The
 * nested search model is registered again on every rebind, so its changes reach onFieldChange as
 * local field 0, while the view model itself is local field 1.
 */
package com.velsatec.craigslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.HomeSearchViewModel;
import com.velsatec.craigslist.ViewModels.HomeViewModel;

public class ActivityHomeBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.pin_icon, 3);
        sViewsWithIds.put(R.id.home_tabs, 4);
        sViewsWithIds.put(R.id.home_view_pager, 5);
    }

    @NonNull
    public final Button locationsButton;
    @Nullable
    private HomeViewModel viewModel;
    @NonNull
    public final TabLayout homeTabs;
    @NonNull
    public final ViewPager homeViewPager;
    /**
     * Bit set of pending work: 0x1 and 0x4 come from search model changes (field ids 0 and 128),
     * 0x2 from a new or changed view model, and 0x8 from invalidateAll. It starts with all bits
     * set until the constructor's invalidateAll replaces that with 0x8.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView pinIcon;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private final View.OnClickListener callback;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local observable slots, matching ids 0 and 1 used with
        // updateRegistration.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.locationsButton = (Button) bindings[1];
        // Clears the marker tag mapBindings located this view by.
        locationsButton.setTag(null);
        this.homeTabs = (TabLayout) bindings[4];
        this.homeViewPager = (ViewPager) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pinIcon = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // listeners
        callback = new OnClickListener(this, 1);
        // invalidate all to cause some action
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is kept, yet it lies inside the 0xf mask, so the next executeBindings
            // rereads the text and also attaches the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
        // 167 is the only id accepted here; any other id returns false so the caller knows the
        // value was not used.
        if (167 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Slot 1 observes the view model; onFieldChange case 1 then turns its field id 0 change
        // into bit 0x2.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters, which makes it schedule a
        // rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchViewModel((HomeSearchViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchViewModel(HomeSearchViewModel ViewModelSearchViewModel, int fieldId) {
        // Field ids 0 and 128 map to bits 0x1 and 0x4; both lie inside mask 0xf, so either one
        // refreshes the button text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelSearchViewModelSearchLocations = null;
        synchronized (this) {
            // The flags are copied and cleared inside one lock, so a change arriving mid-bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeSearchViewModel viewModelSearchViewModel = null;
        HomeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchViewModel
                    viewModelSearchViewModel = viewModel.getSearchViewModel();
                }
            // Runs on every pass so that when the view model now points to a different search
            // model, or to none, the observer follows it; a null drops the old registration.
            updateRegistration(0, viewModelSearchViewModel);


                if (viewModelSearchViewModel != null) {
                    // read viewModel.searchViewModel.searchLocations
                    viewModelSearchViewModelSearchLocations = viewModelSearchViewModel.getSearchLocations();
                }
        }
        // Example: after setViewModel only bit 0x2 is set, so the button text is refreshed from
        // the search model's locations but the listener step below is skipped. With a null view
        // model the text is set to null.
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.locationsButton, viewModelSearchViewModelSearchLocations);
        }
        // The listener is the single OnClickListener built in the constructor, so it only needs
        // attaching after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.locationsButton.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = this.viewModel;
        // viewModel.searchViewModel != null
        boolean viewModelSearchViewModelJavaLangObjectNull = false;
        // viewModel.searchViewModel
        HomeSearchViewModel viewModelSearchViewModel = null;



        // Fields are read once into locals so the null checks and the call see the same objects;
        // if the view model or its search model is null, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelSearchViewModel = viewModel.getSearchViewModel();

            viewModelSearchViewModelJavaLangObjectNull = (viewModelSearchViewModel) != (null);
            if (viewModelSearchViewModelJavaLangObjectNull) {



                viewModelSearchViewModel.chooseLocations();
            }
        }
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this exact layout tag is accepted; any other tag, including
        // none, throws.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
