/*
 * A header row for a titled group of neighborhood view models. The cell keeps an int id and the
 * group. createViewHolder inflates neighborhood_item_header through data binding, and on bind the
 * holder copies the group's title into the binding's header text. equals and hashCode rest on the
 * id alone.
 */
package com.velsatec.craigslist.Views.Items;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.NeighborhoodViewModel;
import com.velsatec.craigslist.databinding.NeighborhoodItemHeaderBinding;
import com.velsatec.craigslist.paging.TitledList;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class NeighborhoodHeaderCell extends eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem {

    private int headerId;
    TitledList<NeighborhoodViewModel> group;

    // Library bind hook, forwards to the typed holder.
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder(adapter, (NeighborhoodHeaderViewHolder) holder, position, payloads);
    }

    // Library create hook, forwards to the typed factory.
    public RecyclerView.ViewHolder b(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(adapter, inflater, parent);
    }

    public TitledList<NeighborhoodViewModel> getGroup() {
        return group;
    }

    public void setGroup(TitledList<NeighborhoodViewModel> group) {
        this.group = group;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    /**
     * The id decides equality; the group only supplies the title shown at bind time.
     */
    public NeighborhoodHeaderCell(int headerId, TitledList<NeighborhoodViewModel> localGroup) {

        setHeaderId(headerId);
        setGroup(localGroup);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof NeighborhoodHeaderCell) {
            NeighborhoodHeaderCell inItem = (NeighborhoodHeaderCell) o;
            // Example: headers built with (3, groupA) and (3, groupB) are equal and both hash to
            // 3, so the adapter treats them as one header even if their titles differ.
            result = this.getHeaderId() == inItem.getHeaderId();
        }
        return result;
    }

    @Override
    public int hashCode() {
        return getHeaderId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.neighborhood_item_header;
    }

    public NeighborhoodHeaderCell.NeighborhoodHeaderViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {

        // Inflates without attaching to parent and returns the generated binding, whose root
        // becomes the holder's item view.
        NeighborhoodItemHeaderBinding binding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);

        return new NeighborhoodHeaderCell.NeighborhoodHeaderViewHolder(binding, adapter);
    }

    public void bindViewHolder(FlexibleAdapter adapter, NeighborhoodHeaderCell.NeighborhoodHeaderViewHolder holder, int position, List payloads) {
        holder.bind(getGroup());
    }

    static class NeighborhoodHeaderViewHolder extends eu.davidea.viewholders.FlexibleViewHolder
    {
        private NeighborhoodItemHeaderBinding binding;

        public void setBinding(NeighborhoodItemHeaderBinding binding) {
            this.binding = binding;
        }

        public NeighborhoodHeaderViewHolder(NeighborhoodItemHeaderBinding localBinding, FlexibleAdapter adapter) {
            // Passes true as the third FlexibleViewHolder argument, unlike the two-argument form
            // used by plain item holders.
            super(localBinding.getRoot(), adapter, true);

            setBinding(localBinding);
        }

        public void bind(TitledList<NeighborhoodViewModel> localGroup) {

            // Reads only the title, so the group's view models are not shown in the header. A null
            // group throws a NullPointerException here.
            binding.setHeaderText(localGroup.getTitle());
        }
    }
}
