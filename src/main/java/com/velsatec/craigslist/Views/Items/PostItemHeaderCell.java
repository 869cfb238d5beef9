/*
 * A header row for one location's group of post items. It holds the group, the shared
 * PostItemResultsViewModel and an int id. createViewHolder inflates post_item_header through data
 * binding. On bind, the holder receives the group's location, the results view model and the
 * group's index within the results' group list. Equality and hashing come from the location id,
 * not from headerId.
 */
package com.velsatec.craigslist.Views.Items;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.LocationPostItemsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.databinding.PostItemHeaderBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class PostItemHeaderCell extends eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem {

    LocationPostItemsViewModel<PostItemViewModel> group;
    PostItemResultsViewModel resultsViewModel;
    /**
     * Stored and exposed through getHeaderId, but neither equals nor hashCode reads it.
     */
    private int headerId;

    // Library bind hook, forwards to the typed holder.
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder(adapter, (PostItemHeaderViewHolder) holder, position, payloads);
    }

    // Library create hook, forwards to the typed factory.
    public RecyclerView.ViewHolder b(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(adapter, inflater, parent);
    }

    public LocationPostItemsViewModel<PostItemViewModel> getGroup() {
        return group;
    }

    public void setGroup(LocationPostItemsViewModel<PostItemViewModel> group) {
        this.group = group;
    }

    public PostItemResultsViewModel getResultsViewModel() {
        return resultsViewModel;
    }

    public void setResultsViewModel(PostItemResultsViewModel resultsViewModel) {
        this.resultsViewModel = resultsViewModel;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    /**
     * bind searches this resultsViewModel's group list for group's position, so it must be the one
     * whose list contains group.
     */
    public PostItemHeaderCell(int headerId, LocationPostItemsViewModel<PostItemViewModel> group,
                              PostItemResultsViewModel resultsViewModel) {

        setHeaderId(headerId);
        setGroup(group);
        setResultsViewModel(resultsViewModel);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof PostItemHeaderCell) {
            PostItemHeaderCell inItem = (PostItemHeaderCell) o;
            // Two headers for the same location id are equal even with different headerId values.
            // Example: ids 1 and 2 over one location id give the adapter one header. A null group
            // or location throws a NullPointerException.
            result = getGroup().getLocation().getId().equals(inItem.getGroup().getLocation().getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Reads the field directly while equals uses getGroup(); both reach the same location id,
        // so equal headers hash alike.
        return group.getLocation().getId().hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.post_item_header;
    }

    public PostItemHeaderCell.PostItemHeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Inflated unattached; the root of the generated binding becomes the item view.
        PostItemHeaderBinding binding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);
        return new PostItemHeaderCell.PostItemHeaderViewHolder(binding, adapter);
    }

    public void bindViewHolder(FlexibleAdapter adapter, PostItemHeaderCell.PostItemHeaderViewHolder holder, int position, List payloads) {
        holder.bind(getGroup(), getResultsViewModel());
    }

    static class PostItemHeaderViewHolder extends eu.davidea.viewholders.FlexibleViewHolder
    {
        private PostItemHeaderBinding binding;

        public void setBinding(PostItemHeaderBinding binding1) {
            this.binding = binding1;
        }

        public PostItemHeaderViewHolder( PostItemHeaderBinding localBinding, FlexibleAdapter adapter) {
            super(localBinding.getRoot(), adapter, true);

            setBinding(localBinding);
        }

        public void bind(LocationPostItemsViewModel<PostItemViewModel> localGroup, PostItemResultsViewModel resultsViewModel) {

            binding.setLocation(localGroup.getLocation());
            binding.setResultsViewModel(resultsViewModel);
            // The position comes from indexOf on every bind, so a reordered group list gives the
            // new index at the next bind. Example: a group third in the list binds position 2.
            binding.setPosition(resultsViewModel.getPostItemGroups().indexOf(localGroup));
        }
    }
}
