/*
 * Shows the posts that belong to an account as a list that refreshes when its view model reports
 * new data. onCreateView binds the layout to the AccountPostsViewModel and sets the toolbar title
 * to the user name. It also wires a RecyclerView to an ObservableListAdapter that wraps each
 * ManagedPostViewModel in a ManagedPostItem. A property-change callback registered on the view
 * model copies the managed posts into the adapter and stops the refresh spinner; onDestroyView
 * removes that callback. The options menu adds a search field whose submitted query goes to the
 * view model.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.iconics.IconicsDrawable;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.ObservableListAdapter;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.ViewModels.AccountPostsViewModel;
import com.velsatec.craigslist.ViewModels.ManagedPostViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentAccountPostsBinding;
import com.velsatec.craigslist.databinding.ManagedPostItemBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.DividerItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class AccountPostsFragment extends BaseFragment implements ScreenHolder {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.post_items_view)
    RecyclerView postItemsView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set through setScreen by BaseFragment.onCreate, which falls back to the host activity's
     * screen, before any view is created.
     */
    AccountPostsViewModel viewModel;

    /**
     * Kept in a field so onDestroyView can remove this exact callback instance. Without the
     * removal, the view model would keep referring to the destroyed view's adapter and refresh
     * layout.
     */
    private Observable.OnPropertyChangedCallback postsCallback;


    @Override
    public ScreenViewModelBase getScreen() {
        return this.getAccountPostsViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase viewModel) {
        this.setAccountPostsViewModel((AccountPostsViewModel)viewModel);
    }

    public AccountPostsViewModel getAccountPostsViewModel() {
        return viewModel;
    }

    public void setAccountPostsViewModel(AccountPostsViewModel value) {
        viewModel = value;
    }

    public RecyclerView getPostItemsView() {
        return postItemsView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Data binding inflates the layout and receives the view model. ButterKnife then binds the
        // same root, so both work on one view tree.
        FragmentAccountPostsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_account_posts, container, false);
        binding.setViewModel(getAccountPostsViewModel());

        View view = binding.getRoot();
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getAccountPostsViewModel().getUserName());

        // Without this call, onCreateOptionsMenu below is never invoked for this fragment.
        setHasOptionsMenu(true);

        // The lambda maps each ManagedPostViewModel to a row item that also carries the screen
        // view model, which the row binding receives as well.
        ObservableListAdapter adapter =
                new ObservableListAdapter<>((ManagedPostViewModel model) -> new ManagedPostItem(model, getAccountPostsViewModel()));

        getPostItemsView().setLayoutManager(new LinearLayoutManager(getContext()));
        // A fixed size lets the RecyclerView skip measuring itself again when the item content
        // changes.
        getPostItemsView().setHasFixedSize(true);
        getPostItemsView().addItemDecoration(new DividerItemDecoration(getContext()));
        getPostItemsView().setItemAnimator(new DefaultItemAnimator());
        getPostItemsView().setAdapter(adapter);
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);

        // Fires on every property change of the view model; only property id 94 is acted on, and
        // every other id is ignored.
        postsCallback = new Observable.OnPropertyChangedCallback() {
                                    @Override
                                    public void onPropertyChanged(Observable sender, int propertyId) {

                // data binding property id
                if (propertyId == 94) {
                    // Replaces the adapter content with the current managed posts and then ends
                    // the pull-to-refresh animation, so the spinner stops only once data has
                    // arrived.
                    adapter.setItems(getAccountPostsViewModel().getManagedPosts());
                    getSwipeRefreshLayout().setRefreshing(false);
                }
            }
        };
        // Registered after the adapter is attached, so the first notification already has an
        // adapter to fill. The callback captures both the adapter and this fragment.
        getAccountPostsViewModel().addOnPropertyChangedCallback(postsCallback);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the view model stops reaching into this view. The retained
        // fragment registers a fresh callback on its next onCreateView.
        getAccountPostsViewModel().removeOnPropertyChangedCallback(postsCallback);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.managed_post_results_menu, menu);

        // Builds a 24dp search icon from the icon font, with 2dp padding and an alpha of 250 out
        // of 255.
        IconicsDrawable searchIcon = new IconicsDrawable(getActivity())
                .icon(SimpleIcomoon.Icon.sio_search)
                .alpha(250)
                .paddingDp(2)
                .color(-1)
                .sizeDp(24);

        MenuItem recentsItem = menu.findItem(R.id.menu_item_search);
        recentsItem.setIcon(searchIcon);

        // The same menu entry is looked up again, this time to reach its SearchView action view.
        final MenuItem searchItem = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, the search view returns to its icon and loses focus before the query
                // is passed to the view model.
                searchView.setIconified(true);
                searchView.clearFocus();
                getAccountPostsViewModel().search(query);

                // Collapse the search item
                searchItem.collapseActionView();
                // Returning false lets the SearchView carry out its default submit handling after
                // this listener.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text changes are not handled; a search runs only on submit.
                return false;
            }
        });
    }

    /**
     * List row that wraps one managed post together with the owning screen view model; for the
     * adapter, its identity is the post id.
     */
    public static class ManagedPostItem extends AbstractFlexibleItem {
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
            // The adapter returns the holder made by createViewHolder, so this cast holds as long
            // as this item creates its own holders.
            bindHolder(adapter, (ManagedPostViewHolder)viewHolder, position, payloads);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
            return createHolder(adapter, inflater, parent);
        }

        ManagedPostViewModel managedPost;
        public ManagedPostViewModel getManagedPost() {
            return managedPost;
        }

        public void setManagedPost(ManagedPostViewModel value) {
            managedPost = value;
        }

        AccountPostsViewModel accountPosts;
        public AccountPostsViewModel getAccountPosts() {
            return accountPosts;
        }

        public void setAccountPosts(AccountPostsViewModel value) {
            accountPosts = value;
        }

        public ManagedPostItem(ManagedPostViewModel managedPost, AccountPostsViewModel accountPosts) {
            setManagedPost(managedPost);
            setAccountPosts(accountPosts);
        }

        @Override
        public boolean equals(Object o) {
            boolean equals = false;
            if (o instanceof ManagedPostItem) {
                ManagedPostItem inItem = (ManagedPostItem) o;
                // Two items are equal when their posts' ids compare equal with ==; this lets the
                // adapter match a newly created item for the same post. Objects of any other type
                // are never equal.
                equals = this.getManagedPost().getId() == inItem.getManagedPost().getId();
            }
            return equals;
        }

        @Override
        public int hashCode() {
            // Hashes the id's string form, so items with equal ids also hash alike, which keeps
            // hashCode consistent with equals.
            return String.valueOf(getManagedPost().getId()).hashCode();
        }

        @Override
        public int getLayoutRes() {
            return R.layout.managed_post_item;
        }

        /**
         * Inflates the row through data binding and keeps the binding in the holder, so later
         * binds need no view lookups.
         */
        public ManagedPostViewHolder createHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
            ManagedPostItemBinding binding = DataBindingUtil.inflate(inflater,
                    getLayoutRes(), parent, false);
            return new ManagedPostViewHolder(binding, adapter);
        }

        public void bindHolder(FlexibleAdapter adapter, ManagedPostViewHolder holder, int position,
                               List payloads) {
            // Position and payloads are ignored; every bind sets both view models again.
            holder.bind(getManagedPost(), getAccountPosts());
        }

        static class ManagedPostViewHolder extends FlexibleViewHolder {
            ManagedPostItemBinding binding;

            public ManagedPostItemBinding getBinding() {
                return binding;
            }

            public void setBinding(ManagedPostItemBinding value) {
                binding = value;
            }

            FlexibleAdapter adapter;

            public void setAdapter(FlexibleAdapter value) {
                adapter = value;
            }

            /**
             * Hands the binding's root view to FlexibleViewHolder as the item view, together with
             * the adapter.
             */
            public ManagedPostViewHolder(ManagedPostItemBinding binding, FlexibleAdapter adapter) {
                super(binding.getRoot(), adapter);
                setBinding(binding);
                setAdapter(adapter);
            }

            public void bind(ManagedPostViewModel managedPost, AccountPostsViewModel accountPosts) {
                getBinding().setManagedPostViewModel(managedPost);
                getBinding().setAccountPostsViewModel(accountPosts);
                // Applies the new variables at once instead of on the next frame, so a recycled
                // row does not show the previous post.
                getBinding().executePendingBindings();
            }
        }
    }
}
