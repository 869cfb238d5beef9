/*
 * Supplies a FlexibleAdapter list item for the save-alert header. The item keeps a
 * PostItemResultsViewModel, createViewHolder inflates the save_alert_header layout through data
 * binding, and bindViewHolder pushes the stored view model into that binding. The adapter calls
 * createViewHolder per holder and bindViewHolder on each bind, so a view model replaced through
 * setViewModel appears at the next bind.
 */
package com.velsatec.craigslist.Views.Items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.databinding.SaveAlertHeaderBinding;

import java.util.List;

public class SaveAlertHeaderItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<SaveAlertHeaderItem.ViewHolder> {

    private PostItemResultsViewModel viewModel;
    public PostItemResultsViewModel getViewModel() {
        return viewModel;
    }
    public void setViewModel(PostItemResultsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public SaveAlertHeaderItem(PostItemResultsViewModel viewModel) {
        setViewModel(viewModel);
    }

    @Override
    public boolean equals(Object o) {
        // Reports no match for any object, itself included.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.save_alert_header;
    }

    @Override
    public ViewHolder createViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToParent false, and the binding's root becomes the holder's item
        // view.
        SaveAlertHeaderBinding binding = android.databinding.DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);
        return new ViewHolder(binding, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bindViewModel(getViewModel());
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private SaveAlertHeaderBinding binding;
        public void setBinding(SaveAlertHeaderBinding binding) {
            this.binding = binding;
        }

        public ViewHolder(SaveAlertHeaderBinding binding, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(binding.getRoot(), adapter, true);
            setBinding(binding);
        }

        /**
         * Setting the variable on the binding lets the layout's expressions read from this view
         * model.
         */
        public void bindViewModel(PostItemResultsViewModel viewModel) {
            binding.setViewModel(viewModel);
        }
    }
}
