/*
 * Shows the setup-locations list, a data-bound layout whose RecyclerView lists LocationViewModel
 * items, each inflated from setup_location_item. ItemBindings is handed to the binding as its
 * handler and carries the item binding, which also passes the screen's view model into every row.
 * The view model is taken from the session container when none was set, with a close call queued
 * on the main looper as SearchFilterFragment does.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.LocationViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SetupLocationsViewModel;
import com.velsatec.craigslist.databinding.FragmentSetupLocationsBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SetupLocationsFragment extends BaseFragment implements ScreenHolder {
    SetupLocationsViewModel viewModel;
    public SetupLocationsViewModel getViewModel() { return this.viewModel; }
    public void setViewModel(SetupLocationsViewModel viewModel) { this.viewModel = viewModel; }

    @BindView(R.id.items_view) RecyclerView itemsView;
    public RecyclerView getItemsView() { return itemsView; }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((SetupLocationsViewModel) viewModel);
    }

    @Nullable
    @Override
    protected ScreenViewModelBase resolveViewModel() {
        if (getViewModel() == null) {
            SessionHolder sh = SessionHolder.getInstance();
            Handler handler = new Handler(getContext().getMainLooper());

            // The close runs on a later main-looper turn, on whatever view model the field holds
            // then, not on the value returned below.
            handler.post(() -> {
                SetupLocationsViewModel viewModel = getViewModel();
                viewModel.close();
            });

            return sh.getContainer().getSetupLocationsViewModel();
        }
        else {
            return getViewModel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        FragmentSetupLocationsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setup_locations, parent, false);

        // ItemBindings is built from the current view model, so every row receives that same
        // screen view model as an extra variable.
        ItemBindings itemBindings = new ItemBindings(getViewModel());

        binding.setViewModel(getViewModel());
        binding.setHandler(itemBindings);
        View view = binding.getRoot();
        ButterKnife.bind(this, view);

        // The divider is added to the RecyclerView just inflated, so each created view gets
        // exactly one decoration.
        getItemsView().addItemDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(getContext()));

        return view;
    }

    public static class ItemBindings {
        public ItemBinding<LocationViewModel> itemBinding = null;

        public ItemBindings(SetupLocationsViewModel viewModel) {
            // 167 and 36 are generated data-binding variable ids.
            itemBinding = ItemBinding.<LocationViewModel>of(167, R.layout.setup_location_item).bindExtra(36, viewModel);
        }
    }
}
