/*
 * Lists post items in a FlexibleAdapter-backed RecyclerView, with a toolbar titled "Other posts"
 * installed as the activity's action bar. onCreateView binds the view model and calls its
 * onInitialize. It then feeds the view model's post items to an ObservableListAdapter, which wraps
 * each PostItemViewModel in a PostItemFlexItem. Each flex item uses the view model itself as its
 * listener. It inflates post_item_list_item through data binding and, on each bind, pushes its
 * post and listener into that binding. Two flex items count as equal when their posts have the
 * same id.
 */
package com.velsatec.craigslist.Views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.Interfaces.PostItemListener;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.Shared.ObservableListAdapter;
import com.velsatec.craigslist.ViewModels.OtherPostItemsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;
import com.velsatec.craigslist.databinding.FragmentOtherPostItemsBinding;
import com.velsatec.craigslist.databinding.PostItemListItemBinding;

import java.util.List;

public class OtherPostItemsFragment extends BaseFragment implements ScreenHolder {
    OtherPostItemsViewModel viewModel;
    @Override
    public ScreenViewModelBase getScreen() {
        return this.getViewModel();
    }

    @Override
    public void setScreen(ScreenViewModelBase model) {
        this.setViewModel((OtherPostItemsViewModel)model);
    }

    public OtherPostItemsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(OtherPostItemsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @BindView(R.id.post_items_view)
    RecyclerView postItemsView;

    public RecyclerView getPostItemsView() {
        return postItemsView;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentOtherPostItemsBinding _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_post_items, container, false);

        _binding.setViewModel(this.getViewModel());

        View view = _binding.getRoot();

        // Must run before toolbar and postItemsView are used below; both fields are null until
        // bound.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)this.getActivity()).setSupportActionBar(this.toolbar);
        ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle("Other posts");

        // Initialization finishes before getPostItems is read for the adapter below.
        this.getViewModel().onInitialize();

        // The factory turns each list element into a flex item; the same view model serves as the
        // listener for every row.
        ObservableListAdapter adapter = new ObservableListAdapter<>(
                (PostItemViewModel item) -> new PostItemFlexItem(item, this.getViewModel()));

        this.getPostItemsView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need no full relayout.
        this.getPostItemsView().setHasFixedSize(true);
        this.getPostItemsView().addItemDecoration(new eu.davidea.flexibleadapter.common.DividerItemDecoration(getContext()));
        this.getPostItemsView().setItemAnimator(new DefaultItemAnimator());

        this.getPostItemsView().setAdapter(adapter);
        // Items are set only after the adapter is attached to the view.
        adapter.setItems(this.getViewModel().getPostItems());

        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);

        return view;
    }

    /**
     * Adapter item wrapping one PostItemViewModel together with the listener its row reports to.
     */
    public static class PostItemFlexItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
        PostItemViewModel postItem;
        public PostItemViewModel getPostItem() {
            return postItem;
        }

        public void setPostItem(PostItemViewModel postItem) {
            this.postItem = postItem;
        }

        PostItemListener callback;
        public PostItemListener getCallback() {
            return callback;
        }

        public void setCallback(PostItemListener callback) {
            this.callback = callback;
        }

        public PostItemFlexItem(PostItemViewModel item, PostItemListener callback) {
            this.setPostItem(item);
            this.setCallback(callback);
        }

        @Override
        public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
            // The cast holds because createViewHolder only ever builds a PostItemViewHolder.
            this.bindItemViewHolder(adapter, (PostItemViewHolder) holder, position, payloads);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
            return this.inflateViewHolder(adapter, inflater, parent);
        }

        @Override
        public boolean equals(Object o) {
            boolean eq = false;
            if (o instanceof PostItemFlexItem) {
                PostItemFlexItem other = (PostItemFlexItem) o;
                // Equality by post id lets the adapter recognise the same post across list
                // updates; posts with equal ids are treated as one item.
                eq = this.getPostItem().getId() == other.getPostItem().getId();
            }
            return eq;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.post_item_list_item;
        }

        public PostItemViewHolder inflateViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
            // Inflated without attaching to the parent, because the RecyclerView attaches the row
            // itself.
            PostItemListItemBinding binding = DataBindingUtil.inflate(inflater, this.getLayoutRes(), parent, false);
            return new PostItemViewHolder(binding, adapter);
        }

        public void bindItemViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, PostItemViewHolder holder, int position, List payloads) {
            // Position and payloads are ignored, so every bind rewrites the whole row.
            holder.bindItem(this.getPostItem(), this.getCallback());
        }

        static class PostItemViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
            PostItemListItemBinding binding;
            public PostItemListItemBinding getBinding() {
                return binding;
            }

            public void setBinding(PostItemListItemBinding binding) {
                this.binding = binding;
            }

            eu.davidea.flexibleadapter.FlexibleAdapter adapter;

            public void setAdapter(eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
                this.adapter = adapter;
            }
            public PostItemViewHolder(PostItemListItemBinding binding, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
                // The adapter goes to FlexibleViewHolder and is also kept in this holder's own
                // field.
                super(binding.getRoot(), adapter);
                this.setBinding(binding);
                this.setAdapter(adapter);
            }

            public void bindItem(PostItemViewModel postItem, PostItemListener callback) {
                this.getBinding().setViewModel(postItem);
                this.getBinding().setListener(callback);
                // Applies the new values at once instead of on the next frame, so a recycled row
                // never briefly shows the previous post.
                this.getBinding().executePendingBindings();
            }
        }
    }
}
