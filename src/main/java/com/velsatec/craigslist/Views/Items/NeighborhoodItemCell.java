/*
 * A section row that shows one NeighborhoodViewModel beneath a NeighborhoodHeaderCell.
 * createViewHolder inflates neighborhood_item through data binding, and bindViewHolder hands the
 * cell's view model to the holder. The holder then sets it as the binding's neighborhoodViewModel
 * variable. Equality and hashing follow the id of the neighborhood inside that view model.
 */
package com.velsatec.craigslist.Views.Items;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.NeighborhoodViewModel;
import com.velsatec.craigslist.databinding.NeighborhoodItemBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class NeighborhoodItemCell extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    NeighborhoodViewModel neighborhood;

    // Library bind hook, forwards to the typed holder.
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder(adapter, (NeighborhoodViewHolder) holder, position, payloads);
    }

    // Library create hook, forwards to the typed factory.
    public RecyclerView.ViewHolder b(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(adapter, inflater, parent);
    }

    public NeighborhoodViewModel getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(NeighborhoodViewModel neighborhood) {
        this.neighborhood = neighborhood;
    }

    public NeighborhoodItemCell(NeighborhoodViewModel localNeighborhood, NeighborhoodHeaderCell header) {
        // Gives the header to the superclass, so the row belongs to that header's section.
        super(header);
        setNeighborhood(localNeighborhood);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof NeighborhoodItemCell) {
            NeighborhoodItemCell inItem = (NeighborhoodItemCell) o;
            // Compares getNeighborhood().getNeighborhood().getId() with equals, so two cells
            // wrapping different view model objects for the same neighborhood id are equal. A null
            // view model, neighborhood or id on this side throws a NullPointerException.
            result = this.getNeighborhood().getNeighborhood().getId().equals(inItem.getNeighborhood().getNeighborhood().getId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal cells always produce the same hash.
        return this.getNeighborhood().getNeighborhood().getId().hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.neighborhood_item;
    }

    public NeighborhoodItemCell.NeighborhoodViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {

        // attachToRoot false leaves attaching the row to the RecyclerView.
        NeighborhoodItemBinding binding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);

        return new NeighborhoodItemCell.NeighborhoodViewHolder(binding, adapter);
    }

    public void bindViewHolder(FlexibleAdapter adapter, NeighborhoodItemCell.NeighborhoodViewHolder holder, int position, List payloads) {

        holder.bind(getNeighborhood());
    }

    static class NeighborhoodViewHolder extends eu.davidea.viewholders.FlexibleViewHolder
    {
        NeighborhoodItemBinding binding;

        public NeighborhoodItemBinding getBinding() {
            return binding;
        }

        public void setBinding(NeighborhoodItemBinding binding) {
            this.binding = binding;
        }

        public NeighborhoodViewHolder(NeighborhoodItemBinding localBinding, FlexibleAdapter adapter) {
            super(localBinding.getRoot(), adapter);

            setBinding(localBinding);
        }

        public void bind(NeighborhoodViewModel localNeighborhood) {
            // The binding applies the new view model on its next scheduled pass rather than
            // immediately.
            getBinding().setNeighborhoodViewModel(localNeighborhood);
        }
    }
}
