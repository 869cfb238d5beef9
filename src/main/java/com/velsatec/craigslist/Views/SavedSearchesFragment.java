/*
 * Lists saved searches in a RecyclerView through data binding, and each row is rendered from
 * saved_search_item. The view model comes from setScreen or, failing that, from the host
 * activity's HomeViewModel. onCreateView binds the view model and an ItemBindings handler into the
 * layout. It then finds the RecyclerView through ButterKnife and adds row dividers.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.HomeViewModel;
import com.velsatec.craigslist.ViewModels.SavedSearchesViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.ViewModels.SearchViewModel;
import com.velsatec.craigslist.databinding.FragmentSavedSearchesBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SavedSearchesFragment extends BaseFragment implements ScreenHolder {

    SavedSearchesViewModel viewModel;

    public RecyclerView getItemsView() {
        return itemsView;
    }
    public SavedSearchesViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(SavedSearchesViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public ScreenViewModelBase getScreen() {
        return getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        setViewModel((SavedSearchesViewModel)screen);
    }

    @BindView(R.id.items_view) RecyclerView itemsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Falls back to the host's screen before super.onCreate. The host must be a ScreenHolder
        // whose screen is a HomeViewModel, or the casts throw ClassCastException; a null activity
        // leaves the view model unset.
        if(getViewModel() == null) {
            ScreenHolder screenHolder = (ScreenHolder)getActivity();
            if(screenHolder != null)
                this.setViewModel(((HomeViewModel)screenHolder.getScreen()).getSavedSearchesViewModel());
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        FragmentSavedSearchesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_searches, container, false);

        ItemBindings handler = new ItemBindings(getViewModel());

        binding.setViewModel(getViewModel());
        binding.setHandler(handler);

        // Returns the View for the fragment's UI
        View view = binding.getRoot();

        // ButterKnife binding comes after inflation so that itemsView points into this binding's
        // root.
        ButterKnife.bind(this, view);

        RecyclerView recyclerView = getItemsView();

        // A fresh decoration is added each time, since every call to this method inflates a new
        // RecyclerView.
        recyclerView.addItemDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(getContext()));

        return view;
    }

    /**
     * Holds the row binding that the layout reads through its handler variable. Each
     * SearchViewModel is bound into saved_search_item, and the list's view model goes in as an
     * extra, so every row gets both.
     */
    public static class ItemBindings {
        public ItemBinding<SearchViewModel> itemBinding = null;

        public ItemBindings(SavedSearchesViewModel viewModel) {
            // 167 and 36 are generated data binding variable ids
            itemBinding = ItemBinding.<SearchViewModel>of(167, R.layout.saved_search_item)
                .bindExtra(36, viewModel);
        }
    }
}
