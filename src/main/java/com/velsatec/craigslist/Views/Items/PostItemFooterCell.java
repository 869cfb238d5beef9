/*
 * A footer row for a post item group, holding an int group id and a PostItemGroupFooterViewModel.
 * createViewHolder inflates post_item_footer through data binding. bindViewHolder passes the
 * cell's view model to the holder, which sets it on the binding. Equality and hashing use only the
 * group id.
 */
package com.velsatec.craigslist.Views.Items;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemGroupFooterViewModel;
import com.velsatec.craigslist.databinding.PostItemFooterBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class PostItemFooterCell extends eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem {

    /**
     * Decides equality and the hash; the view model plays no part in either.
     */
    private int groupId;
    private PostItemGroupFooterViewModel viewModel;

    // Library bind hook, forwards to the typed holder.
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder(adapter, (PostItemFooterViewHolder) holder, position, payloads);
    }

    // Library create hook, forwards to the typed factory.
    public RecyclerView.ViewHolder b(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(adapter, inflater, parent);
    }

    public PostItemGroupFooterViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PostItemGroupFooterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores both values through the setters; nothing is passed to the superclass constructor.
     */
    public PostItemFooterCell(int groupId, PostItemGroupFooterViewModel viewModel) {
        setGroupId(groupId);
        setViewModel(viewModel);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof PostItemFooterCell) {
            PostItemFooterCell inItem = (PostItemFooterCell) o;
            // Example: footers for group 5 with different view models compare equal and both hash
            // to 5, so the adapter sees one footer.
            result = getGroupId() == inItem.getGroupId();
        }

        return result;
    }

    @Override
    public int hashCode() {
        return getGroupId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_item_footer;
    }

    public PostItemFooterCell.PostItemFooterViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching to parent; the binding's root becomes the holder's view.
        PostItemFooterBinding binding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);
        return new PostItemFooterCell.PostItemFooterViewHolder(binding, adapter);
    }

    public void bindViewHolder(FlexibleAdapter adapter, PostItemFooterCell.PostItemFooterViewHolder holder, int position, List payloads) {
        holder.bind(getViewModel());
    }

    static class PostItemFooterViewHolder extends eu.davidea.viewholders.FlexibleViewHolder
    {
        private PostItemFooterBinding binding;

        public void setBinding(PostItemFooterBinding binding1) {
            this.binding = binding1;
        }

        public PostItemFooterViewHolder( PostItemFooterBinding localBinding, FlexibleAdapter adapter) {
            // Calls the three-argument FlexibleViewHolder constructor with true.
            super(localBinding.getRoot(), adapter, true);

            setBinding(localBinding);
        }

        public void bind(PostItemGroupFooterViewModel localGroupFooterViewModel) {
            // Replaces whatever view model the binding held before, since RecyclerView reuses
            // holders across footers.
            binding.setViewModel(localGroupFooterViewModel);
        }
    }
}
