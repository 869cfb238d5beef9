package com.velsatec.craigslist.Views.Items;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

import java.util.List;

/**
 * One post in the results list, tied to its header cell and to the shared results view model that
 * picks its layout.
 */
public class PostItemCell extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    PostItemViewModel postItemViewModel;
    PostItemResultsViewModel postItemResultsViewModel;

    // Library bind hook, forwards to the typed holder.
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder(adapter, (ItemViewHolder) holder, position, payloads);
    }

    // Library create hook, forwards to the typed factory.
    public RecyclerView.ViewHolder b(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(adapter, inflater, parent);
    }

    public PostItemViewModel getPostItemViewModel() {
        return postItemViewModel;
    }

    public void setPostItemViewModel(PostItemViewModel postItemViewModel) {
        this.postItemViewModel = postItemViewModel;
    }

    public PostItemResultsViewModel getPostItemResultsViewModel() {
        return postItemResultsViewModel;
    }

    public void setPostItemResultsViewModel(PostItemResultsViewModel postItemResultsViewModel) {
        this.postItemResultsViewModel = postItemResultsViewModel;
    }

    public PostItemCell(PostItemViewModel localPostItemViewModel, PostItemHeaderCell header, PostItemResultsViewModel localPostItemResultsViewModel) {
        super(header);
        setPostItemViewModel(localPostItemViewModel);
        setPostItemResultsViewModel(localPostItemResultsViewModel);
        setSwipeable(true);
    }

    /**
     * Cells match by post id alone, whatever their header or results view model. A null post view
     * model or id on this cell throws.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof PostItemCell) {
            PostItemCell inItem = (PostItemCell) o;
            result = this.getPostItemViewModel().getId().equals(inItem.getPostItemViewModel().getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal cells hash alike.
        return this.getPostItemViewModel().getId().hashCode();
    }

    @Override
    public int getLayoutRes() {
        int layoutId = R.layout.post_item_list_item;
        // Grid and Album share the grid layout, and any other mode falls back to the list layout.
        switch (getPostItemResultsViewModel().getDisplayMode()) {
            case Grid:
                layoutId = R.layout.post_item_grid_item;
                break;
            case Album:
                layoutId = R.layout.post_item_grid_item;
                break;
            case Picture:
                layoutId = R.layout.post_item_picture_item;
                break;
        }
        return layoutId;
    }

    /**
     * Inflates the layout for the current display mode and wraps it in a new holder.
     *
     * @param adapter  the parent Adapter
     * @param inflater the layout inflater to inflate the item layout
     * @param parent   the parent ViewGroup
     * @return a new ViewHolder
     */
    public ItemViewHolder createViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {

        // The layout is read when the holder is created, so a holder made before a display-mode
        // change keeps the old layout.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);

        return new ItemViewHolder(binding, adapter);
    }

    /**
     * Binds the post item and the results view model to the holder.
     *
     * @param adapter  the parent Adapter
     * @param holder   the ViewHolder to bind
     * @param position the position of this item in the Adapter
     * @param payloads the payloads of the update
     */
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, ItemViewHolder holder, int position, List payloads) {

        // position and payloads are ignored, and every bind pushes both view models again.
        holder.bind(getPostItemViewModel(), getPostItemResultsViewModel());
    }

    /**
     * frontView and realView are looked up by ButterKnife and returned from getFrontView() and getRearLeftView().
     */
    public static class ItemViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        PostItemViewModel viewModel;

        public PostItemViewModel getViewModel() {
            return this.viewModel;
        }

        public void setViewModel(PostItemViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @BindView(R.id.front_view)
        View frontView;
        @BindView(R.id.real_view)
        View realView;

        public ItemViewHolder(ViewDataBinding localBinding, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(localBinding.getRoot(), adapter);

            setBinding(localBinding);
            // Binding after super gives the lookup the inflated root. A layout missing front_view
            // or real_view throws here.
            ButterKnife.bind(this, localBinding.getRoot());
        }

        public void bind(PostItemViewModel localPostItemViewModel, PostItemResultsViewModel localPostItemResultsViewModel) {

            setViewModel(localPostItemViewModel);

            // Data binding variable ids of the item layouts
            getBinding().setVariable(108, localPostItemViewModel);
            getBinding().setVariable(36, localPostItemResultsViewModel);
            // Applies the new values now instead of on the next frame, so a recycled holder does
            // not draw the previous post's values.
            getBinding().executePendingBindings();
        }

        @Override
        public View getFrontView() {
            return frontView;
        }

        @Override
        public View getRearLeftView() {
            return realView;
        }
    }
}
