/*
 * Shows the favorited posts in a data-bound list with a search filter and delete and email menu
 * actions, all driven by a FavoritesViewModel. The view model comes either from setScreen or, in
 * onCreate, from the HomeViewModel of the hosting activity, and it must be present before
 * onCreateView, which hands it to both the layout binding and the per-row ItemBindings. The search
 * box pushes each text change into the view model. The menu actions call the view model directly.
 */
package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.FavoritesViewModel;
import com.velsatec.craigslist.ViewModels.HomeViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentFavoritesBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FavoritesFragment extends BaseFragment implements ScreenHolder {
    /* Properties */
    FavoritesViewModel viewModel;
    /**
     * Filled by FavoritesFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so it is
     * null before the view exists and again after unbinding.
     */
    @BindView(R.id.post_items_view)
    RecyclerView postItemsView;

    @Override
    public ScreenViewModelBase getScreen() {
        return getFavoritesViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        setFavoritesViewModel((FavoritesViewModel) viewModel);
    }

    public FavoritesViewModel getFavoritesViewModel() {
        return viewModel;
    }

    public void setFavoritesViewModel(FavoritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RecyclerView getPostItemsView() {
        return postItemsView;
    }

    /* Lifecycle */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A view model already set through setScreen is kept. The lookup runs only when none is
        // present, and it runs before super.onCreate.
        if (this.getFavoritesViewModel() == null) {
            // A null activity casts to null, which is why the check below is needed; a non-null
            // activity that does not implement ScreenHolder throws ClassCastException here.
            ScreenHolder parent = (ScreenHolder) this.getActivity();

            if (parent != null) {
                // The parent's screen must be a HomeViewModel, and this fragment then shares its
                // favorites view model instance rather than owning a separate one.
                this.setFavoritesViewModel(((HomeViewModel) parent.getScreen()).getFavoritesViewModel());
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFavoritesBinding binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false);
        // Built from the same view model as the layout, so every row receives that view model as
        // an extra binding variable alongside its PostItemViewModel.
        ItemBindings itemBindings = new ItemBindings(this.getFavoritesViewModel());

        binding.setViewModel(this.getFavoritesViewModel());
        binding.setPresenter(itemBindings);

        View content = binding.getRoot();

        ButterKnife.bind(this, content);
        // Must follow ButterKnife.bind, since postItemsView is still null until then.
        this.getPostItemsView().addItemDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(this.getContext()));
        // Without this flag onCreateOptionsMenu is never called, so the search box and the delete
        // and email actions would not appear.
        setHasOptionsMenu(true);

        return content;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.favorites_menu, menu);

        // Assumes the filter item in favorites_menu has a SearchView as its action view; any other
        // view type fails this cast.
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_item_filter).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke, including the empty string when the box is cleared;
                // returning true marks the change as handled.
                getFavoritesViewModel().setQueryText(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happened on each change.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                getFavoritesViewModel().deleteItems();
                return true;
            case R.id.menu_item_email:
                // The email gets the view model's whole items collection, not a selection.
                getFavoritesViewModel().sendEmail(getFavoritesViewModel().getItemsCollection());
                return true;
        }
        // Any other item id goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    //region Nested Classes
    public static class ItemBindings {
        /* Properties */
        public ItemBinding<PostItemViewModel> itemBinding = null;

        /* Constructors */
        public ItemBindings(FavoritesViewModel viewModel) {
            // 108 and 36 are generated data binding variable ids
            this.itemBinding = ItemBinding.<PostItemViewModel>of(108, R.layout.post_item_list_item).bindExtra(36, viewModel);
        }
    }
    //endregion
}
