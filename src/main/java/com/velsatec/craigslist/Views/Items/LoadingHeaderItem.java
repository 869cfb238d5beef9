package com.velsatec.craigslist.Views.Items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.PostItemResultsViewModel;
import com.velsatec.craigslist.databinding.LoadingOverlayBinding;

import java.util.List;

/**
 * Adapter header that shows the loading spinner while the results view model is loading.
 */
public class LoadingHeaderItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<LoadingHeaderItem.ViewHolder> {

    private final PostItemResultsViewModel viewModel;

    public LoadingHeaderItem(PostItemResultsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public PostItemResultsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoadingHeaderItem;
    }

    @Override
    public int hashCode() {
        return LoadingHeaderItem.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.loading_overlay;
    }

    @Override
    public ViewHolder createViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        LoadingOverlayBinding binding = android.databinding.DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false);
        return new ViewHolder(binding, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.binding.setVisualState(getViewModel().getVisualState());
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final LoadingOverlayBinding binding;

        public ViewHolder(LoadingOverlayBinding binding, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(binding.getRoot(), adapter, true);
            this.binding = binding;
        }
    }
}
