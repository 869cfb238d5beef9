/*
 * Lists nearby locations in a data-bound RecyclerView under the activity's toolbar. onCreateView
 * inflates the layout and hands it the view model and an item binding. It then binds the annotated
 * views, installs the toolbar as the action bar with a fixed title, and adds row dividers.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ChooseNearbyLocationsViewModel;
import com.velsatec.craigslist.ViewModels.LocationViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentChooseNearbyLocationsBinding;

import eu.davidea.flexibleadapter.common.DividerItemDecoration;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ChooseNearbyLocationsFragment extends BaseFragment implements ScreenHolder
{
    @Override
    public ScreenViewModelBase getScreen() { return getViewModel(); }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setViewModel((ChooseNearbyLocationsViewModel)viewModel);
    }

    ChooseNearbyLocationsViewModel viewModel;

    public ChooseNearbyLocationsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ChooseNearbyLocationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Each LocationViewModel row goes into binding variable 167 of the item layout, with the
     * screen view model in variable 36. The whole object is passed to the layout as its handler.
     */
    public static class LocationBindings
    {
        public LocationBindings(ChooseNearbyLocationsViewModel viewModel)
        {
            super();

            adapter = ItemBinding.<LocationViewModel>of(167, R.layout.choose_nearby_location_item).
                    bindExtra(36, viewModel);
        }

        public ItemBinding<LocationViewModel> adapter = null;
    }

    @BindView(R.id.items_view)
    RecyclerView itemsView;

    public RecyclerView getItemsView() {
        return itemsView;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        FragmentChooseNearbyLocationsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_nearby_locations, container, false);

        LocationBindings bindings = new LocationBindings(getViewModel());

        binding.setViewModel(getViewModel());
        binding.setHandler(bindings);

        View result = binding.getRoot();

        // Fills itemsView and toolbar from the inflated view. Both fields are null until this
        // runs, so it must come before the toolbar and list are used.
        ButterKnife.bind(this, result);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Near by cities");

        // The host activity must be an AppCompatActivity for the casts above to succeed. Each view
        // creation adds one divider decoration to the newly bound list.
        getItemsView().addItemDecoration(new DividerItemDecoration(getContext()));

        return result;
    }
}
